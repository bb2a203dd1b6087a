package fetch

/** A fetch outcome: status 0 carries value. */
class FetchResult(val status: Int, val value: Any?)
