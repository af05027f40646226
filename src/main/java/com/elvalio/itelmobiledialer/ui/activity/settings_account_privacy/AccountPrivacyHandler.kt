package com.elvalio.itelmobiledialer.ui.activity.settings_account_privacy

/**
 * The click handler of the account privacy layout; the binding hands its clicks to the
 * AccountPrivacyActivity that implements it.
 */
interface AccountPrivacyHandler
