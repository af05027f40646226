package com.solnetro.base.im.group;

// Runs one of several upload-progress callbacks, chosen by selector, with an int argument.
public final class GroupDetailsIntTask implements Runnable {
    public final int selector;
    public final GroupDetailsActivity activity;
    public final int argument;

    public GroupDetailsIntTask(GroupDetailsActivity groupDetailsActivity, int argument, int selector) {
        this.selector = selector;
        this.activity = groupDetailsActivity;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Any selector other than 0, 1 or 2 takes the default branch, so 3 and every larger or
        // negative value run the image picker listener's updateUploadProgress.
        switch (this.selector) {
            default: {
                GroupDetailsImagePickerListener.updateUploadProgress(this.activity, this.argument).run();
                return;
            }
            case 2: {
                GroupDetailsImagePickerListener.updateUploadProgress(this.activity, this.argument).run();
                return;
            }
            case 1: {
                GroupDetailsFileUploadReceiver.updateImageUploadProgress(this.activity, this.argument);
                return;
            }
            case 0: {
                GroupDetailsDialerListener.updateImageUploadProgress(this.activity,this.argument);
                return;
            }
        }
    }
}
