/*
 * Builds the dashboard screen: a drawer with an account header and menu, a tab bar, and a pager
 * whose pages (call log, contacts, chats, dial pad, more) follow the order of
 * DialerSettings.recentList. The activity overrides DashboardActivity's hooks. setupAdapters
 * records each page's pager position in the inherited index fields, and registerReceivers adds
 * tabs in the same list order, so tab and page positions line up. setupListeners, updatePresence
 * and handleToolbar then adjust the fab, the search menu and the toolbar from the shared
 * currentPage. onCreate inflates and checks the layout, wires the drawer and decides which drawer
 * items show, and any data URI in the launching or a later intent is read through the content
 * resolver and handed to a background task.
 */
package com.elvalio.itelmobiledialer.ui2.dashboard

import android.content.ContentResolver
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import app.util4.TaggedHolder
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ToggleButton
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.work.impl.model.TaggedPairCallback
import app.signal.ChatLauncher
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.google.android.material.navigation.NavigationView.OnNavigationItemSelectedListener
import com.google.android.material.tabs.TabLayout
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventData
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventListener
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventType
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.R
import com.elvalio.itelmobiledialer.contact.list.ContactListFragment2
import com.elvalio.itelmobiledialer.contact.list.adapter.SwitchRunnable
import com.elvalio.itelmobiledialer.customview.LockableViewPager
import com.elvalio.itelmobiledialer.dialer.dialpad.DialpadFragment
import com.elvalio.itelmobiledialer.types.DashboardTab
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.ChatActionRunnable
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.EditMyAccountActivity
import com.elvalio.itelmobiledialer.ui.feature.did.settings.SettingsCallbackHandler
import com.elvalio.itelmobiledialer.ui.feature.rates.RatesActivity
import com.elvalio.itelmobiledialer.ui.feature.recharge_options.RechargeOptionsActivity
import com.elvalio.itelmobiledialer.ui.feature.roaming.RoamingActivity
import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_details.RoamingDetailsFragment
import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did.RoamingDidFragment
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreFragment
import com.elvalio.itelmobiledialer.ui2.callog.callLogList.CallLogTabsFragment
import com.elvalio.logger.Timber
import app.common.constants.DialerSettings
import app.common.constants.FeatureFlags
import features.AccountVisibility
import features.BrandingConfig
import ui.pager.CallLogPagerAdapter
import state.BackupState
import app.dialer.tasks.TaskRunnable2
import app.helper.DialerUtils

/**
 * Call events from CallEventListener are only logged, and drawer selections return false, so
 * neither interface changes any state here.
 */
class SaluteCybTelDashboardActivity: DashboardActivity(), OnNavigationItemSelectedListener, CallEventListener {


    /**
     * Assigned once in onCreate. The casts of fabBinding, navBinding and drawer throughout the
     * class depend on the objects passed to that constructor, so changing that call means changing
     * every cast.
     */
    lateinit var binding: BackupState

    /**
     * Created in registerReceivers. They are lateinit, so setupNavigation may read them only after
     * registerReceivers has run; otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var messageTab: TabLayout.Tab
    lateinit var callsTab: TabLayout.Tab
    lateinit var contactsTab: TabLayout.Tab
    lateinit var moreTab: TabLayout.Tab
    lateinit var dialpadTab: TabLayout.Tab
    /**
     * Taken from the chat and call tabs' custom views in setupNavigation. onTabChangedHook and
     * onTabScrolledHook write to them, so they need that call first.
     */
    lateinit var tvRecentBadge: TextView
    lateinit var tvMessageBadge: TextView

    /**
     * Found in drawer header 0 during onCreate. refreshTabs and onAppReady write to these, so they
     * depend on onCreate having reached that point.
     */
    lateinit var tvName: TextView
    lateinit var tvEmailAddress: TextView
    lateinit var tvBalance: TextView
    lateinit var ivProfileImage: ImageView

    companion object {

        const val INITIAL_INDEX: Int = 0
    }

    /**
     * Stores the floating button in the inherited searchIcon and routes its clicks to
     * DashboardClickListener. setupListeners later changes its icon for each page, so this must
     * run first.
     */
    override fun setupUi() {
        Timber.i("handleFab ++")
        searchIcon = findViewById(R.id.fab)
        searchIcon.setOnClickListener(DashboardClickListener(this, 0))
        Timber.i("handleFab --")
    }

    /**
     * Chooses the fab icon for the current page: dial pad on the call log, compose on chats, and
     * add contact on contacts; the fab is hidden on the dial pad page. The more page matches no
     * branch, so there the fab keeps whatever visibility and icon it had before.
     */
    override fun setupListeners() {
        if (currentPage == callTabIndex) {
            searchIcon.visibility = View.VISIBLE
            searchIcon.setImageResource(R.drawable.ic_dialpad)
        } else if (currentPage == imTabIndex) {
            searchIcon.visibility = View.VISIBLE
            searchIcon.setImageResource(R.drawable.ic_compose)
        } else if (currentPage == contactTabIndex) {
            searchIcon.visibility = View.VISIBLE
            searchIcon.setImageResource(R.drawable.ic_add_contact)
        } else if (currentPage == historyTabIndex) {
            searchIcon.visibility = View.GONE;
        }
    }

    /**
     * Shows the stored full name, or the name_not_set_yet text when the name is blank after
     * trimming. A name that has surrounding spaces but is otherwise non-blank is shown with its
     * spaces kept, because the untrimmed value is what gets displayed.
     */
    override fun refreshTabs() {
        val name = PreferenceDataManager.getFullName()
        if(!TextUtils.isEmpty(name.trim())) {
            tvName.text = PreferenceDataManager.getFullName()
        } else {
            tvName.text = Supplier.getString(R.string.name_not_set_yet)
        }
        tvEmailAddress.text = PreferenceDataManager.getUserName()
        Executor.ex(SwitchRunnable(this, 20))
    }

    /**
     * Sets each tab's label and icon selector through its custom view. The safe calls tolerate a
     * missing tvTabLabel or tabIcon, but the badge lookups use !!, so every tab must already carry
     * its badge_tab_layout custom view from registerReceivers. The contacts badge is hidden and no
     * field keeps it.
     */
    override fun setupNavigation() {
        messageTab.customView?.findViewById<TextView>(R.id.tvTabLabel)?.setText(getString(R.string.chats))
        callsTab.customView?.findViewById<TextView>(R.id.tvTabLabel)?.setText(getString(R.string.calls))
        contactsTab.customView?.findViewById<TextView>(R.id.tvTabLabel)?.setText(getString(R.string.contacts))
        dialpadTab.customView?.findViewById<TextView>(R.id.tvTabLabel)?.setText(getString(R.string.dialPad))
        moreTab.customView?.findViewById<TextView>(R.id.tvTabLabel)?.setText(getString(R.string.more))

        callsTab.customView?.findViewById<ImageView>(R.id.tabIcon)?.setImageResource(R.drawable.tab_call_icon_selector)
        contactsTab.customView?.findViewById<ImageView>(R.id.tabIcon)?.setImageResource(R.drawable.tab_contact_icon_selector)
        dialpadTab.customView?.findViewById<ImageView>(R.id.tabIcon)?.setImageResource(R.drawable.tab_dialpad_icon_selector)
        messageTab.customView?.findViewById<ImageView>(R.id.tabIcon)?.setImageResource(R.drawable.tab_message_icon_selector)
        moreTab.customView?.findViewById<ImageView>(R.id.tabIcon)?.setImageResource(R.drawable.tab_more_icon_selector)


        tvMessageBadge = messageTab.customView!!.findViewById<TextView>(R.id.tvTabBadge)
        tvRecentBadge = callsTab.customView!!.findViewById<TextView>(R.id.tvTabBadge)
        contactsTab.customView!!.findViewById<View>(R.id.tvTabBadge).visibility = View.GONE
    }

    /**
     * Sets the inherited searchMenuVisible for the current page: true on chats, call log and
     * contacts, false on the dial pad page. invalidateOptionsMenu then makes the framework rebuild
     * the options menu so the change shows. On the more page the flag keeps its previous value.
     */
    override fun updatePresence() {
        if (currentPage == imTabIndex) {
            searchMenuVisible = true
        }
        if (currentPage == callTabIndex) {
            searchMenuVisible = true
        }
        if (currentPage == historyTabIndex) {
            searchMenuVisible = false
        }
        if (currentPage == contactTabIndex) {
            searchMenuVisible = true
        }
        invalidateOptionsMenu()
    }

    /**
     * Creates all five tabs, each inflating badge_tab_layout, then adds only those listed in
     * DialerSettings.recentList, in that order, selecting the one equal to
     * DialerSettings.dashboardTab. Tabs left out still get custom views, so setupNavigation can
     * style them without failing.
     */
    override fun registerReceivers() {
        tabLayout = findViewById(R.id.tabLayout)
        callsTab = tabLayout.newTab()
        callsTab.setCustomView(R.layout.badge_tab_layout)
        messageTab = tabLayout.newTab()
        messageTab.setCustomView(R.layout.badge_tab_layout)
        contactsTab = tabLayout.newTab()
        contactsTab.setCustomView(R.layout.badge_tab_layout)
        moreTab = tabLayout.newTab()
        moreTab.setCustomView(R.layout.badge_tab_layout)
        dialpadTab = tabLayout.newTab()
        dialpadTab.setCustomView(R.layout.badge_tab_layout)

        for (tab in DialerSettings.recentList) {
            when (tab) {
                DashboardTab.CALL -> tabLayout.addTab(
                    callsTab, DialerSettings.dashboardTab == DashboardTab.CALL
                )
                DashboardTab.CONTACT -> tabLayout.addTab(
                    contactsTab, DialerSettings.dashboardTab == DashboardTab.CONTACT
                )
                DashboardTab.CHAT -> tabLayout.addTab(
                    messageTab,
                    DialerSettings.dashboardTab == DashboardTab.CHAT
                )
                DashboardTab.MORE -> tabLayout.addTab(
                    moreTab, DialerSettings.dashboardTab == DashboardTab.MORE
                )
                DashboardTab.DIALPAD -> tabLayout.addTab(
                    dialpadTab, DialerSettings.dashboardTab == DashboardTab.DIALPAD
                )
                else -> {
                    /*Do Nothing*/
                }
            }
        }
        // Clearing first keeps a repeated call from registering the activity as tab listener
        // twice.
        tabLayout.clearOnTabSelectedListeners()
        tabLayout.addOnTabSelectedListener(this)
    }

    /**
     * Blanks the title and applies the start padding, then sets the title plus the registration
     * icon and balance views for the current page; those two views show only on the dial pad page.
     * findViewById with safe calls lets layouts that lack these views pass without error.
     */
    override fun handleToolbar() {
        Timber.i("handleToolbar ++")
        val tv: TextView? = findViewById(R.id.tvTitle)
        tv?.text = ""
        val padding = resources.getDimension(R.dimen.dashboardToolbarPaddingStart).toInt()
        tv?.setPadding(padding, 0, 0, 0)

        Timber.d("currentItemPosition: " + currentPage)

        if (currentPage == callTabIndex) {
            findViewById<TextView>(R.id.tvTitle)?.text = getString(R.string.call_log)
            findViewById<View>(R.id.registration_icon)?.visibility = View.GONE
            findViewById<View>(R.id.balance)?.visibility = View.GONE

        } else if (currentPage == imTabIndex) {
            findViewById<TextView>(R.id.tvTitle)?.text = getString(R.string.chats)
            findViewById<View>(R.id.registration_icon)?.visibility = View.GONE
            findViewById<View>(R.id.balance)?.visibility = View.GONE
        } else if (currentPage == contactTabIndex) {
            findViewById<TextView>(R.id.tvTitle)?.text = getString(R.string.contacts)
            findViewById<View>(R.id.registration_icon)?.visibility = View.GONE
            findViewById<View>(R.id.balance)?.visibility = View.GONE

        } else if (currentPage == historyTabIndex) {
            findViewById<TextView>(R.id.tvTitle)?.text = getString(R.string.dialPad)
            findViewById<View>(R.id.registration_icon)?.visibility = View.VISIBLE
            findViewById<View>(R.id.balance)?.visibility = View.VISIBLE

        } else if (currentPage == notificationTabIndex) {
            findViewById<TextView>(R.id.tvTitle)?.text = getString(R.string.more)
            findViewById<View>(R.id.registration_icon)?.visibility = View.GONE
            findViewById<View>(R.id.balance)?.visibility = View.GONE
            // On the more page, the shared MoreFragment instance is created if absent and its view
            // model refreshed, so the instance setupAdapters placed in the pager is the one
            // updated. If its viewModel is still null, nothing is refreshed.
            if (MoreFragment.instance == null) MoreFragment.instance = MoreFragment()
            MoreFragment.instance?.viewModel?.updateValues()
        }
        if (BrandingConfig.showLogo) {
            findViewById<View>(R.id.logo)?.visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.logo)?.visibility = View.GONE
        }
        Timber.i("handleToolbar --")
    }

    /**
     * Maps DialerSettings.dashboardTab to the index that setupAdapters recorded; for example, MORE
     * selects notificationTabIndex and DIALPAD selects historyTabIndex. The when has no else
     * branch, so every DashboardTab value needs its own branch here. handleToolbar runs before
     * this assignment, using currentPage as it stood.
     */
    override fun setupToolbar() {
        handleToolbar()
        Timber.d(
            "Tab values are: " + callTabIndex + " " + contactTabIndex + " " + imTabIndex + " " + notificationTabIndex + " " + historyTabIndex
        )
        currentPage = when (DialerSettings.dashboardTab) {
            DashboardTab.CALL -> callTabIndex
            DashboardTab.CHAT -> imTabIndex
            DashboardTab.CONTACT -> contactTabIndex
            DashboardTab.MORE -> notificationTabIndex
            DashboardTab.DIALPAD -> historyTabIndex
        }
    }

    /**
     * Builds the pager adapter in recentList order and gives each page's index field the position
     * of its fragment. For a list of CHAT, CALL, CONTACT, DIALPAD, MORE the indices become
     * imTabIndex 0, callTabIndex 1, contactTabIndex 2, historyTabIndex 3 and notificationTabIndex
     * 4. Index fields for tabs absent from the list keep their previous values.
     */
    override fun setupAdapters() {
        pagerAdapter = CallLogPagerAdapter(supportFragmentManager)
        var count = 0
        for (tab in DialerSettings.recentList) {
            when (tab) {
                DashboardTab.CALL -> {
                    callTabIndex = count
                    pagerAdapter.addFragment(CallLogTabsFragment())
                    if (DialerSettings.dashboardTab == DashboardTab.CALL) currentPage =
                        callTabIndex
                }
                DashboardTab.CONTACT -> {
                    contactTabIndex = count
                    // Contacts and more reuse static single instances, while the call log, chat
                    // list and dial pad get a new fragment on every call.
                    if (ContactListFragment2.instance == null) ContactListFragment2.instance =
                        ContactListFragment2()
                    pagerAdapter.addFragment(ContactListFragment2.instance!!)
                    if (DialerSettings.dashboardTab == DashboardTab.CONTACT) currentPage =
                        contactTabIndex
                }
                DashboardTab.CHAT -> {
                    imTabIndex = count
                    pagerAdapter.addFragment(ChatLauncher.createChatListFragment())
                    if (DialerSettings.dashboardTab == DashboardTab.CHAT) currentPage =
                        imTabIndex
                }
                DashboardTab.MORE -> {
                    notificationTabIndex = count
                    if (MoreFragment.instance == null) MoreFragment.instance = MoreFragment()
                    pagerAdapter.addFragment(MoreFragment.instance!!)
                    if (DialerSettings.dashboardTab == DashboardTab.MORE) currentPage =
                        notificationTabIndex
                }
                DashboardTab.DIALPAD -> {
                    historyTabIndex = count
                    pagerAdapter.addFragment(DialpadFragment())
                    if (DialerSettings.dashboardTab == DashboardTab.DIALPAD) currentPage =
                        historyTabIndex
                }
                else -> continue
            }
            // count rises only for pages actually added, since unmatched entries skip this line
            // through continue; this keeps each index equal to its adapter position.
            ++count
        }
    }

    /**
     * Moves the pager to the call log page using the index set in setupAdapters.
     */
    override fun openCallScreen() {
        viewPager.currentItem = callTabIndex
    }

    override fun onAppReady() {
        // Fills the drawer header balance, so tvBalance must already be assigned by onCreate.
        this.tvBalance.text = DialerUtils.getFormattedBalance()
    }

    /**
     * Public with a single View parameter, the signature an android:onClick layout attribute
     * needs; addBalance and buyCredits both open the recharge options screen.
     */
    fun addBalance(view: View) {
        startActivity(Intent(this, RechargeOptionsActivity::class.java))
    }

    fun buyCredits(view: View) {
        startActivity(Intent(this, RechargeOptionsActivity::class.java))
    }

    /**
     * The device check comes first. With no network, the TextView held in fabBinding reads
     * no_internet whatever connected says. With a network but connected false, it reads
     * connecting. Only when both hold is it hidden.
     */
    override fun showNoInternetAlert(connected: Boolean) {

        if (!DialerUtils.isNetworkAvailable(this)) {
            ((binding.fabBinding as TaggedPairCallback).b as TextView).text = getString(R.string.no_internet)
            ((binding.fabBinding as TaggedPairCallback).b as TextView).visibility = View.VISIBLE

        } else if (!connected) {
            ((binding.fabBinding as TaggedPairCallback).b as TextView).text = getString(R.string.connecting)
            ((binding.fabBinding as TaggedPairCallback).b as TextView).visibility = View.VISIBLE
        } else {
            ((binding.fabBinding as TaggedPairCallback).b as TextView).visibility = View.GONE
        }
    }

    fun checkRates(view: View) {
        startActivity(Intent(this, RatesActivity::class.java))
    }

    fun clearAllContacts(view: View) {
        Executor.ex(ChatActionRunnable(8))
    }

    /**
     * Shows the chat badge with the count and hides it at zero: 3 shows "3", while 0 sets the text
     * to "0" but hides the view.
     */
    override fun onTabChangedHook(count: Int) {
        tvMessageBadge.text = count.toString()
        if (count == 0) {
            tvMessageBadge.visibility = View.GONE
        } else {
            tvMessageBadge.visibility = View.VISIBLE
        }
    }


    /**
     * The call log badge stays hidden while the call log page is current, and its text is not
     * updated there. On other pages it shows the count and hides at zero.
     */
    override fun onTabScrolledHook(count: Int) {
        if (currentPage == callTabIndex) {
            tvRecentBadge.visibility = View.GONE;
        } else {
            tvRecentBadge.text = count.toString()
            if (count == 0) {
                tvRecentBadge.visibility = View.GONE
            } else {
                tvRecentBadge.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Inflates the dashboard layout without a parent and checks that every required view exists.
     * It then builds binding, sets the content view and configures the toolbar, drawer and menu
     * before the inherited initDashboardViews and updateSearchEvent run and any intent data is
     * handled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_dashboard_layout_salute, null, false)

        val viewSaluteNew =
            view
        // Each required view is checked right after inflating. A missing one throws
        // NullPointerException carrying its resource name, so a broken layout fails at startup
        // instead of at first use.
        val appBarContainer = viewSaluteNew.findViewById<View>(R.id.appBarSaluteID)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    viewSaluteNew.resources.getResourceName(
                        R.id.appBarSaluteID
                    )
                )
            )
        if (appBarContainer.findViewById<AppBarLayout?>(R.id.appBar) == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    appBarContainer.resources.getResourceName(
                        R.id.appBar
                    )
                )
            )
        }
        // Casting on its own line lets Kotlin smart-cast appBarContainer to CoordinatorLayout for
        // the lookups below; a different container type throws ClassCastException here.
        appBarContainer as CoordinatorLayout
        if (appBarContainer.findViewById<FloatingActionButton?>(R.id.fab) == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    appBarContainer.resources.getResourceName(
                        R.id.fab
                    )
                )
            )
        }
        // Unlike the other checked views, the noInternet text and rlFabHolder are kept, because
        // they go into fabBinding.
        val noInternetText = appBarContainer.findViewById<TextView?>(R.id.noInternet)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    appBarContainer.resources.getResourceName(
                        R.id.noInternet
                    )
                )
            )
        val rlFabHolder = appBarContainer.findViewById<RelativeLayout?>(R.id.rlFabHolder)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    appBarContainer.resources.getResourceName(
                        R.id.rlFabHolder
                    )
                )
            )
        if (appBarContainer.findViewById<TabLayout?>(R.id.tabLayout) == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    appBarContainer.resources.getResourceName(
                        R.id.tabLayout
                    )
                )
            )
        }
        if (appBarContainer.findViewById<Toolbar?>(R.id.toolbar) == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    appBarContainer.resources.getResourceName(
                        R.id.toolbar
                    )
                )
            )
        }

        if (appBarContainer.findViewById<LockableViewPager?>(R.id.viewPager) == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    appBarContainer.resources.getResourceName(
                        R.id.viewPager
                    )
                )
            )
        }
        // showNoInternetAlert and the setInsets call below read these views back by casting
        // fabBinding, so the types passed here must match those casts.
        val fabBinding = TaggedPairCallback(
            27,
            noInternetText,
            rlFabHolder
        )

        val navigationView =
            viewSaluteNew.findViewById<View>(R.id.dashBoardNavigationSaluteID)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(viewSaluteNew.resources.getResourceName(
                        R.id.dashBoardNavigationSaluteID
                    ))
                )

        val navBinding =
            SettingsCallbackHandler(navigationView as NavigationView, 23)

        // The inflated root must be a DrawerLayout; otherwise this cast throws ClassCastException.
        // The same object is passed to BackupState twice.
        val drawerLayout = viewSaluteNew as DrawerLayout
        binding = BackupState(
            drawerLayout,
            fabBinding,
            navBinding,
            drawerLayout
        )

        // findViewById calls on the activity, such as the toolbar lookup below, find views only
        // once the content view is set.
        setContentView(drawerLayout)

        setInsets((binding.navBinding as SettingsCallbackHandler).target as NavigationView)

        setInsets((binding.fabBinding as TaggedPairCallback).c as RelativeLayout, false)

        prepareDashboard()

        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        // The toggle listens to the drawer so its icon follows drawer slides, and syncState
        // matches the icon to the drawer's current open or closed state.
        val toggle = ActionBarDrawerToggle(this, binding.drawer as DrawerLayout, toolbar, // nav menu toggle icon
            R.string.navigation_drawer_open, R.string.navigation_drawer_close
        )
        // Setting this after constructing the toggle replaces the click handler the toggle
        // installed on the toolbar, so navigation taps go to DashboardClickListener instead.
        toolbar.setNavigationOnClickListener(DashboardClickListener(this, 1))


        (binding.drawer as DrawerLayout).addDrawerListener(toggle)

        toggle.syncState()

        ((binding.navBinding as SettingsCallbackHandler).target as NavigationView).setNavigationItemSelectedListener(this)
        // the drawer's entries open their screens through the menu's callback (TaggedHolder)
        (((binding.navBinding as SettingsCallbackHandler).target as NavigationView).menu as MenuBuilder)
            .setCallback(TaggedHolder((binding.navBinding as SettingsCallbackHandler).target, 0))

        // All four header views come from header index 0, so that header layout must contain
        // tvName, tvBalance, ivProfileImage and tvEmailAddress.
        tvName = ((binding.navBinding as SettingsCallbackHandler).target as NavigationView).getHeaderView(0)
            .findViewById(R.id.tvName)
        tvBalance = ((binding.navBinding as SettingsCallbackHandler).target as NavigationView).getHeaderView(0)
            .findViewById(R.id.tvBalance)
        ivProfileImage = ((binding.navBinding as SettingsCallbackHandler).target as NavigationView).getHeaderView(
            0
        ).findViewById(R.id.ivProfileImage)
        tvEmailAddress = ((binding.navBinding as SettingsCallbackHandler).target as NavigationView).getHeaderView(0)
            .findViewById(R.id.tvEmailAddress)

        // Keeps the drawer header below the status bar
        ViewCompat.setOnApplyWindowInsetsListener(
            ((binding.navBinding as SettingsCallbackHandler).target as NavigationView).getHeaderView(0)
        ) { v, insets ->
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            // The header gets top padding equal to the status-bar inset while its other padding
            // stays; the insets are returned unconsumed so other views still receive them.
            v.setPadding(v.paddingLeft, statusBars.top, v.paddingRight, v.paddingBottom)
            insets
        }

        // Found only when the footer item has an action view containing versionNam; otherwise the
        // chain yields null and nothing is set. The footer item is hidden further down regardless.
        val versionView =
            ((binding.navBinding as SettingsCallbackHandler).target as NavigationView).menu.findItem(R.id.nav_footer)?.actionView?.findViewById<TextView>(
                R.id.versionNam
            )
        versionView?.text = "1.0.8"

        // Items reached with ?. may be missing from the menu. The others are called directly, so a
        // missing id there makes findItem return null and the call throw NullPointerException.
        val menu = ((binding.navBinding as SettingsCallbackHandler).target as NavigationView).getMenu()
        menu.findItem(R.id.nav_schedule_roaming).setVisible(false)
        menu.findItem(R.id.nav_outcall_pack).setVisible(false)

        menu.findItem(R.id.nav_logout)?.setVisible(AccountVisibility.showLogout)
        menu.findItem(R.id.nav_faq)?.setVisible(false)
        menu.findItem(R.id.nav_recharge_history).setVisible(false)
        menu.findItem(R.id.nav_footer).setVisible(false)

        menu.findItem(R.id.nav_account).setVisible(AccountVisibility.showAccount)
        menu.findItem(R.id.nav_contacts).setVisible(false)
        menu.findItem(R.id.nav_calls).setVisible(false)
        menu.findItem(R.id.nav_chats).setVisible(false)
        menu.findItem(R.id.nav_settings).setVisible(AccountVisibility.showSettings)
        // Each item below shows only when its AccountVisibility switch and, where given, its
        // FeatureFlags switch are both true.
        menu.findItem(R.id.nav_caller_id).setVisible(AccountVisibility.showCallerId && FeatureFlags.callerIdEnabled)
        menu.findItem(R.id.nav_did).setVisible(AccountVisibility.showDid && FeatureFlags.callerIdEnabled && false)
        menu.findItem(R.id.nav_access_number).setVisible(false)
        menu.findItem(R.id.nav_recharge).setVisible(AccountVisibility.showRecharge && FeatureFlags.rechargeEnabled)
        menu.findItem(R.id.nav_topup).setVisible(AccountVisibility.showTopup && FeatureFlags.topupEnabled)
        menu.findItem(R.id.nav_packages).setVisible(AccountVisibility.showPackages && FeatureFlags.packagesEnabled)
        menu.findItem(R.id.nav_rates).setVisible(AccountVisibility.showRates && FeatureFlags.ratesEnabled)
        menu.findItem(R.id.nav_support).setVisible(AccountVisibility.showSupport && FeatureFlags.supportEnabled)
        menu.findItem(R.id.nav_about).setVisible(AccountVisibility.showAccount)

        menu.findItem(R.id.nav_refer).setVisible(FeatureFlags.callerIdEnabled && false)
        // This overrides the earlier nav_about setting, so showAbout alone decides its visibility.
        menu.findItem(R.id.nav_about).setVisible(AccountVisibility.showAbout)
        menu.findItem(R.id.nav_balance_transfer)
            .setVisible(FeatureFlags.balanceTransferEnabled && AccountVisibility.showBalanceTransfer)
        menu.findItem(R.id.nav_voice_mail).setVisible(false)
        menu.findItem(R.id.nav_invite)?.setVisible(AccountVisibility.showInvite)
        menu.findItem(R.id.nav_profile)?.setVisible(false)
        menu.findItem(R.id.nav_cab_booking)?.setVisible(false)
        menu.findItem(R.id.nav_flight_hotel_booking)?.setVisible(false)
        menu.findItem(R.id.nav_share)?.setVisible(false)
        menu.findItem(R.id.nav_logout)?.setVisible(AccountVisibility.showLogout)

        // These inherited calls run after the menu is configured. invalidateOptionsMenu then
        // rebuilds the options menu, and handleDataIntent comes last to act on any data URI in the
        // launching intent.
        initDashboardViews()
        updateSearchEvent()
        invalidateOptionsMenu()
        handleDataIntent()
    }


    /**
     * Reads the first row behind the intent's data URI. Column DATA1 becomes the single entry of
     * mDialPadNumbers and DATA2 becomes mContactName, and both are passed with a one-slot array
     * holding null to TaskRunnable2 through Executor. Without a URI nothing happens; an empty
     * result skips the task but still closes the cursor.
     */
    fun handleDataIntent() {
        val mData = intent.data
        if (intent.data != null) {
            val resolver: ContentResolver = contentResolver
            // A null cursor makes !! throw NullPointerException, and getColumnIndexOrThrow throws
            // IllegalArgumentException when a named column is absent.
            val cursor = resolver.query(mData!!, null, null, null, null)!!

            if (cursor.moveToNext()) {
                val mDialPadNumbers = arrayOf<String?>(
                    cursor.getString(
                        cursor.getColumnIndexOrThrow(
                            "DATA1"
                        )
                    )
                )


                val mContactName = cursor.getString(
                    cursor.getColumnIndexOrThrow(
                        "DATA2"
                    )
                )

                val c = arrayOfNulls<String>(1)
                Executor.ex(TaskRunnable2(c, mDialPadNumbers, mContactName, this@SaluteCybTelDashboardActivity))
            }
            cursor.close()
        }


    }




    /**
     * setIntent replaces the stored intent because handleDataIntent reads intent, not this
     * parameter. Without it, a URI delivered to the running activity would be ignored and the
     * original intent's data handled again.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleDataIntent()

    }

    /**
     * Only logs the event type and call id; no state changes.
     */
    override fun performOnEvent(callEventType: CallEventType, callEventData: CallEventData) {
        Timber.d("performOnEvent: %s -- %s", callEventType.name, callEventData.callId)
    }

    fun profileEdit(view: View) {
        startActivity(Intent(this, EditMyAccountActivity::class.java))
    }

    /**
     * Opens RoamingActivity with a fragment's class name in the fragment_class_name extra.
     * RoamingDetailsFragment is used when roaming DID info is stored and KEY_DID_NUMBER_ACTIVATED
     * is true, and RoamingDidFragment otherwise.
     */
    fun roamingClick(view: View) {
        if (PreferenceDataManager.getRoamingDIDInfo() != null && PreferenceDataManager.quickGet(
                "KEY_DID_NUMBER_ACTIVATED",
                false
            )
        ) {
            val roamingActivity = Intent(this, RoamingActivity::class.java)
            roamingActivity.putExtra(
                "fragment_class_name",
                RoamingDetailsFragment::class.java.getName()
            )
            startActivity(roamingActivity)
        } else {
            val roamingActivity = Intent(this, RoamingActivity::class.java)
            roamingActivity.putExtra(
                "fragment_class_name",
                RoamingDidFragment::class.java.getName()
            )
            startActivity(roamingActivity)
        }
    }

    /**
     * The toggle stays checked only when KEY_DID_NUMBER differs from its default and
     * KEY_DID_NUMBER_ACTIVATED is true. Otherwise it is unchecked and the same choice as
     * roamingClick follows. For example, if roaming DID info exists and activation is true but no
     * number is stored, the details screen opens.
     */
    fun toggleClick(view: View) {
        val toggle = view as ToggleButton
        if ("" != PreferenceDataManager.quickGet(
                "KEY_DID_NUMBER",
                ""
            ) && PreferenceDataManager.quickGet("KEY_DID_NUMBER_ACTIVATED", false)
        ) {
            toggle.isChecked = true
        } else {
            toggle.isChecked = false
            if (PreferenceDataManager.getRoamingDIDInfo() != null && PreferenceDataManager.quickGet(
                    "KEY_DID_NUMBER_ACTIVATED",
                    false
                )
            ) {
                val roamingActivity = Intent(this, RoamingActivity::class.java)
                roamingActivity.putExtra(
                    "fragment_class_name",
                    RoamingDetailsFragment::class.java.getName()
                )
                startActivity(roamingActivity)
            } else {
                val roamingActivity = Intent(this, RoamingActivity::class.java)
                roamingActivity.putExtra(
                    "fragment_class_name",
                    RoamingDidFragment::class.java.getName()
                )
                startActivity(roamingActivity)
            }
        }
    }

    /**
     * Returning false tells NavigationView not to show the tapped item as selected; no item
     * handling happens in this method.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        return false
    }
}
