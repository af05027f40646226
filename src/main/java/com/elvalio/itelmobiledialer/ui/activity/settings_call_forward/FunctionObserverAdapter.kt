/*
 * Wraps a Kotlin lambda as a LiveData Observer. equals and hashCode use the wrapped function, so
 * two adapters built from the same lambda instance compare equal, for example when an observer is
 * removed.
 */
package com.elvalio.itelmobiledialer.ui.activity.settings_call_forward

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

//Helper class to observe live data.
class FunctionObserverAdapter<T>(private val function: (T) -> Unit) :
    Observer<T>, FunctionAdapter {
    override fun onChanged(o: T) {
        function.invoke(o)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        }

        return false
    }

    override fun hashCode() = function.hashCode()
    override fun getFunctionDelegate(): Function<*> = function
}
