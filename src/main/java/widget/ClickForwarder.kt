package widget

/**
 * A view owner that TaggedClickListener tells, after it has passed a click on to the listener it
 * wraps, that the click happened: dispatchEvent(1).
 */
interface ClickForwarder {
    fun dispatchEvent(event: Int)
}
