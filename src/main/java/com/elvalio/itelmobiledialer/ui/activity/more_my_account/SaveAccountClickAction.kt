/*
 * Zero-argument action that saves the edit screen's changes through saveAccountChanges.
 */
package com.elvalio.itelmobiledialer.ui.activity.more_my_account

internal class SaveAccountClickAction(private val activity: EditMyAccountActivity) : () -> Unit {

    override fun invoke() {
        activity.saveAccountChanges()
    }
}
