/*
 * Hosts the call log screen: one or two CallLogListFragment pages in a LockableViewPager, two tab
 * views kept in step with the pager, and a menu action that asks before clearing the whole log.
 * FeatureFlags.showMissedCallsTab, read in onCreate before onCreateView runs, decides whether the
 * second page exists. Tab clicks go through TabClickListener to setCurrentItem. The resulting page
 * change returns through onPageSelected, which updates the tabs' selected states and currentPage.
 */
package com.elvalio.itelmobiledialer.ui2.callog.callLogList;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.common.constants.FeatureFlags;
import app.dialog.DialogClickListener;
import app.res.LayoutRes;
import app.res.MenuRes;
import app.res.StringRes;
import app.res.ViewIds;

import com.solnetro.base.apputil.dialog.DialogFactory;
import com.elvalio.itelmobiledialer.customview.LockableViewPager;
import com.elvalio.itelmobiledialer.ui2.dashboard.DashboardActivity;

import ui.pager.CallLogPagerAdapter;

public class CallLogTabsFragment extends Fragment implements ViewPager.OnPageChangeListener {
    public CallLogPagerAdapter pagerAdapter;
    public View allTab;
    public View chatSwitchController;
    public View smsTab;
    public TextView smsTabText;
    public TextView allTabText;
    public LockableViewPager viewPager;
    public boolean twoTabs;
    /**
     * Changed only by onPageSelected.
     */
    public int currentPage = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        twoTabs = FeatureFlags.showMissedCallsTab;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(MenuRes.menu_call_log, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.call_log_list_controller_fragment, container, false);
        // Must run first, because every following line uses the views it looks up.
        now(view);
        allTabText.setText(getString(StringRes.all));
        smsTabText.setText(getString(StringRes.missed));

        viewPager.setSwipeLocked(false);

        pagerAdapter = new CallLogPagerAdapter(getChildFragmentManager());
        if (twoTabs) {
            // Page order gives indexes 0 and 1, matching the two TabClickListener indexes.
            pagerAdapter.addFragment(CallLogListFragment.newInstance(0));
            pagerAdapter.addFragment(CallLogListFragment.newInstance(1));
        } else {
            pagerAdapter.addFragment(CallLogListFragment.newInstance(0));
        }

        // A limit equal to the page count keeps every page alive when the user switches tabs.
        viewPager.setOffscreenPageLimit(twoTabs ? 2 : 1);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);

        if (!twoTabs) {
            // With a single page there is nothing to switch to, so the tab row is hidden.
            chatSwitchController.setVisibility(View.GONE);
        }

        allTab.setSelected(true);
        allTab.setOnClickListener(new TabClickListener(this, 0));
        smsTab.setOnClickListener(new TabClickListener(this, 1));

        // Without this call, onCreateOptionsMenu would not be invoked and the clear-calls action
        // would not appear.
        setHasOptionsMenu(true);

        return view;
    }

    private void now(View view) {
        allTabText = view.findViewById(ViewIds.tvIM);
        smsTabText = view.findViewById(ViewIds.tvSMS);
        allTab = view.findViewById(ViewIds.imContainer);
        smsTab = view.findViewById(ViewIds.smsContainer);
        chatSwitchController = view.findViewById(ViewIds.chatSwitchController);
        viewPager = view.findViewById(ViewIds.chatListViewPager);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ViewIds.actionClearCalls) {
            AlertDialog.Builder builder = DialogFactory.getDialogBuilder(requireContext());
            builder.setTitle(getString(StringRes.clearCallLog));
            builder.setMessage(getString(StringRes.areYouSureToClearAllCalls));
            // The yes and cancel handlers come from two different DialogClickListener classes,
            // each picked by the number passed in.
            builder.setPositiveButton(StringRes.yes, new DialogClickListener(this, 8));
            builder.setNegativeButton(StringRes.cancel, new com.elvalio.itelmobiledialer.ui.feature.did.settings.DialogClickListener(10));
            builder.create().show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        currentPage = position;

        // Only two pages exist, so any position other than 0 selects the second tab.
        if (position == 0) {
            if(DashboardActivity.dashboardActive) {

            }
            allTab.setSelected(true);
            smsTab.setSelected(false);
        } else {
            if(DashboardActivity.dashboardActive) {

            }
            allTab.setSelected(false);
            smsTab.setSelected(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
