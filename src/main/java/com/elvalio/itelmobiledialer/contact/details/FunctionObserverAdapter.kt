/*
 * Wraps a CursorFunction as a lifecycle Observer that passes each emitted value straight to it.
 * Equality and hash code follow the wrapped function, so two adapters around the same function
 * count as the same observer.
 */
package com.elvalio.itelmobiledialer.contact.details

import androidx.lifecycle.Observer
import functions.CursorFunction
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverAdapter(
    val function: CursorFunction
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        val compare = (this === other) || (other is Observer<*> && other is FunctionAdapter && this.function == other.functionDelegate)
        return compare
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
