/*
 * Runs on MyAccountActivity to dismiss its progress dialog for type 0 or, for any other type, show
 * it with the logging-out text.
 */
package com.elvalio.itelmobiledialer.ui.activity.more_my_account

import app.res.StringRes

class AccountProgressTask(
    val activity: MyAccountActivity,
    val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> activity.dismissProgress()
            else -> activity.showProgress(activity.getString(StringRes.logging_out))
        }
    }
}
