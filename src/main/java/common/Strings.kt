package common

// Appends the parts to the builder and returns its whole text.
object Strings {
    @JvmStatic
    fun appendThree(builder: StringBuilder, a: String, b: String, c: String): String =
        builder.append(a).append(b).append(c).toString()

    @JvmStatic
    fun appendFour(builder: StringBuilder, a: String, b: String?, c: String, d: String): String =
        builder.append(a).append(b).append(c).append(d).toString()
}
