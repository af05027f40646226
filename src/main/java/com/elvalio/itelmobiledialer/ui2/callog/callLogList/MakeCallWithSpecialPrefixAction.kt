/*
 * A function object that, when invoked, starts a call task for number with the flag true through
 * the adapter's activity.
 */
package com.elvalio.itelmobiledialer.ui2.callog.callLogList

import com.elvalio.itelmobiledialer.util.CallLauncher

class MakeCallWithSpecialPrefixAction(
    private val adapter: CallLogListAdapter,
    private val number: String,
) : () -> Unit {
    override fun invoke() {
        CallLauncher.runCallTask(adapter.activity, number, true)
    }
}
