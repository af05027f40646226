/*
 * Strips every character except digits, +, * and # from dialpad input, writes a changed result
 * back to the view model, and passes the filtered query to a background task.
 */
package com.elvalio.itelmobiledialer.dialer.dialpad

import com.solnetro.base.data.db.Executor
import androidx.window.layout.TwoArgTask

class DialpadNumberWatcher(val fragment: DialpadFragment, val viewModel: DialpadViewModel) {

    fun filterInput(input: CharSequence) {
        val filtered = "[^\\d+*#]".toRegex().replace(input, "")
        // Posts only on change: "12a3" posts "123" with cursor 3, while "123" posts nothing.
        if (filtered != input.toString()) {
            viewModel.searchQuery.postValue(filtered)
            viewModel.cursorPosition.postValue(filtered.length)
        }
        val callback = NumberViewTextChangedCallback(this)
        val query = filtered
        // the current query and the callback go to a background task
        Executor.ex(TwoArgTask(27, query, callback))
    }
}
