/*
 * Holds the activity, a text value and a selector so an upload-failure report can run later; each
 * branch gets a Runnable from GroupDetailsImagePickerListener and runs it immediately.
 */
package com.solnetro.base.im.group;

// Runs one of two upload-failure callbacks, chosen by selector, with a text argument.
public final class GroupDetailsStringTask implements Runnable {
    public final int selector;
    public final GroupDetailsActivity activity;
    public final String text;

    public GroupDetailsStringTask(GroupDetailsActivity groupDetailsActivity, String string, int selector) {
        this.selector = selector;
        this.activity = groupDetailsActivity;
        this.text = string;
    }

    @Override
    public final void run() {
        switch (this.selector) {
            default: {
                GroupDetailsImagePickerListener.notifyUploadFailed(this.activity, this.text).run();
                return;
            }
            // Case 0 leaves the switch for dispatchUploadFailed; every other value takes
            // notifyUploadFailed.
            case 0: 
        }
        GroupDetailsImagePickerListener.dispatchUploadFailed(this.activity, this.text).run();
    }
}
