package androidx.compose.ui.node

/**
 * A placed node as SortComparator kind 3 orders it: by the y value of its placement ([A].r.y),
 * then by the order in which it was placed ([t]).
 */
class PlacedNodeEntry(@JvmField val A: Placement, private val placeOrder: Int) {
    fun t(): Int = placeOrder

    /** Where the node was placed: [r] holds the position that orders it. */
    class Placement(@JvmField val r: Position)

    /** The position of a placement; only its [y] orders nodes. */
    class Position(@JvmField val y: Float)
}
