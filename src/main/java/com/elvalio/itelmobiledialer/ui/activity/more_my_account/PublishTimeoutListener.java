/*
 * Called by type-0 StatusCountDownTimer on every tick and again when it finishes.
 */
package com.elvalio.itelmobiledialer.ui.activity.more_my_account;

public interface PublishTimeoutListener {
    public void onTimeout();
}
