/*
 * Builds the shared dashboard screen and leaves the rest to the abstract hooks a variant supplies.
 * onCreate starts registration and background work. A variant then calls prepareDashboard and
 * afterwards initDashboardViews, which wire the view model, receivers, pager, tabs, launch-intent
 * routing and the running-call bar. Tab changes flow both ways: a swipe lands in onPageSelected,
 * which selects the matching tab, and a tab tap lands in onTabSelected, which moves the pager,
 * hides the keyboard, clears missed-call state on the call tab and reruns the search for the new
 * tab. Tab indices and the activity flags live in the companion object, so they are shared across
 * instances rather than held per activity.
 */
package com.elvalio.itelmobiledialer.ui2.dashboard

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.camera.core.SharedCallback
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.datepicker.s_2
import com.google.android.material.tabs.TabLayout
import com.koushikdutta.async.http.x
import com.solnetro.base.apputil.dialer.DialerEvent
import com.solnetro.base.apputil.dialer.DialerEventHook
import com.solnetro.base.apputil.dialer.DialerListener
import com.solnetro.base.apputil.dialer.EventData
import com.solnetro.base.apputil.dialog.DialogFactory
import com.solnetro.base.apputil.utils.TextHighlighter
import com.solnetro.base.apputil.values.ChatConstants
import com.solnetro.base.data.NameResolver
import com.solnetro.base.data.common.CommonData
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.SubscriberStatusProvider
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.other.MissedCallCounter
import com.solnetro.base.util.AppIconNotification
import com.solnetro.base.util.Util
import com.elvalio.itelmobiledialer.call.CallSession
import com.elvalio.itelmobiledialer.contact.sync.ContactSyncApi
import com.elvalio.itelmobiledialer.customview.LockableViewPager
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.IMHistoryFetchManager
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.IMHistoryFetchType
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.itelmobiledialer.service.DialerServiceRestarter
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.itelmobiledialer.types.SearchEvent
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.ChatActionRunnable
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.EditMyAccountActivity
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.StatusCountDownTimer
import com.elvalio.itelmobiledialer.ui.activity.profile_info_update.ProfileInfoMultiHandler
import com.elvalio.itelmobiledialer.ui.activity.settings.SettingsActivity
import com.elvalio.itelmobiledialer.ui.activity.settings_call_forward.CallForwardClickListener
import com.elvalio.itelmobiledialer.util.CallLauncher
import com.elvalio.itelmobiledialer.util.CallMessageSender
import com.elvalio.itelmobiledialer.util.ChatUtils
import com.elvalio.itelmobiledialer.util.E2EGroupSenderKeyUtil
import com.elvalio.itelmobiledialer.util.IntentFactory
import com.elvalio.itelmobiledialer.websocket.MessageTypes
import com.elvalio.logger.Timber

import app.common.constants.DialerSettings
import app.common.constants.FeatureFlags
import app.dialer.DialerConstants
import app.helper.DialerUtils
import androidx.loader.app.LoaderManager as LoaderRegistry
import app.lock.BiometricPromptCompat
import app.notification.NotificationChannelManager
import ui.pager.CallLogPagerAdapter
import app.res.ColorIds
import app.res.DrawableIds
import app.res.MenuRes
import app.res.StringRes
import app.res.ViewIds
import app.search.BaseSearchFragment
import app.search.SearchState
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener as DashboardHost
import com.google.android.material.tabs.TabLayout.Tab as TabItem
import app.task.MissedCallNotifier
import viewmodel.DashboardViewModel
import androidx.viewpager.widget.ViewPager.OnPageChangeListener as PageChangeListener
import com.google.android.material.snackbar.Snackbar as ClickForwarder

/**
 * Base dashboard screen.
 *
 * Hosts the tab pager, the search view, the no-internet alert and the running call
 * indicator. Subclasses supply the tabs and the remaining UI through the abstract hooks.
 */
abstract class DashboardActivity : RootDashboardActivity(), DashboardHost, PageChangeListener,
    DialerListener {

    /**
     * This state lives with the class rather than with an instance, so values written here survive
     * an activity being destroyed and created again.
     */
    companion object {
        // --- Intent keys for opening a specific tab ---
        const val IM_TAB_KEY = "com.elvalio.itelmobiledialer.show_specific_tab"
        /**
         * These are compared against the IM_TAB_KEY extra in both prepareDashboard and
         * handleIntent to pick a tab. A value matching none of them leaves the page unchanged.
         */
        const val IM_TAB_VALUE = "com.elvalio.itelmobiledialer.im_tab"
        const val CONTACT_TAB_VALUE = "com.elvalio.itelmobiledialer.contact_tab"
        const val CALL_TAB_VALUE = "com.elvalio.itelmobiledialer.call_tab"

        // --- Tab Indices ---
        // Negative until a subclass assigns the real position.
        @JvmField var imTabIndex = -3
        /**
         * Every deep-link check skips an index below 0, so a tab a variant never assigns is never
         * opened. currentPage starts at 0 and is set from pager and tab positions, so an
         * unassigned negative index does not match it in updateSearchEvent or onTabSelected.
         */
        @JvmField var contactTabIndex = -1
        @JvmField var notificationTabIndex = -4
        @JvmField var callTabIndex = -1
        @JvmField var historyTabIndex = -2

        // Which list the chat tab shows; 2 is the SMS list, whose new-message picker offers all
        // contacts.
        var imTabType = 0

        // --- Logic Flags ---
        @JvmField var dialerRunning = false
        /**
         * This is set true in checkIfDataFromOtherApp and false in onDestroy.
         */
        @JvmField var dashboardActive = false

        // --- Search & Navigation State ---
        var pendingTabIndex: Int = 0
        /**
         * onResume sets this to 1 when the intent has im_window equal to 1. It then moves the
         * pager to page 1 and resets this to 0, so the jump happens once per request.
         */
        var openWindowTab: Int = 0

        init {
            DialerSettings.recentList.size
        }
    }

    // --- View Components ---
    lateinit var toolbar: Toolbar
    /**
     * tabLayout is not assigned in this class, so a subclass must set it before onPageSelected
     * runs, or the lateinit read throws. viewPager is assigned in prepareDashboard.
     */
    lateinit var tabLayout: TabLayout
    lateinit var viewPager: LockableViewPager
    var imageView: ImageView? = null
    /**
     * onPageSelected and onTabSelected keep this in step with the pager. updateSearchEvent maps it
     * to a search event, and prepareDashboard applies it to the pager after handleIntent.
     */
    @JvmField var currentPage = 0

    // --- Lifecycle ---
    lateinit var handler: Handler

    @JvmField val updateTask: x = x(this, 11)

    /**
     * This must be assigned by setupAdapters, because prepareDashboard hands it to the pager right
     * after that hook returns.
     */
    lateinit var pagerAdapter: CallLogPagerAdapter

    // --- Broadcasts ---
    val dashboardReceiver: DashboardReceiver = DashboardReceiver(this)

    open fun changeSearchIcon() {
        Timber.i("changeSearchIcon ++")

        // onCreateOptionsMenu calls this method inside searchView?.let, so the !! holds on that
        // path. A call made before the menu exists would throw.
        val searchButtonIcon =
            searchView!!.findViewById<ImageView>(ViewIds.search_button)

        Timber.i("changeSearchIcon --")
    }

    /**
     * This does nothing while SIP is unregistered, so onPause leaves the alert alone while the
     * connection is still down. Once registered, any exception from dismissing, including the !!
     * on a null alertDialog, is swallowed.
     */
    fun dismissNoInternetAlert() {
        if (!SIPProvider.isRegistered) return
        try {
            alertDialog!!.dismiss()

            // After a long pause the alert may be shown again
            if ((System.currentTimeMillis() - lastPauseTime) > 5 * 60 * 1000) {
                alertIgnored = false
            }
        } catch (e: Exception) {
            // Dialog not created or not showing
        }
    }

    /**
     * This runs DashboardTask with code 2 on Executor. It is called from prepareDashboard and on
     * every onResume.
     */
    fun updateUnseenCounts() {
        Timber.i("getUpdateUnseenMessageAndMissedCallCount ++")

        Executor.ex(DashboardTask(this, 2))

        Timber.i("getUpdateUnseenMessageAndMissedCallCount --")
    }

    // --- Search UI ---
    @JvmField var searchView: SearchView? = null
    /**
     * onPrepareOptionsMenu reads this to show or hide the search item, so a change takes effect
     * only when the menu is prepared again, for example after invalidateOptionsMenu.
     */
    @JvmField var searchMenuVisible: Boolean = true
    /**
     * updateSearchEvent picks this from currentPage. It stays null when the page is none of the
     * call, chat or contact tabs, and in that case onTabSelected leaves SearchState untouched.
     */
    @JvmField var currentSearchEvent: SearchEvent? = null

    lateinit var viewModel: DashboardViewModel
    var alertDialog: AlertDialog? = null
    @JvmField var dialogBuilder: AlertDialog.Builder? = null
    /**
     * While this is true, showNoInternetAlert returns before building a dialog. In this class,
     * only the long-pause check in dismissNoInternetAlert clears it.
     */
    var alertIgnored = false
    @JvmField var lastPauseTime = 0L
    /**
     * This holds the last value passed to updateRegistrationStatus and is used to detect the
     * change from false to true. It starts false, so the first registered report counts as a
     * change.
     */
    var previousRegistered = false
    @JvmField var pageNumber = 0
    val pendingItems: ArrayList<String> = ArrayList()

    /**
     * A registered report only tries to dismiss the alert. An unregistered, non-ignored report
     * rebuilds dialogBuilder and alertDialog from scratch, replacing the earlier references, and
     * starts a StatusCountDownTimer.
     */
    open fun showNoInternetAlert(isRegistered: Boolean) {
        Timber.d("noInternetAlert %s", isRegistered)

        // Case 1: We reconnected -> Hide alert
        if (isRegistered) {
            dismissNoInternetAlert()
            return
        }

        // Case 2: Show alert (if not ignored)
        if (alertIgnored) return

        DialerUtils.isNetworkAvailable(this)

        dialogBuilder = DialogFactory.getDialogBuilder(this).apply {
            setTitle(StringRes.connection_error)

            setMessage(StringRes.not_registered_message)

            // The exit and ignore buttons share DialogClickListener and are told apart by the
            // codes 0 and 1.
            setNegativeButton(
                StringRes.exit,
                DialogClickListener(
                    this@DashboardActivity,
                    0
                )
            )

            setNeutralButton(
                StringRes.ignore_call,
                DialogClickListener(
                    this@DashboardActivity,
                    1
                )
            )

            setOnCancelListener(com.hbb20.NoInternetAlertCancelListener(this@DashboardActivity, 1))

            // Because the dialog is cancelable, back or an outside tap reaches the cancel listener
            // set above.
            setCancelable(true)
        }

        alertDialog = dialogBuilder?.create()

        StatusCountDownTimer(this).start()
    }

    // --- Helpers ---

    @JvmField var loading = false

    /**
     * This asks ContactSyncApi for all contacts and hands the result to a SharedCallback built
     * from code 12, this activity and the given callback. pageNumber is only logged here.
     */
    fun loadAndSave(callback: x) {
        Timber.d("loadAndSave ++")
        Timber.d("loadAndSave pageNumber = %s", pageNumber)
        ContactSyncApi.getInstance().getAll(SharedCallback(12, this, callback))
        Timber.i("loadAndSave --")
    }

    /**
     * This marks the dashboard active and forwards SEND and SEND_MULTIPLE intents that carry a
     * MIME type to ShareFromExternalAppActivity. The Intent copy constructor carries their extras
     * along. It then sends the changestatus intent built below, whatever the action was.
     */
    fun checkIfDataFromOtherApp() {
        dashboardActive = true
        val intent = getIntent()
        Timber.i("checkIfDataFromOtherAppAvailable ")
        val action = intent.action
        if (action != null) {
            if ("android.intent.action.SEND" == action || "android.intent.action.SEND_MULTIPLE" == action) {
                // An intent with no type is not forwarded.
                if (intent.type != null) {
                    val forwardIntent = Intent(intent)
                    forwardIntent.setClassName(
                        this,
                        "com.solnetro.base.im.forward.ShareFromExternalAppActivity"
                    )
                    startActivity(forwardIntent)
                }
            }
        }
        val serviceIntent = com.google.android.gms.internal.mlkit_vision_face.a_2.intentWithExtra(
            "com.elvalio.itelmobiledialer.dialerguiintent",
            "changestatus",
            ""
        )
        // setPackage limits delivery to receivers in this app.
        serviceIntent.setPackage(this.packageName)
        this.sendBroadcast(serviceIntent)
    }

    // --- Navigation & Tabs ---

    open fun updateSearchEvent() {
        // The event is reset first, so a page matching none of the three indices leaves it null.
        currentSearchEvent = null

        // Later matches win when several tab indices are equal
        if (currentPage == callTabIndex) {
            currentSearchEvent = SearchEvent.CALL_SEARCH
        }

        if (currentPage == imTabIndex) {
            currentSearchEvent = SearchEvent.CHAT_SEARCH
        }

        if (currentPage == contactTabIndex) {
            currentSearchEvent = SearchEvent.CONTACT_SEARCH
        }
    }

    open fun updateRegistrationStatus(isRegistered: Boolean) {
        Timber.d("updateRegistrationStatus isRegister: %s", isRegistered)
        Timber.d("updateRegistrationStatus previousRegistrationStatus: %s", previousRegistered)

        // A fetch fires only when the state goes from unregistered to registered, and only while
        // fetchImHistoryAfterSignUp is on. For example, the reports false, true, true trigger
        // exactly one fetch, on the second report.
        if (isRegistered && !previousRegistered) {
            if (FeatureFlags.fetchImHistoryAfterSignUp) {
                IMHistoryFetchManager(IMHistoryFetchType.IM_HISTORY_FETCH_ALL_AFTER_SIGN_UP, true).fetch()
            }
        }

        previousRegistered = isRegistered
    }

    /**
     * Prepares the Dashboard.
     * Sets up the view model, preferences, receivers, pager, tabs and the running call indicator.
     */
    fun prepareDashboard() {
        Timber.d("prepareDashboard ++")

        // 1. Initialize ViewModel
        viewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[DashboardViewModel::class.java]

        ChatUtils.initFileApi()

        // 2. Configure Helpers
        TextHighlighter.configure(
            this,
            ColorIds.secondary
        )

        com.solnetro.base.apputil.Util.saveDrawablesToFile(this)

        // 3. Initialize Listeners
        registerDialerListener()

        // 4. Initialize Settings & Flags
        Timber.i("setUpPreference ++")
        PreferenceDataManager.setIsReadyToSendSubscribe(true)
        PreferenceDataManager.quickPut("USER_READY_FOR_NOTIFICATION", true)
        PreferenceDataManager.quickPut("SHOW_NOTIFICATION", true)
        PreferenceDataManager.setIsReadyToCreateDB()
        Timber.i("setUpPreference --")

        // 5. Register Broadcast Receivers
        Timber.i("registerBroadCastReceiver ++")
        val filter = IntentFilter("com.elvalio.itelmobiledialer.dashboardintent").apply {
            addAction("com.elvalio.dialer.dialpad_intent_filter")
        }
        registerBroadcastReceiver(dashboardReceiver, filter)
        Timber.i("registerBroadCastReceiver --")

        // 6. Setup UI Components & Navigation
        registerReceivers()
        setupNavigation()
        updateUnseenCounts()

        // Setup ViewPager
        viewPager = findViewById(ViewIds.viewPager)
        // handleIntent and the tab checks below write viewPager.currentItem, so the pager must be
        // bound first. Swiping starts unlocked.
        viewPager.setSwipeLocked(false)

        // Setup Adapters & Tabs
        setupAdapters()
        // ViewPager keeps this many pages alive on each side of the current one. Here that count
        // is the size of DialerSettings.recentList.
        viewPager.offscreenPageLimit = DialerSettings.recentList.size

        viewPager.adapter = pagerAdapter
        // This registers the activity so that onPageSelected keeps currentPage and the tab strip
        // in step with swipes.
        viewPager.addOnPageChangeListener(this) // Attach page change listener

        Timber.i("handleViewpager --")

        // 7. Refresh UI
        setItemPosition()
        setupToolbar()

        // 8. Apply Insets
        val rootView = findViewById<View>(ViewIds.dashboardContent)
        rootView?.let {
            setInsets(it)
            ClickForwarder.make(
                it,
                it.resources.getText(StringRes.no_internet_title),
                -2
            )
        }

        // 9. Final UI Triggers
        setupUi()
        setupListeners()
        updatePresence()

        // 10. Startup Seeding (Contacts & Personas)
        NameResolver.initialize(this)
        CommonData.initialize(this)

        // 11. Handle Deep Links (Notifications)
        handleIntent(this@DashboardActivity.intent)
        viewPager.currentItem = currentPage

        // handleIntent takes at most one branch, so an intent that also has an open-chat,
        // startcall or call extra never reaches its tab branch. This block checks the tab extra on
        // its own, so such an intent still lands on the requested tab.
        if (intent.hasExtra(IM_TAB_KEY)) {
            if (IM_TAB_VALUE == intent.getStringExtra(IM_TAB_KEY)) {
                if (imTabIndex >= 0) {
                    viewPager.currentItem = imTabIndex
                }
            }

            if (CALL_TAB_VALUE == intent.getStringExtra(IM_TAB_KEY)) {
                if (callTabIndex >= 0) {
                    viewPager.currentItem = callTabIndex
                }
            }

            if (CONTACT_TAB_VALUE == intent.getStringExtra(IM_TAB_KEY)) {
                if (contactTabIndex >= 0) {
                    viewPager.currentItem = contactTabIndex
                }
            }
        }

        // The activity is the lifecycle owner, so LiveData stops delivering once it is destroyed.
        // The counts go to DashboardCountObserver, built with code 3.
        val unseenMessagesWindowCountLiveData =
            MessageRepo.get().getUnseenMessagesWindowCountLiveData()
        unseenMessagesWindowCountLiveData.observe(
            this@DashboardActivity,
            androidx.lifecycle.DashboardCountObserver(this@DashboardActivity, 3)
        )

        Timber.d("Checking first flag " + PreferenceDataManager.isAppFirstRun())
        // The first-run flag is cleared right after, so only the first dashboard start passes true
        // to handlePostNotificationPermission.
        if (PreferenceDataManager.isAppFirstRun()) {
            DialerUtils.handlePostNotificationPermission(this, true)
            PreferenceDataManager.setFirstRunFlag(false)
        } else {
            DialerUtils.handlePostNotificationPermission(this, false)
        }

        // This is the same DashboardTask as in onCreate and updateUnseenCounts, but with code 0;
        // those use 1 and 2.
        Executor.ex(DashboardTask(this, 0))

        val tvCallTitle = findViewById<TextView>(ViewIds.tvCallTitle)

        // CallStateObserver updates the call-bar title from the global call state. LiveData
        // delivers only while this activity is at least started.
        CallSession.getInstance()
            .globalCallStateLiveData
            .observe(
                this@DashboardActivity,
                CallStateObserver(this@DashboardActivity, tvCallTitle)
            )

        // The mute and end buttons share CallForwardClickListener and are told apart by codes 3
        // and 4.
        findViewById<View>(ViewIds.ivMuteCall)
            .setOnClickListener(CallForwardClickListener(3))

        findViewById<View>(ViewIds.ivEndCall)
            .setOnClickListener(CallForwardClickListener(4))

        findViewById<View>(ViewIds.runningCallIndicator)
            .setOnClickListener(s_2(this@DashboardActivity, 12))

        Timber.d("prepareDashboard --")
    }

    /**
     * The steps that follow prepareDashboard once a variant has set up its own views: the launch
     * intent's call request, data shared from another app, then onAppReady.
     */
    fun initDashboardViews() {
        // The same app.intent.call extra also reaches openCallScreen through handleIntent in
        // prepareDashboard when no chat or startcall extra is present. A single launch intent can
        // therefore lead to two openCallScreen calls.
        responseNotificationIntent()
        checkIfDataFromOtherApp()
        onAppReady()
    }

    /**
     * Opens the call screen when the launch intent carries a call request.
     */
    fun responseNotificationIntent() {
        Timber.i("responseNotificationIntent ++")

        val extras = intent.extras

        if (extras != null && extras.containsKey("app.intent.call")) {
            openCallScreen()
        }

        Timber.i("responseNotificationIntent --")
    }

    /**
     * Deep Link Router.
     * Decides where to send the user based on the Intent parameters.
     */
    fun handleIntent(intent: Intent) {
        // An intent without extras is ignored. Otherwise exactly one branch runs, in this priority
        // order: open chat, startcall, app.intent.call, then tab selection.
        if (intent.extras == null) return
        Timber.d("called: %s", intent.extras!!.keySet())

        if (intent.hasExtra(ChatConstants.KEY_DASHBOARD_TO_OPEN_CHAT)) {
            Timber.d("handleIntent: %s", ChatConstants.KEY_DASHBOARD_TO_OPEN_CHAT)
            // Case A: Open Chat Window
            val chatIntent = Intent().setClassName(
                this,
                "com.solnetro.base.im.theWindow.ChatWindowActivity"
            )

            // Pass data from the source intent to the chat window
            chatIntent.putExtra(
                "KEY_NUMBER",
                intent.getStringExtra("KEY_NUMBER")
            )
            // KEY_NUMBER and KEY_GROUP_ID are copied even when the source lacks them, as null
            // strings.
            chatIntent.putExtra(
                "KEY_GROUP_ID",
                intent.getStringExtra("KEY_GROUP_ID")
            )
            chatIntent.putExtra(
                "KEY_IS_ENCRYPTED",
                intent.getBooleanExtra("KEY_IS_ENCRYPTED", false)
            )
            // The chat window's SMS flag comes from the SMS-push key on the source intent and
            // defaults to false.
            chatIntent.putExtra(
                "KEY_IS_SMS_CHAT",
                intent.getBooleanExtra(
                    ChatConstants.KEY_DASHBOARD_TO_OPEN_CHAT_FROM_SMS_PUSH,
                    false
                )
            )

            // Handle Broadcast messages
            if (intent.getBooleanExtra("KEY_IS_BROADCAST", false)) {
                // When the source flag is false, KEY_IS_BROADCAST is left absent rather than set
                // to false.
                chatIntent.putExtra("KEY_IS_BROADCAST", true)
            }

            startActivity(chatIntent)
        } else if (intent.hasExtra("startcall")) {
            Timber.d("handleIntent: %s", "startcall")
            // Case B: Start Call (Outgoing)
            val number = intent.getStringExtra("startcall")
            // The call is video only when the intent type equals video_call_back. Any other type,
            // or a null type, gives false.
            val isVideo = "video_call_back" == intent.type

            // A null number counts as a non-subscriber, so it goes to CallLauncher.startCall as
            // null.
            val isSubscriber = if (number != null) {
                SubscriberStatusProvider.isSubscriber(number)
            } else {
                false
            }

            Timber.d("isSubscriber: %s", isSubscriber)

            Util.printAllIntentExtras(intent)

            if (isSubscriber) {
                Timber.i("sendIntentMessageToDialer ++")

                // Subscriber calls go out as a broadcast to this app's own package, carrying the
                // number and the video flag.
                val callIntent = Intent("com.elvalio.itelmobiledialer.dialerguiintent")
                callIntent.putExtra("startcall", number)
                callIntent.putExtra("video", isVideo)
                callIntent.setPackage(packageName)
                sendBroadcast(callIntent)

                Timber.i("sendIntentMessageToDialer --")
            } else {
                CallLauncher.startCall(this@DashboardActivity, number)
            }
        } else if (intent.hasExtra("app.intent.call")) {
            // Case C: Open the call screen
            Timber.d("handleIntent: %s", "app.intent.call")
            openCallScreen()
        } else if (intent.hasExtra(IM_TAB_KEY)) {
            Timber.d("handleIntent: %s", IM_TAB_KEY)
            // This uses the same mapping as prepareDashboard. For intents arriving through
            // onNewIntent, this is the only place the tab extra is applied.
            if (IM_TAB_VALUE == intent.getStringExtra(IM_TAB_KEY)) {
                if (imTabIndex >= 0) {
                    viewPager.currentItem = imTabIndex
                }
            }

            if (CALL_TAB_VALUE == intent.getStringExtra(IM_TAB_KEY)) {
                if (callTabIndex >= 0) {
                    viewPager.currentItem = callTabIndex
                }
            }

            if (CONTACT_TAB_VALUE == intent.getStringExtra(IM_TAB_KEY)) {
                if (contactTabIndex >= 0) {
                    viewPager.currentItem = contactTabIndex
                }
            }
        }
    }

    // --- System Events ---

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Timber.i("onNewIntent ++")
        handleIntent(intent)
        Timber.i("onNewIntent --")
    }

    open fun goToEditProfile(v: View?) {
        Timber.i("goToEditProfile ++")

        val intent = Intent(this, EditMyAccountActivity::class.java)
        startActivity(intent)

        Timber.i("goToEditProfile --")
    }

    /**
     * Back always goes to pressBackAgainToExit, and final stops variants from overriding it.
     */
    final override fun handleBackPressed() {
        pressBackAgainToExit()
    }

    /**
     * Codes 10001 and 10002 are only logged, and 3232 shows a toast only on RESULT_OK. Code 140 is
     * consumed with no action, and only other codes reach the superclass.
     */
    final override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        Timber.i("onActivityResult ++")

        when (requestCode) {
            10001,
            10002 -> {
                Timber.d("onActivityResult PaymentConstants: %s", resultCode)
            }

            3232 -> {
                if (resultCode == RESULT_OK) {
                    Toast.makeText(
                        this,
                        getString(StringRes.sent_successful),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            140 -> {
            }

            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }

        Timber.i("onActivityResult --")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("onCreate ++")

        super.onCreate(savedInstanceState)

        // This main-looper handler must be created before the postDelayed call at the end of
        // onCreate.
        handler = Handler(Looper.getMainLooper())

        E2EGroupSenderKeyUtil.awaitSessionId()

        val title = this.getString(StringRes.app_name)
        val subtitle = this.getString(StringRes.sign_in)
        BiometricPromptCompat.authenticate(
            this,
            title,
            subtitle,
            true,
            false,
            false,
            "",
            null
        )

        IntentFactory.sendRegistration(this)

        Executor.ex(DashboardTask(this, 1))

        Timber.d("onCreate --")

        // ChatActionRunnable with code 7 runs on the main thread 3000 ms after this point.
        handler.postDelayed(ChatActionRunnable(7), 3000L)
    }

    final override fun onCreateOptionsMenu(menu: Menu): Boolean {
        Timber.i("onCreateOptionsMenu")
        menuInflater.inflate(MenuRes.dashboard, menu)

        val settings = menu.findItem(ViewIds.settings)

        // Settings are shown only for the RUSSIAN_CHAT variant
        if (settings != null) {
            // This code only ever makes Settings visible. For other variants, its visibility is
            // whatever the menu resource declares.
            if (DialerConstants.variant == DialerService.DialerVariant.RUSSIAN_CHAT) {
                settings.isVisible = true
            }
        }

        // Search Setup
        val searchItem = menu.findItem(ViewIds.app_bar_search)
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        // searchView is reset first, so a menu without the search item leaves it null and the
        // setup below is skipped.
        searchView = null

        if (searchItem != null) {
            val sv = searchItem.actionView as SearchView
            searchView = sv

            Timber.i("setSearchCursorColorToAccent ++")
            val autoComplete =
                sv.findViewById<AutoCompleteTextView>(androidx.appcompat.R.id.search_src_text)
            try {
                // This writes the private cursor resource field of the query text. If autoComplete
                // is null or the field cannot be found or set, the exception lands in the catch.
                TextView::class.java.getDeclaredField("mCursorDrawableRes").apply {
                    isAccessible = true
                    set(autoComplete, DrawableIds.cursor)
                }
            } catch (e: Exception) {
                // Reflection failed; the default cursor stays
            }
            Timber.i("setSearchCursorColorToAccent --")
        }

        searchView?.let { sv ->
            changeSearchIcon()
            sv.setSearchableInfo(searchManager.getSearchableInfo(this.componentName))
            sv.setIconifiedByDefault(true)
            // With Int.MAX_VALUE as the cap, the expanded search view is not limited in width.
            sv.maxWidth = Int.MAX_VALUE

            // Text Listener
            sv.setOnQueryTextListener(ProfileInfoMultiHandler(this, 7))

            // Focus Listener (AGNI variant only)
            if (DialerConstants.variant == DialerService.DialerVariant.AGNI) {
                sv.setOnQueryTextFocusChangeListener(
                    com.google.android.material.datepicker.SearchFocusListener(this, 3)
                )
            }
        }

        return true
    }

    override fun onDestroy() {
        Timber.e("onDestroy ++")
        // Loader id 0 is destroyed and dashboardReceiver, registered in prepareDashboard, is
        // unregistered before presence and call cleanup.
        LoaderRegistry.getInstance(this).destroyLoader(0)

        Executor.ex(ChatActionRunnable(2))
        unregisterReceiver(dashboardReceiver)

        PreferenceDataManager.setDialerRunning(false)

        // The published presence is built from the stored status and note, with 0 for the other
        // two arguments.
        CallMessageSender.getInstance().publishPresenceStatus(
            0,
            MessageTypes.getAvailabilityFromOnlineStatus(
                PreferenceDataManager.getPresenceStatus()
            ),
            0,
            PreferenceDataManager.getPresenceNote()
        )

        dashboardActive = false
        Timber.d("hasCall: %s", CallSession.getInstance().hasCall())

        // With a call in progress, a broadcast goes to DialerServiceRestarter. Otherwise an
        // endCall event is dispatched with no data.
        if (CallSession.getInstance().hasCall()) {
            // Keep service alive if in call
            val intent = Intent()
            intent.action = "com.elvalio.itelmobiledialer.service.restartservice"
            intent.setClass(this, DialerServiceRestarter::class.java)
            intent.setPackage(this.packageName)
            sendBroadcast(intent)
        } else {
            DialerEventHook.getInstance()
                .dispatchEvent(DialerEvent.endCall, null)
        }

        Timber.e("onDestroy --")
        // super.onDestroy runs last, so every cleanup step above runs while the activity has not
        // yet finished being destroyed.
        super.onDestroy()
    }

    override fun onPause() {
        // Because of the check inside dismissNoInternetAlert, this dismisses the alert only when
        // SIP is registered.
        dismissNoInternetAlert()
        super.onPause()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            ViewIds.settings -> {
                val intent = Intent(this, SettingsActivity::class.java)
                startActivity(intent)
                return true
            }
        }

        // Only settings is handled. Every other item returns false, so normal menu handling
        // continues for it.
        return false
    }

    final override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val settingsItem = menu.findItem(ViewIds.settings)

        if (settingsItem != null) {
            if (DialerConstants.variant == DialerService.DialerVariant.RUSSIAN_CHAT) {
                settingsItem.setVisible(true)
            }
        }
        // The menu must contain app_bar_search, because findItem's result is used without a null
        // check. searchView is replaced on every prepare.
        val searchItem = menu.findItem(ViewIds.app_bar_search)
        searchItem.isVisible = searchMenuVisible
        searchView = searchItem.actionView as SearchView?
        return true
    }

    final override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    final override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * If this activity is registered on tabLayout, selecting the tab reaches onTabSelected. That
     * call skips the page switch, since the pager already shows this position, but still runs the
     * call-tab cleanup and the search refresh.
     */
    final override fun onPageSelected(position: Int) {
        currentPage = position
        tabLayout.getTabAt(currentPage)?.select()

        handleToolbar()
        setupListeners()
        updatePresence()
    }

    override fun onResume() {
        super.onResume()

        Timber.i("onResume ++")

        if (FeatureFlags.refreshOnResume) {
            Executor.ex(ChatActionRunnable(3))
        }

        // Sync Badge & Logic
        AppIconNotification.setCountInAppIcon()
        // refreshTabs runs on every resume, before the unseen counts are updated.
        refreshTabs()

        // Check if we are restoring a Chat Window
        if (intent.getIntExtra("im_window", 0) == 1) {
            openWindowTab = 1
            intent.removeExtra("im_window")
        }

        try {
            updateUnseenCounts()

            // Page 1 is used here directly, not one of the tab indices.
            if (openWindowTab == 1) {
                viewPager.currentItem = 1
                openWindowTab = 0
            }

            Timber.i("startAppServices ++")
            DialerUtils.startContactSyncIfNotRunning(this)
            Timber.i("startAppServices --")

        } catch (e: Exception) {
            e.printStackTrace()
        }

        Timber.d("onResume --")
    }

    // --- TabLayout Listeners ---

    final override fun onTabReselected(tab: TabItem) {}

    final override fun onTabSelected(tab: TabItem) {
        // Only switch pages when the page actually changed
        if (viewPager.currentItem != tab.position) {
            // invalidateOptionsMenu makes onPrepareOptionsMenu run again, which re-reads
            // searchMenuVisible and rebinds searchView.
            invalidateOptionsMenu()

            // Update State
            currentPage = tab.position

            viewPager.currentItem = currentPage

            Timber.i("handleKeyboardHiding ++")
            searchView?.let { sv ->
                sv.clearFocus()
                val imm =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // With HIDE_IMPLICIT_ONLY, the keyboard is hidden only if the user did not open it
                // explicitly.
                imm.hideSoftInputFromWindow(sv.windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
            }

            Timber.i("handleKeyboardHiding --")
        }

        // Switching to the Call Tab clears missed call notifications
        if (tab.position == callTabIndex) {
            val callerCache = MissedCallNotifier.callerCache
            for (number in callerCache.keys) {
                val notificationId = callerCache[number] as Int?
                if (notificationId != null) {
                    NotificationChannelManager.instance.cancelNotification(notificationId)
                }
            }

            // Clear & Refresh
            callerCache.clear()
            MissedCallNotifier.tagCache.clear()
            MissedCallNotifier.groupCache.clear()
            MissedCallCounter.clearCount()
            MissedCallCounter.sendSignalToDashBoard()
        }

        // --- SEARCH INTEGRATION ---
        // Sync the global search state with the new active tab.
        updateSearchEvent()
        currentSearchEvent?.let { event ->
            // Clear any previous filter text
            SearchState.query = ""
            SearchState.event = event

            // Tell all search listeners to refresh their lists
            for (f in SearchState.listeners) {
                (f as BaseSearchFragment).performSearch(
                    event,
                    SearchState.query
                )
            }
        }
    }

    final override fun onTabUnselected(tab: TabItem) {}

    /**
     * This adds the activity to DialerEventHook; prepareDashboard calls it once.
     */
    final override fun registerDialerListener() {
        DialerEventHook.getInstance().addListener(this)
    }

    /**
     * This returns false for every event, so this base class handles none.
     */
    final override fun performOnEvent(event: DialerEvent, data: EventData?): Boolean {
        return false
    }

    // --- Hooks implemented by subclasses ---

    abstract fun openCallScreen()

    abstract fun onAppReady()

    /**
     * setupUi runs late in prepareDashboard, after the pager and toolbar are ready.
     */
    abstract fun setupUi()

    /**
     * setupListeners and updatePresence run at the end of prepareDashboard and again on every page
     * selection.
     */
    abstract fun setupListeners()

    /**
     * This is called on every onResume.
     */
    abstract fun refreshTabs()

    /**
     * This must assign pagerAdapter, which prepareDashboard sets on the pager right afterwards.
     */
    abstract fun setupAdapters()

    abstract fun registerReceivers()

    abstract fun setupToolbar()

    abstract fun setupNavigation()

    /**
     * prepareDashboard calls this before setupToolbar. It does nothing unless overridden.
     */
    open fun setItemPosition() {}

    // The per-page method: the title and header icons of currentPage.
    open fun handleToolbar() = setupToolbar()

    abstract fun updatePresence()

    abstract fun onTabChangedHook(newPosition: Int)

    abstract fun onTabScrolledHook(position: Int)
}
