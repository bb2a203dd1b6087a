/*
 * An unbounded blocking queue, so a reader can wait in take until the next update arrives.
 */
package updates

import com.google.firebase.remoteconfig.ConfigUpdate
import java.util.concurrent.LinkedBlockingQueue

// The channel of the config-update flow: updates are read in the order they were sent.
class UpdateChannel {
    @JvmField
    val updates = LinkedBlockingQueue<ConfigUpdate>()
}
