package androidx.compose.runtime

/**
 * A pending invalidation, ordered by its location [b] in the composition (SortComparator kind 2
 * orders them by it, first location first).
 */
class PendingInvalidation(@JvmField val b: Int)
