package com.elvalio.itelmobiledialer.ui2.callog.callLogList;

/**
 * Mode 0 refreshes the fragment's empty view; any other mode scrolls the call log list to the top.
 */
public final class DelayedCallLogAction implements Runnable {
    public final int mode;
    public final CallLogListFragment owner;

    public DelayedCallLogAction(CallLogListFragment callLogListFragment, int mode) {
        this.mode = mode;
        owner = callLogListFragment;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                owner.updateEmptyView();
                break;
            default:
                owner.binding.recyclerView.scrollToPosition(0);
                break;
        }
    }
}
