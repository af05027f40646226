package androidx.camera.core.impl

/**
 * An entry that sorts by the number [a] (SortComparator kind 1 orders entries by it, smallest
 * first).
 */
class IntSortEntry(@JvmField val a: Int)
