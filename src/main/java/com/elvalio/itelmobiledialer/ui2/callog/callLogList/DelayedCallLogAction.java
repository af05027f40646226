package com.elvalio.itelmobiledialer.ui2.callog.callLogList;

/**
 * Mode 0 refreshes the fragment's empty view; any other mode calls m0 with 0 on the call log list.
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
                CallLogListFragment.updateEmptyView(owner);
                break;
            default:
                owner.binding.callLogList.m0(0);
                break;
        }
    }
}
