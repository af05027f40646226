/*
 * Packs a target activity and an int selector into a Runnable so one chosen callback can run
 * later; run() casts the target to whichever activity type that branch expects.
 */
package com.solnetro.base.im.group;

import com.elvalio.itelmobiledialer.base.BaseDialerActivity;

// Runs one of several activity callbacks, chosen by selector.
public final class GroupActivityTask implements Runnable {
    public final int selector;
    public final BaseDialerActivity target;

    public GroupActivityTask(BaseDialerActivity baseDialerActivity, int selector) {
        this.selector = selector;
        this.target = baseDialerActivity;
    }

    @Override
    public final void run() {
        switch (this.selector) {
            // Every selector outside 0 to 3 lands here, so the target must then be a
            // GroupInCommonActivity or the cast throws ClassCastException.
            default: {
                GroupInCommonActivity.updateEmptyChatLayout((GroupInCommonActivity)this.target);
                return;
            }
            case 3: {
                // Cases 2 and 3 get a Runnable back from the listener and run it at once on the
                // calling thread.
                GroupDetailsImagePickerListener.notifyUploadSuccessful((GroupDetailsActivity)this.target).run();
                return;
            }
            case 2: {
                GroupDetailsImagePickerListener.dispatchUploadSuccessful((GroupDetailsActivity)this.target).run();
                return;
            }
            case 1: {
                GroupDetailsFileUploadReceiver.onImageUploadFailed((GroupDetailsActivity)this.target);
                return;
            }
            case 0: {
                GroupDetailsDialerListener.onImageUploadFailed((GroupDetailsActivity)this.target);
                return;
            }
        }
    }
}
