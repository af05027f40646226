package app.pooling

/**
 * The pooling-container listeners of one view, kept in its tag; they are told, last added first,
 * when the view's pooling container releases it.
 */
class SubscribedDIDList {
    val listeners = ArrayList<Any?>()
}
