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
        // Selectors 0 to 3 cast target to GroupDetailsActivity, and every other value casts it to
        // GroupInCommonActivity. A selector that doesn't match the target type throws
        // ClassCastException when run.
        switch (this.selector) {
            default: {
                GroupInCommonActivity$onCreate$1.updateEmptyChatLayout((GroupInCommonActivity)this.target);
                return;
            }
            case 3: {
                GroupDetailsImagePickerListener$onImagePicked$1$1$3.notifyUploadSuccessful((GroupDetailsActivity)this.target);
                return;
            }
            case 2: {
                GroupDetailsImagePickerListener$onImagePicked$1$1$2.dispatchUploadSuccessful((GroupDetailsActivity)this.target);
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
