/*
 * Runnable that, when run, calls one of four static alert-action methods on
 * BaseWithoutCredentialActivity, passing the stored activity and dialog builder. The selector
 * fixed at construction picks the method: 0, 1 and 2 map to showAlertAction0, 1 and 2.
 */
package com.elvalio.itelmobiledialer.base;

public final class ActivityRunnable implements Runnable {

    public final int selector;
    public final BaseWithoutCredentialActivity activity;
    public final androidx.appcompat.app.AlertDialog.Builder target;

    public ActivityRunnable(BaseWithoutCredentialActivity activity, androidx.appcompat.app.AlertDialog.Builder target, int selector) {
        this.selector = selector;
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void run() {
        // Any selector other than 0, 1 or 2, including negative values, falls to the default
        // branch and runs showAlertAction3.
        switch (selector) {
            case 0: {
                BaseWithoutCredentialActivity.showAlertAction0(activity, target);
                break;
            }
            case 1: {
                BaseWithoutCredentialActivity.showAlertAction1(activity, target);
                break;
            }
            case 2: {
                BaseWithoutCredentialActivity.showAlertAction2(activity, target);
                break;
            }
            default: {
                BaseWithoutCredentialActivity.showAlertAction3(activity, target);
                break;
            }
        }
    }
}
