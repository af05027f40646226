/*
 * Forwards each non-empty text from the number view to the view model's dialedNumber. Null or
 * empty text leaves the value unchanged.
 */
package com.elvalio.itelmobiledialer.dialer.dialpad

internal class NumberViewTextChangedCallback(private val watcher: DialpadNumberWatcher) :
    (String?) -> Unit {
    override fun invoke(s: String?) {
        if (!s.isNullOrEmpty()) {
            watcher.viewModel.dialedNumber.postValue(s)
        }
    }
}
