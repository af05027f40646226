package com.elvalio.itelmobiledialer.ui.activity.settings_delete_my_account;

/**
 * Declares no methods, so implementing it adds no obligations.
 */
public interface DeleteAccountCallback {
}
