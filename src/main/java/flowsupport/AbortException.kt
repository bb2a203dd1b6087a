package flowsupport

import java.util.concurrent.CancellationException

/** Thrown by owner to end a collection early. */
class AbortException(val owner: Any) : CancellationException("Flow was aborted, no more elements needed")
