package app.transfer

/**
 * One-element lists, in the form the repositories and group events take.
 */
object RootKeyUpdater {
    @JvmStatic
    fun <T> toList(item: T): List<T> = listOf(item)

    /** A member list of the one given number. */
    @JvmStatic
    fun toNumberList(number: String): ArrayList<String> = arrayListOf(number)
}
