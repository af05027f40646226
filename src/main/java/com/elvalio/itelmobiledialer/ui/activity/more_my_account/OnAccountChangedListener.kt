package com.elvalio.itelmobiledialer.ui.activity.more_my_account

/**
 * Told when the account shown on the edit screen has changed, so the screen can show it anew.
 */
interface OnAccountChangedListener {
    fun onAccountChanged()
}
