package com.solnetro.base.apputil.utils

/** A name and its value, such as one parameter of an analytics event. */
data class Pair<A, B>(val first: A, val second: B)
