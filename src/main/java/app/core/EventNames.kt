/*
 * Maps names between two parallel arrays by position, so fromNames and toNames must keep the same
 * length and order.
 */
package app.core

/** Internal event names and the names event programs know them by. */
object EventNames {
    @JvmField val fromNames = arrayOf("_cmp")
    @JvmField val toNames = arrayOf("campaign_details")

    /** to[i] where from[i] is name, or null. */
    @JvmStatic
    fun translate(name: String, from: Array<String>, to: Array<String>): String? = from.indexOf(name).let { if (it < 0) null else to[it] }
}
