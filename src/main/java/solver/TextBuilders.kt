package solver

object TextBuilders {
    fun of(text: String) = StringBuilder(text)
}
