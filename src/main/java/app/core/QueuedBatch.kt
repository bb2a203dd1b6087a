package app.core

/** A batch waiting in upload_queue; [destination] is the host of its upload URI. */
class QueuedBatch(@JvmField val destination: String)
