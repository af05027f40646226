/*
 * Adapts a CursorFunction to a Java Predicate whose test rule is fixed by the kind given at
 * construction.
 */
package com.solnetro.base.apputil

import functions.CursorFunction
import java.util.function.Predicate

class FilterPredicate   : Predicate<Any?> {

    @JvmField
    val kind: Int
    @JvmField
    val function:CursorFunction
    constructor(function: CursorFunction, kind: Int) {
        this.function=function
        this.kind=kind

    }

    override fun test(  t: Any?): Boolean {
        // Kind 0 delegates to Util.matchesSpecialPrefix; every other kind casts the function's own
        // result to Boolean.
        return when(kind)

        {0->{
            Util.matchesSpecialPrefix((function),t)
        }
            else->{
                (function.invoke(t)) as Boolean
            }
        }
    }

}
