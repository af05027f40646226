/*
 * A Runnable that the dial pad fragment posts on its main-looper handler, with its job picked by
 * mode. Mode 0 hides the keyboard again and reruns the current search. Any other mode acts as a
 * timeout after a call-forwarding request.
 */
package com.elvalio.itelmobiledialer.dialer.dialpad

import app.res.R

import androidx.window.layout.TwoArgTask

import com.solnetro.base.apputil.Util
import com.solnetro.base.data.db.Executor
import com.elvalio.logger.Timber

class DialpadDelayedTask(val fragment: DialpadFragment, val mode: Int) :
    Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                Timber.d("hideKeyboard called again")
                // The task can run after the fragment has been detached, and requireActivity would
                // then throw.
                if (fragment.isAdded) {
                    Util.hideKeyboard(fragment.requireActivity())
                }
                // An empty or null query starts no search.
                if (!(fragment.viewModel.searchQuery.getValue() as String?).isNullOrEmpty()) {
                    Executor.ex(TwoArgTask(28, fragment.viewModel.searchQuery.getValue() as String, fragment.viewModel))
                }
            }

            else -> if (!fragment.responseReceived) {
                // This runs only if no response has arrived yet, so a reply that came in time
                // suppresses both the dismissal and the toast.
                fragment.dismissProgress()
                fragment.toastShort(R.string.network_dialog_title)
            }
        }
    }
}
