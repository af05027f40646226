package app.callback

/**
 * An action with no argument and no result, such as a dialog button's.
 */
fun interface UnitCallback {
    fun invoke()
}
