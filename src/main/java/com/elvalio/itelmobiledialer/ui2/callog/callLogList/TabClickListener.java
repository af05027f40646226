/*
 * Click handler for the call log tabs: index 0 moves the host's pager to page 0, and any other
 * index moves it to page 1. That page change reaches the fragment's onPageSelected, which updates
 * the selected tab. host.viewPager is set in onCreateView before these listeners are attached.
 */
package com.elvalio.itelmobiledialer.ui2.callog.callLogList;

import android.view.View;

public final class TabClickListener implements View.OnClickListener {
    public final int index;
    public final CallLogTabsFragment host;

    public TabClickListener(CallLogTabsFragment host, int index) {
        this.index = index;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                host.viewPager.setCurrentItem(0);
                break;
            default:
                host.viewPager.setCurrentItem(1);
                break;
        }
    }
}
