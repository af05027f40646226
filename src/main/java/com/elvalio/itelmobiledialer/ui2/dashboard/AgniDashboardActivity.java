/*
 * Drives a dashboard whose tabs and pager pages both come from DialerSettings.recentList, walked
 * in the same order so that tab i and page i match. setupAdapters stores each kind's position in
 * an inherited index field and picks currentPage. The other hooks compare currentPage with those
 * fields to set the floating button, toolbar title, search menu and search event. onCreate
 * forwards any link URI to the contact details screen, builds the dashboard and registers its
 * balance text and registration icon with BalanceNotifier, which onDestroy removes again. The tab
 * hooks repaint the chat and call badges from counts.
 */
package com.elvalio.itelmobiledialer.ui2.dashboard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.datepicker.s_2;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventData;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventListener;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventType;
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil;
import com.solnetro.base.data.api.rcell.RCellApi;
import com.solnetro.base.other.MissedCallCounter;
import com.elvalio.itelmobiledialer.contact.details.ContactDetailsActivity;
import com.elvalio.itelmobiledialer.contact.list.ContactListFragment2;
import com.elvalio.itelmobiledialer.dialer.dialpad.DialpadFragment;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.types.DashboardTab;
import com.elvalio.itelmobiledialer.types.SearchEvent;
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreFragment;
import com.elvalio.itelmobiledialer.ui2.callog.callLogList.CallLogTabsFragment;
import com.elvalio.logger.Timber;

import androidx.core.content.ContextCompat;
import app.common.constants.DialerSettings;
import crypto.FieldMath;
import app.dialer.DialerConstants;
import app.dispatch.BalanceNotifier;
import app.dispatch.MatchPredicate;
import app.dispatch.TypedPredicate;
import app.helper.DialerUtils;
import ui.pager.CallLogPagerAdapter;
import app.res.DimenIds;
import app.res.DrawableIds;
import app.res.LayoutRes;
import app.res.StringRes;
import app.res.ViewIds;
import app.signal.ChatLauncher;
import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * Implements CallEventListener, but performOnEvent only logs the event type.
 */
public class AgniDashboardActivity extends DashboardActivity implements CallEventListener {

    /**
     * Tab icon views come from each tab's custom view in registerReceivers; registrationIcon is
     * instead looked up in onCreate.
     */
    public ImageView callTabIcon, moreTabIcon, contactsTabIcon, chatTabIcon, dialpadTabIcon, registrationIcon;
    public TabLayout.Tab callTab;
    public TabLayout.Tab moreTab;
    public TabLayout.Tab dialpadTab;
    public TabLayout.Tab contactsTab;
    public TabLayout.Tab chatTab;
    /**
     * The two badges are found in setupNavigation and balanceView in onCreate, and each stays null
     * until then; the badge hooks dereference them without a check.
     */
    public TextView unseenMessageBadge, missedCallBadge, balanceView;
    /**
     * Link URI from the launching intent, kept only when that intent carried data.
     */
    public Uri dataUri = null;

    @Override
    public final void changeSearchIcon() {
        Timber.i("changeSearchIcon ++");
        // searchView is inherited; a missing button is skipped rather than dereferenced.
        ImageView searchButton = searchView.findViewById(ViewIds.search_button);
        if (searchButton != null) {
            searchButton.setImageResource(DrawableIds.ic_search);
        }
        Timber.i("changeSearchIcon --");
    }
    
    @Override
    public final void setupUi() {
        Timber.i("handleFab ++");
        // searchIcon holds the floating action button; setupListeners later swaps its icon and
        // visibility per page.
        searchIcon = findViewById(ViewIds.fab);

        //fab click
        searchIcon.setOnClickListener(new s_2(this, 11));
        Timber.i("handleFab --");
    }

    @Override
    public final void setupListeners() {
        // Each branch tests currentPage against one index field, and if none matches the button
        // keeps its last state. On the call page the icon depends on DialerSettings.fabType, and
        // any other type hides the button.
        if (currentPage == callTabIndex) {
            switch (DialerSettings.fabType) {
                case TO_DIAL_ACTIVITY:
                    searchIcon.setImageResource(DrawableIds.ic_dailpad_fab);
                    searchIcon.setVisibility(View.VISIBLE);
                    break;
                case TO_CONTACT:
                    searchIcon.setImageResource(DrawableIds.ic_new_call_fab);
                    searchIcon.setVisibility(View.VISIBLE);
                    break;
                default:
                    searchIcon.setVisibility(View.GONE);
            }
        } else if (currentPage == imTabIndex) {

            searchIcon.setImageResource(DrawableIds.ic_compose_fab);
            searchIcon.setVisibility(View.VISIBLE);

        } else if (currentPage == contactTabIndex) {
            searchIcon.setImageResource(DrawableIds.ic_add_contact_fab);
            searchIcon.setVisibility(View.VISIBLE);

        } else if (currentPage == historyTabIndex) {
            // historyTabIndex is the dialpad position and notificationTabIndex the More position;
            // both pages hide the button.
            searchIcon.setVisibility(View.GONE);

        } else if (currentPage == notificationTabIndex) {
            searchIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public final void refreshTabs() {
        Timber.i("handleProfileView ");
    }

    @Override
    public final void setupNavigation() {
        // Needs registerReceivers to have run first, because chatTab, callTab and contactsTab are
        // null until it creates them. The contacts badge is hidden outright.
        unseenMessageBadge = chatTab.getCustomView()
                .findViewById(ViewIds.tvTabBadge);
        missedCallBadge = callTab.getCustomView().findViewById(ViewIds.tvTabBadge);
        contactsTab.getCustomView().findViewById(ViewIds.tvTabBadge).setVisibility(View.GONE);
    }

    @Override
    public final void updatePresence() {
        // The search menu shows on the chat, call and contact pages and hides on the dialpad and
        // More pages; invalidateOptionsMenu has the menu rebuilt so the flag takes effect.
        if (currentPage == imTabIndex) {
            searchMenuVisible = true;
            invalidateOptionsMenu();
        }
        if (currentPage == callTabIndex) {
            searchMenuVisible = true;
            invalidateOptionsMenu();
        }
        if (currentPage == historyTabIndex) {
            searchMenuVisible = false;
            invalidateOptionsMenu();
        }
        if (currentPage == contactTabIndex) {
            searchMenuVisible = true;
            invalidateOptionsMenu();
        }
        if (currentPage == notificationTabIndex) {
            searchMenuVisible = false;
            invalidateOptionsMenu();
        }
    }


    @Override
    public final void registerReceivers() {
        Timber.i("handleTabs ++");

        // All five tabs are created and styled, but only kinds listed in recentList are added, in
        // list order, which matches the page order built by setupAdapters.
        tabLayout = findViewById(ViewIds.tabLayout);
        callTab = tabLayout.newTab();
        callTab.setCustomView(LayoutRes.badge_tab_layout_icon);
        chatTab = tabLayout.newTab();
        chatTab.setCustomView(LayoutRes.badge_tab_layout_icon);
        contactsTab = tabLayout.newTab();
        contactsTab.setCustomView(LayoutRes.badge_tab_layout_icon);
        dialpadTab = tabLayout.newTab();
        dialpadTab.setCustomView(LayoutRes.badge_tab_layout_icon);
        moreTab = tabLayout.newTab();
        moreTab.setCustomView(LayoutRes.badge_tab_layout_icon);
        for (DashboardTab dashboardTab : DialerSettings.recentList) {
            switch (dashboardTab) {
                case CALL:
                    tabLayout.addTab(callTab);
                    break;
                case CHAT:
                    tabLayout.addTab(chatTab);
                    break;
                case CONTACT:
                    tabLayout.addTab(contactsTab);
                    break;
                case DIALPAD:
                    tabLayout.addTab(dialpadTab);
                    break;
                case MORE:
                    tabLayout.addTab(moreTab);
                    break;
            }
        }

        // Labels are set only when DialerSettings.autoConnect is on; otherwise the tabs keep
        // whatever text their layout holds.
        if (DialerSettings.autoConnect) {
            ((TextView) callTab.getCustomView().findViewById(ViewIds.tabText)).setText(StringRes.call_log);
            ((TextView) contactsTab.getCustomView().findViewById(ViewIds.tabText)).setText(StringRes.contacts);
            ((TextView) dialpadTab.getCustomView().findViewById(ViewIds.tabText)).setText(StringRes.dialPad);
            ((TextView) chatTab.getCustomView().findViewById(ViewIds.tabText)).setText(StringRes.chats);
            ((TextView) moreTab.getCustomView().findViewById(ViewIds.tabText)).setText(StringRes.more);
        }
        callTabIcon = callTab.getCustomView().findViewById(ViewIds.tabIcon);
        contactsTabIcon = contactsTab.getCustomView().findViewById(ViewIds.tabIcon);
        dialpadTabIcon = dialpadTab.getCustomView().findViewById(ViewIds.tabIcon);
        chatTabIcon = chatTab.getCustomView().findViewById(ViewIds.tabIcon);
        moreTabIcon = moreTab.getCustomView().findViewById(ViewIds.tabIcon);

        callTabIcon.setImageResource(DrawableIds.tab_call_icon_selector);
        contactsTabIcon.setImageResource(DrawableIds.tab_contact_icon_selector);
        dialpadTabIcon.setImageResource(DrawableIds.tab_dialpad_icon_selector);
        chatTabIcon.setImageResource(DrawableIds.tab_message_icon_selector);
        moreTabIcon.setImageResource(DrawableIds.tab_more_icon_selector);

        // Clearing first keeps this activity registered once as tab listener, even if the method
        // runs again.
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.addOnTabSelectedListener(this);

        Timber.i("handleTabs --");
    }

    @Override
    public final void setupToolbar() {
        Timber.i("handleToolbar ++");
        toolbar = findViewById(ViewIds.toolbar);
        toolbar.setOverflowIcon(ContextCompat.getDrawable(this, DrawableIds.ic_more));
        setSupportActionBar(toolbar);

        TextView tvTitle = findViewById(ViewIds.tvTitle);
        // Both titles start empty; tvTitle then gets the current page's name below, while the
        // action bar title stays empty.
        tvTitle.setText("");
        getSupportActionBar().setTitle("");
        // With FieldMath.enabledD the title gets a start padding from
        // dashboardToolbarPaddingStart, which the dialpad and More branches set back to zero.
        if (FieldMath.enabledD) {
            tvTitle.setPadding((int) getResources().getDimension(DimenIds.dashboardToolbarPaddingStart), 0, 0, 0);
        }
        if (currentPage == callTabIndex) {
            // Balance and registration icon show only when this page's kind is in
            // DialerSettings.favoriteList. For example, with favoriteList holding CALL alone they
            // show on the call page and hide on every other page.
            setHeaderIconsVisible(DialerSettings.favoriteList.contains(DashboardTab.CALL));
            tvTitle.setText(getString(StringRes.call_log));
        } else if (currentPage == imTabIndex) {
            setHeaderIconsVisible(DialerSettings.favoriteList.contains(DashboardTab.CHAT));
            tvTitle.setText(getString(StringRes.chats));
        } else if (currentPage == contactTabIndex) {
            setHeaderIconsVisible(DialerSettings.favoriteList.contains(DashboardTab.CONTACT));
            tvTitle.setText(getString(StringRes.contacts));
        } else if (currentPage == historyTabIndex) {
            setHeaderIconsVisible(DialerSettings.favoriteList.contains(DashboardTab.DIALPAD));
            tvTitle.setText(getString(StringRes.dialPad));
            if (FieldMath.enabledD) {
                tvTitle.setPadding(0, 0, 0, 0);
            }
        } else if (currentPage == notificationTabIndex) {
            setHeaderIconsVisible(DialerSettings.favoriteList.contains(DashboardTab.MORE));
            tvTitle.setText(getString(StringRes.more));
            if (FieldMath.enabledD) {
                tvTitle.setPadding(0, 0, 0, 0);
            }
        }

        // Logo visibility follows FieldMath.enabledC, whatever the page.
        if (FieldMath.enabledC) {
            findViewById(ViewIds.logo).setVisibility(View.VISIBLE);
        } else {
            findViewById(ViewIds.logo).setVisibility(View.GONE);
        }
        Timber.i("handleToolbar --");
    }

    @Override
    public final void setupAdapters() {
        Timber.i("preparePagerAdapter ++");
        // A fresh adapter is made on each call; fragments go in in recentList order, so a
        // fragment's adapter position equals the index stored for its kind.
        pagerAdapter = new CallLogPagerAdapter(getSupportFragmentManager());

        // i counts only listed kinds. Example: recentList CHAT, CALL, MORE gives imTabIndex 0,
        // callTabIndex 1 and notificationTabIndex 2, and with dashboardTab CALL currentPage
        // becomes 1. Kinds absent from the list leave their index fields, and currentPage,
        // untouched.
        int i = 0;
        for (DashboardTab dashboardTab : DialerSettings.recentList) {
            switch (dashboardTab) {
                case CALL:
                    callTabIndex = i++;
                    pagerAdapter.addFragment(new CallLogTabsFragment());
                    if (DialerSettings.dashboardTab == DashboardTab.CALL) {
                        currentPage = callTabIndex;
                    }
                    break;
                case CHAT:
                    imTabIndex = i++;
                    pagerAdapter.addFragment(ChatLauncher.createChatListFragment());
                    if (DialerSettings.dashboardTab == DashboardTab.CHAT) {
                        currentPage = imTabIndex;
                    }
                    break;
                case CONTACT:
                    contactTabIndex = i++;
                    // The contacts fragment lives in a static instance that is reused across
                    // calls, while the call, chat and dialpad pages are built anew each time.
                    if (ContactListFragment2.instance == null) {
                        ContactListFragment2.instance = new ContactListFragment2();
                    }
                    pagerAdapter.addFragment(ContactListFragment2.instance);
                    if (DialerSettings.dashboardTab == DashboardTab.CONTACT) {
                        currentPage = contactTabIndex;
                    }
                    break;
                case DIALPAD:
                    historyTabIndex = i++;
                    pagerAdapter.addFragment(new DialpadFragment());
                    if (DialerSettings.dashboardTab == DashboardTab.DIALPAD) {
                        currentPage = historyTabIndex;
                    }
                    break;
                case MORE:
                    notificationTabIndex = i++;
                    // Same static reuse as the contacts page.
                    if (MoreFragment.instance == null) {
                        MoreFragment.instance = new MoreFragment();
                    }
                    pagerAdapter.addFragment(MoreFragment.instance);
                    if (DialerSettings.dashboardTab == DashboardTab.MORE) {
                        currentPage = notificationTabIndex;
                    }
                    break;
            }
        }
        Timber.i("preparePagerAdapter --");
    }

    @Override
    public final void updateSearchEvent() {
        // Reset first, so the dialpad and More pages, and any unmatched page, end with no search
        // event.
        currentSearchEvent = null;
        if (currentPage == callTabIndex) {
            currentSearchEvent = SearchEvent.CALL_SEARCH;
        }
        if (currentPage == imTabIndex) {
            currentSearchEvent = SearchEvent.CHAT_SEARCH;
        }
        if (currentPage == contactTabIndex) {
            currentSearchEvent = SearchEvent.CONTACT_SEARCH;
        }
    }

    @Override
    public final void setItemPosition() {
        Timber.i("setItemPosition ++");
        Timber.i("setItemPosition --");
    }

    @Override
    public final void openCallScreen() {
        // callTab is null until registerReceivers has run.
        tabLayout.selectTab(callTab, true);
    }

    @Override
    public final void onAppReady() {
        Timber.i("updateBalanceView ++");
        // Notifies BalanceNotifier of a balance change; onCreate calls this after registering its
        // views with the notifier.
        BalanceNotifier.INSTANCE.onBalanceChange();
        Timber.i("updateBalanceView --");
    }

    @Override
    public final void updateRegistrationStatus(boolean registered) {
        // Base handling runs before the registration state reaches BalanceNotifier.
        super.updateRegistrationStatus(registered);

        Timber.d("updateRegistrationStatus: %s", registered);
        BalanceNotifier.INSTANCE.onRegistrationChange(registered);
    }

    @Override
    public final void onTabChangedHook(int position) {
        Timber.i("updateUnseenMessageCountView ++");
        // position serves as the unseen message count. 0 hides the badge and any other value shows
        // it; for example 4 shows "4" in the default locale's digits.
        if (position != 0) {
            unseenMessageBadge.setVisibility(View.VISIBLE);
            unseenMessageBadge.setText(String.format(Locale.getDefault(), "%d", position));
        } else {
            unseenMessageBadge.setVisibility(View.GONE);
        }
        Timber.i("updateUnseenMessageCountView --");
    }

    @Override
    public final void onTabScrolledHook(int position) {
        Timber.i("updateUnseenMissedCallCountView ++");
        // If the badge is already hidden while the call page is open, the missed-call counter is
        // reset and the method returns before the count is applied, so the badge stays invisible
        // whatever position holds.
        if (missedCallBadge.getVisibility() != View.VISIBLE &&
                currentPage == callTabIndex) {
            missedCallBadge.setVisibility(View.INVISIBLE);
            MissedCallCounter.clearCount();
            return;
        }
        // Otherwise position is the missed-call count, for example 2 shows "2". INVISIBLE rather
        // than GONE keeps the badge's space in the tab.
        if (position != 0) {
            missedCallBadge.setVisibility(View.VISIBLE);
            missedCallBadge.setText(String.format(Locale.getDefault(), "%d", position));
        } else {
            missedCallBadge.setVisibility(View.INVISIBLE);
        }
        Timber.i("updateUnseenMissedCallCountView --");

    }

    public final void setHeaderIconsVisible(boolean isVisible) {
        // Each view is null-checked, so a layout lacking it is skipped.
        final View tvBalance = findViewById(ViewIds.tvBalance);
        if (tvBalance != null) {
            tvBalance.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
        final View registrationIconView = findViewById(ViewIds.registration_icon);
        if (registrationIconView != null) {
            registrationIconView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.activity_dashboard_layout_agni);

        // A link URI opens ContactDetailsActivity with its phone and userName query values, and
        // the dashboard is still built afterwards.
        if (getIntent().getData() != null) {
            dataUri = getIntent().getData();
            String number = dataUri.getQueryParameter("phone");
            String userNames = dataUri.getQueryParameter("userName");

            Intent contactDetailsIntent = new Intent(
                    this, ContactDetailsActivity.class);
            // A missing phone is passed as an empty string, while a missing userName goes into the
            // extra as null.
            String trueNumber = PhoneNumberUtil.translateNumberWithUserCountryCode(number == null ? "" : number);
            contactDetailsIntent.putExtra("keyNumber", trueNumber);
            contactDetailsIntent.putExtra("userName", userNames);
            contactDetailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(contactDetailsIntent);
            Timber.d("checking link " + number);
        }
        prepareDashboard();
        responseNotificationIntent();
        checkIfDataFromOtherApp();

        invalidateOptionsMenu();
        balanceView = findViewById(ViewIds.tvBalance);
        registrationIcon = findViewById(ViewIds.registration_icon);
        BalanceNotifier balanceNotifier = BalanceNotifier.INSTANCE;
        if (balanceView != null) {
            // Entries chosen by TypedPredicate are dropped before this view is added. A
            // WeakReference does not keep the view alive after the activity ends. The text is
            // seeded at once from DialerUtils.getFormattedBalance.
            balanceNotifier.balanceViews.removeIf(new TypedPredicate(0));
            balanceNotifier.balanceViews.add(new WeakReference<>(balanceView));
            balanceView.setText(DialerUtils.getFormattedBalance());
        }
        if (registrationIcon != null) {
            // Same pattern for the icon, seeded from BalanceNotifier.registered.
            balanceNotifier.registrationIcons.removeIf(new TypedPredicate(1));
            balanceNotifier.registrationIcons.add(new WeakReference<>(registrationIcon));
            registrationIcon.setImageResource(BalanceNotifier.registered ? DrawableIds.ic_registered : DrawableIds.ic_unregisterred);
        }

        // Only the RCELL variant requests a profile, and RCellProfileListener just logs the
        // response.
        if (DialerConstants.variant == DialerService.DialerVariant.RCELL) {
            RCellApi.profileRequest(new RCellProfileListener());
        }
        onAppReady();
    }

    @Override
    public final void onDestroy() {

        // Removes this activity's own references, matched by MatchPredicate, before the base
        // teardown; either view may be null if the layout lacked it.
        BalanceNotifier.INSTANCE.balanceViews.removeIf(new MatchPredicate(balanceView, 0));

        BalanceNotifier.INSTANCE.registrationIcons.removeIf(new MatchPredicate(registrationIcon, 1));
        super.onDestroy();
    }

    @Override
    public final void performOnEvent(CallEventType callEventType, CallEventData callEventData) {
        Timber.d("called.........%s", callEventType);
    }
}
