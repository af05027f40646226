package app.callback

/**
 * Receives one result, such as the answer of a request.
 */
fun interface CursorFunction<T> {
    fun invoke(value: T)
}
