package com.elvalio.itelmobiledialer.ui.activity.settings_delete_my_account;

/**
 * The delete-account screen's layout variable: its delete button calls onDeleteMyAccountClick.
 */
public interface DeleteAccountCallback {
    void onDeleteMyAccountClick();
}
