/*
 * Adapts a Kotlin lambda to java.util.function.Function and casts each result to String?, so a
 * non-null result that is not a String throws ClassCastException.
 */
package com.elvalio.itelmobiledialer.ui.feature.packages

import java.util.function.Function

class FunctionWrapper(val function: (Any?) -> Any?) : Function<Any?, Any?> {
    override fun apply(it: Any?): String? {
        return function(it) as String?
    }
}
