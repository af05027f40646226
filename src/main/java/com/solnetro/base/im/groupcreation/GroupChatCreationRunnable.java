/*
 * Captures the creation activity and a TextEvent so one of the activity's static creation steps
 * can run later as a Runnable.
 */
package com.solnetro.base.im.groupcreation;

import app.event.TextEvent;

// Runs one of two activity callbacks for the given event, chosen by selector.
public final class GroupChatCreationRunnable implements Runnable {
    public final int selector;
    public final GroupChatCreationActivity activity;
    /**
     * Passed unchanged to whichever step runs.
     */
    public final TextEvent data;

    public GroupChatCreationRunnable(GroupChatCreationActivity groupChatCreationActivity, TextEvent bufferQueue, int selector) {
        this.selector = selector;
        this.activity = groupChatCreationActivity;
        this.data = bufferQueue;
    }

    @Override
    public final void run() {
        switch (this.selector) {
            default: {
                GroupChatCreationActivity.finishCreationEvent(this.activity, this.data);
                return;
            }
            // Selector 0 leaves the switch for processCreationEvent; every other value calls
            // finishCreationEvent and returns.
            case 0: 
        }
        GroupChatCreationActivity.processCreationEvent(this.activity, this.data);
    }
}
