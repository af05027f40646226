/*
 * Sets up the whole app when its process starts. attachBaseContext installs split and secondary
 * dex support before any other code runs. onCreate then fills many shared static configuration
 * holders (features, calls, sign-up, dialer, payments, chat, UI, codecs, logging). In most
 * sections it sets fields on a builder and then copies them into the static holder. It then
 * registers preferences, notification channels, counters and a receiver, and loads the call
 * session by reflection. The process lifecycle callbacks mark the app as visible or hidden,
 * onTerminate stops the file log executors, and the companion object holds static state shared
 * across the app.
 */
package com.elvalio.itelmobiledialer.base

import alerts.NotificationHelper
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import app.common.constants.AppDefaults
import appconfig.CallScreenSettings
import app.common.constants.CallSettings
import appconfig.ChatLauncherBuilder
import app.common.constants.CodecSettings
import appconfig.DebugConfig
import app.common.constants.DialerSettings
import app.common.constants.Dimens
import app.common.constants.FeatureFlags
import appconfig.FeatureFlagsBuilder
import appconfig.GroupSettingsBuilder
import appconfig.LogSettings
import appconfig.MessageSettingsBuilder
import app.common.constants.MiscSettings
import appconfig.MorePageConfig
import app.common.constants.PendingList
import appconfig.SettingsPageBuilder
import app.common.constants.SignUpSettings
import app.common.constants.StatusSettings
import app.common.constants.SupportTypes
import app.common.constants.ToneSettings
import app.signal.ChatLauncher
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.apputil.chat.Controllable
import com.solnetro.base.apputil.config.ViewConfig
import com.solnetro.base.apputil.module_contractor.callEvent.AbsCallEventHook
import com.solnetro.base.data.UnseenMessageCounter
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.model.LiveLocationTarget
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.other.MissedCallCounter
import com.solnetro.base.util.Toaster
import com.solnetro.base.util.SNTPHelper
import com.elvalio.api.fileApi.FileApiManager
import com.elvalio.droidrecorder.RecorderType
import com.elvalio.itelmobiledialer.config.ITelPaymentApiType
import com.elvalio.itelmobiledialer.config.MorePageItemsConfigurator.MorePageOptions
import com.elvalio.itelmobiledialer.config.NatureTypeConfig.NID_VERIFICATION_PROMPT_TYPE
import com.elvalio.itelmobiledialer.config.RechargeMethod
import com.elvalio.itelmobiledialer.imbackend.WebSocketManager
import com.elvalio.itelmobiledialer.service.firebase.FCMTokenWorker
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs
import com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioSampleRate
import com.elvalio.itelmobiledialer.signalling.configuration.AppUsersType
import com.elvalio.itelmobiledialer.signalling.configuration.SubscriptionType
import com.elvalio.itelmobiledialer.signalling.configuration.TransportType
import com.elvalio.itelmobiledialer.signalling.data.PresenceState
import com.elvalio.itelmobiledialer.types.AccountViewType
import com.elvalio.itelmobiledialer.types.ChatWindowBottomType
import com.elvalio.itelmobiledialer.types.ContactPickerType
import com.elvalio.itelmobiledialer.types.DashboardTab
import com.elvalio.itelmobiledialer.types.DashboardType
import com.elvalio.itelmobiledialer.types.DefaultToneType
import com.elvalio.itelmobiledialer.types.DialerType
import com.elvalio.itelmobiledialer.types.FabType
import com.elvalio.itelmobiledialer.types.GuiType
import com.elvalio.itelmobiledialer.types.IMHistoryFetcherType
import com.elvalio.itelmobiledialer.types.Language
import com.elvalio.itelmobiledialer.types.SignUpType
import com.elvalio.itelmobiledialer.ui2.backup.BackupConfig
import com.elvalio.itelmobiledialer.util.DialerIntentSender
import com.elvalio.logger.Timber
import dialer.DialerProfile
import diagnostics.LoggingOptions
import display.BadgeFeature
import display.UiFeatures
import features.GroupSettings
import features.RechargeFeature
import app.signal.ServiceFlags
import features.SettingsPage
import logging.DebugLogTree
import logging.LogTree
import logging.LogTrees
import app.common.constants.ChatFlags
import messaging.MessageSettings
import app.notification.NotificationChannelManager
import app.privacy.PrivacyUtils
import app.res.StringRes
import setup.SetupTask
import splitcompat.SplitCompatManager
import toggle.FeatureToggle
import java.util.Arrays

/**
 * Serves both as the Application and as an observer of the whole process lifecycle. Because
 * onCreate registers it with ProcessLifecycleOwner, onStart and onStop track the app as a whole
 * coming to the foreground or going to the background, not any single activity.
 */
class BaseApplication : MultiDexApplication(), DefaultLifecycleObserver {

    /**
     * Built with this application during construction, but it receives activity events only after
     * onCreate registers it.
     */
    val lifecycleCallbacks = AppLifecycleCallbacks(this)

    var currentActivity: Activity? = null

    override fun attachBaseContext(base: Context) {
        // The platform calls attachBaseContext before onCreate. Both installs go here so that
        // classes loaded from splits or secondary dex files can be found by the time onCreate
        // first refers to them. MultiDex.install loads the secondary dex files on platforms
        // without built-in multidex support.
        super.attachBaseContext(base)
        SplitCompatManager.install(base, false)
        MultiDex.install(base)
    }

    override fun onCreate() {
        super<MultiDexApplication>.onCreate()
        Log.d("BaseApplication", "onCreate called")

        // ProcessLifecycleOwner sends ON_START when the first activity starts and ON_STOP shortly
        // after the last one stops. Those events reach onStart and onStop below.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // The shared AppContext receives this application and its display name before any of the
        // configuration below runs.
        AppContext.getAccess().setContext(this)
        AppContext.getAccess().setName(resources.getString(StringRes.app_name))
        // The application object lives as long as the process, so the socket manager keeps a
        // context that outlives any single activity.
        WebSocketManager.context = this
        // From here on, every activity created in the process reports its lifecycle events to
        // lifecycleCallbacks.
        registerActivityLifecycleCallbacks(lifecycleCallbacks)

        /** App features configuration */
        val featureBuilder = FeatureFlagsBuilder()
        // Several of these flags are assigned a second time further down. FeatureFlags is filled
        // only after the last assignment, so the later value is the one copied over.
        featureBuilder.oneWayCall = false
        featureBuilder.messaging = true
        featureBuilder.signUp = false
        featureBuilder.chatPrivacy = true
        featureBuilder.jettyWebSocket = false
        featureBuilder.audioVideoCall = true
        featureBuilder.paidCall = true
        featureBuilder.video = true
        featureBuilder.imChat = true
        featureBuilder.aboutApp = true
        featureBuilder.rating = true
        featureBuilder.shortcut = true
        featureBuilder.numberActivation = true
        featureBuilder.inAppNotification = true
        featureBuilder.whatIsNew = true
        featureBuilder.showChatWithAdmin = false
        featureBuilder.serverRecording = true
        featureBuilder.imHistory = true
        // The value 50 is passed on unchanged to FeatureFlags.messageLength.
        featureBuilder.messageLength = 50
        featureBuilder.headset = true
        // countryCodes is the builder's static list, not a fresh one. Both a code entry and a name
        // entry are appended to it, and the same list is later assigned to
        // FeatureFlags.ALLOWED_COUNTRIES.
        val countryCodes = FeatureFlagsBuilder.countryCodes
        countryCodes.add("BD")
        countryCodes.add("Bangladesh")
        // These five assignments override the earlier ones. FeatureFlags therefore receives
        // signUp, oneWayCall and jettyWebSocket as true, and chatPrivacy and messaging as false.
        featureBuilder.signUp = true
        featureBuilder.oneWayCall = true
        featureBuilder.jettyWebSocket = true
        featureBuilder.chatPrivacy = false
        featureBuilder.messaging = false
        // Some FeatureFlags fields get fixed values directly. The rest are copied from
        // featureBuilder, so each copied field carries the builder's final value. For example,
        // FeatureFlags.messaging ends up false.
        FeatureFlags.isCallEnabled = true
        FeatureFlags.groupChatEnabled = true
        FeatureFlags.chatEnabled = true
        FeatureFlags.contactsEnabled = true
        FeatureFlags.dialpadEnabled = true
        FeatureFlags.callLogEnabled = true
        FeatureFlags.fileSharingEnabled = true
        FeatureFlags.paidCallEnabled = featureBuilder.paidCall
        FeatureFlags.audioVideoCall = featureBuilder.audioVideoCall
        FeatureFlags.messaging = featureBuilder.messaging
        FeatureFlags.video = featureBuilder.video
        FeatureFlags.stickersEnabled = true
        FeatureFlags.imChat = featureBuilder.imChat
        FeatureFlags.rating = featureBuilder.rating
        FeatureFlags.shortcut = featureBuilder.shortcut
        FeatureFlags.pushNotificationEnabled = true
        FeatureFlags.presenceEnabled = true
        FeatureFlags.typingIndicatorEnabled = true
        FeatureFlags.numberActivation = featureBuilder.numberActivation
        FeatureFlags.inAppNotification = featureBuilder.inAppNotification
        FeatureFlags.whatIsNew = featureBuilder.whatIsNew
        FeatureFlags.imHistory = featureBuilder.imHistory
        FeatureFlags.messageLength = featureBuilder.messageLength
        FeatureFlags.headset = featureBuilder.headset
        FeatureFlags.ALLOWED_COUNTRIES = countryCodes
        FeatureFlags.signUpEnabled = featureBuilder.signUp
        FeatureFlags.showChatWithAdmin = featureBuilder.showChatWithAdmin
        FeatureFlags.oneWayCall = featureBuilder.oneWayCall
        FeatureFlags.aboutApp = featureBuilder.aboutApp
        FeatureFlags.chatPrivacy = featureBuilder.chatPrivacy
        FeatureFlags.serverRecording = featureBuilder.serverRecording
        FeatureFlags.jettyWebSocket = featureBuilder.jettyWebSocket
        FeatureFlags.readReceiptEnabled = true
        // The More page offers Voicemail (MorePageOptions.Voicemail below), so the call forwarding
        // screen shows its voicemail row and asks for its status.
        FeatureFlags.voiceMailSupported = true

        /** Call related configuration */
        val numberPrefixes = ArrayList<String>()
        // The audio conference limit comes from the SIPProvider singleton, while the video
        // conference limit is fixed at 4 below.
        val maxConferenceCallParticipants = SIPProvider.getInstance().maxConferenceCallParticipants
        // Both prefixes go to CallSettings.specialPrefixes in this order.
        numberPrefixes.add("8809660")
        numberPrefixes.add("09660")
        CallSettings.audioCallEnabled = true
        CallSettings.videoCallEnabled = true
        CallSettings.isPaidCall = true
        CallSettings.enableAudioConference = true
        CallSettings.enableCallHold = true
        CallSettings.enableCallTransfer = true
        CallSettings.enableSpeaker = true
        CallSettings.enableMute = true
        CallSettings.bluetoothEnabled = true
        CallSettings.enableDtmf = true
        CallSettings.callWaitingEnabled = true
        // No default caller id is configured.
        CallSettings.defaultCallerId = null
        CallSettings.enableCallRecord = true
        CallSettings.enableVideoConference = true
        CallSettings.specialPrefixes = numberPrefixes
        // These video and audio numbers are passed through unchanged: 640 by 480 at 20 frames per
        // second, a maximum video bitrate of 512, and an audio start bitrate of 32.
        CallSettings.videoWidth = 640
        CallSettings.videoHeight = 480
        CallSettings.videoFps = 20
        CallSettings.videoMaxBitrate = 512
        CallSettings.audioStartBitrate = 32
        CallSettings.maxAudioCallParticipants = maxConferenceCallParticipants
        CallSettings.maxVideoCallParticipants = 4
        CallSettings.hdVideoEnabled = true

        val signUpCountries = ArrayList<String>()
        // The sign-up type is an enum constant, and the one-entry country list becomes
        // SignUpSettings.signUpSteps.
        val signUpType = SignUpType.ITEL_OTP_IN_MESSAGE___NUMBER
        signUpCountries.add("BD")
        SignUpSettings.signUpType = signUpType
        SignUpSettings.requireOtp = true
        // SignUpSettings.allowSignUp is false even though FeatureFlags.signUpEnabled received true
        // above. They are separate fields and each keeps its own value.
        SignUpSettings.allowSignUp = false
        SignUpSettings.verifyEmail = true
        SignUpSettings.signUpSteps = signUpCountries

        val recentList = ArrayList<DashboardTab>()
        val favList = ArrayList<DashboardTab>()

        // The tabs go to DialerSettings.recentList in this order; favList, holding only
        // DIALPAD, goes to favoriteList.
        recentList.addAll(Arrays.asList(
            DashboardTab.CALL,
            DashboardTab.CONTACT,
            DashboardTab.DIALPAD,
            DashboardTab.CHAT,
            DashboardTab.MORE))

        favList.addAll(Arrays.asList(DashboardTab.DIALPAD))

        DialerSettings.dialerType = DialerType.Regular
        DialerSettings.showDialpad = true
        DialerSettings.showTabs = true
        DialerSettings.syncContacts = true
        DialerSettings.nidVerificationEnabled = true
        DialerSettings.nidPromptType = NID_VERIFICATION_PROMPT_TYPE.ALWAYS
        DialerSettings.roamingAlert = true
        DialerSettings.showContacts = true
        DialerSettings.forwardCalls = true
        DialerSettings.callWaiting = true
        DialerSettings.vibrateOnCall = true
        // The default dashboard tab, CALL, is also the first entry of recentList.
        DialerSettings.dashboardTab = DashboardTab.CALL
        DialerSettings.imHistoryFetcher = IMHistoryFetcherType.WEB_SOCKET
        DialerSettings.recentList = recentList
        DialerSettings.favoriteList = favList
        DialerSettings.fabType = FabType.TO_CONTACT
        DialerSettings.dndEnabled = true
        DialerSettings.autoConnect = true
        DialerSettings.recordCalls = true

        //For PaymentApi Selection
        val mList = ArrayList<RechargeMethod>()
        mList.add(RechargeMethod.ITelPaymentApi)
        MiscSettings.rechargeEnabled = true
        MiscSettings.paymentApiEnabled = true
        MiscSettings.cardPaymentEnabled = true
        MiscSettings.mobileBankingEnabled = false
        MiscSettings.voucherRechargeEnabled = false
        MiscSettings.onlinePaymentEnabled = true
        MiscSettings.showRechargeHistory = true
        // The payment retry count of 10 is stored unchanged in MiscSettings.
        MiscSettings.retryCount = 10
        MiscSettings.paymentApi = ITelPaymentApiType.SSLCOMMERZ
        RechargeFeature.enabled = true

        val languages = ArrayList<Language>()
        languages.add(Language.Device)
        languages.add(Language.Bangla)
        languages.add(Language.English)
        // The languages are appended to the shared PendingList.pending in the order Device, Bangla,
        // English.
        PendingList.pending.addAll(languages)

        ServiceFlags.sipMessaging = true
        ServiceFlags.imSync = true
        ServiceFlags.websocketEnabled = true
        ServiceFlags.analyticsEnabled = true
        ServiceFlags.usageStats = true
        ServiceFlags.crashReport = true
        ServiceFlags.locationTracking = true
        ServiceFlags.databaseService = true
        // the free (app to app) call of the call options and contact details is the audio/video call
        ServiceFlags.freeCallEnabled = FeatureFlags.audioVideoCall

        ChatFlags.chatEnabled = true
        ChatFlags.multimediaMessaging = true
        ChatFlags.messageRetry = true
        ChatFlags.offlineMode = true
        ChatFlags.fileUpload = true
        ChatFlags.encryption = true
        ChatFlags.groupMessaging = true
        ChatFlags.broadcastMessaging = true
        ChatFlags.messageSearch = true
        ChatFlags.robustChat = true
        ChatFlags.archiveChat = true
        ChatFlags.backup = true
        ChatFlags.messageForwarding = true

        val supportedAudio = ArrayList<Int>()
        val supportedVideo = ArrayList<Int>()
        // Each codec support list holds exactly one entry.
        supportedAudio.add(0)
        supportedVideo.add(8)
        SupportTypes.holdSupported = true
        SupportTypes.muteSupported = true
        SupportTypes.speakerSupported = true
        SupportTypes.dtmfSupported = true
        SupportTypes.transferSupported = true
        SupportTypes.recordSupported = true
        SupportTypes.supportedAudio = supportedAudio
        SupportTypes.supportedVideo = supportedVideo

        UiFeatures.showStatus = true
        UiFeatures.showProfilePicture = true
        UiFeatures.showLastSeen = true
        UiFeatures.showVideoButton = true
        UiFeatures.showCallButton = true
        UiFeatures.showFavourites = true
        UiFeatures.showRecents = true
        UiFeatures.showChatButton = true
        UiFeatures.showOnlineIndicator = true
        UiFeatures.showBlockOption = true

        // Each option added to the list is switched on by its matching flag
        val morePage = MorePageConfig.builder()
        morePage.options.add(MorePageOptions.Recharge)
        // Each show flag is set right after its option is added, and Dimens receives these flags
        // further down.
        morePage.showRecharge = true
        morePage.options.add(MorePageOptions.BalanceTransfer)
        morePage.showBalanceTransfer = true
        morePage.options.add(MorePageOptions.Packages)
        morePage.showPackages = true
        morePage.options.add(MorePageOptions.Rates)
        morePage.showRates = true
        morePage.options.add(MorePageOptions.Settings)
        morePage.showSettings = true
        morePage.options.add(MorePageOptions.Referral)
        morePage.showReferral = true
        morePage.options.add(MorePageOptions.Invite)
        morePage.showInvite = true
        morePage.options.add(MorePageOptions.Support)
        morePage.showSupport = true
        morePage.options.add(MorePageOptions.About)
        morePage.showAbout = true
        // From MyAccount onward, options are only appended to the list; no matching show flag is
        // set for them in this method.
        morePage.options.add(MorePageOptions.MyAccount)
        morePage.options.add(MorePageOptions.RechargeReport)
        morePage.options.add(MorePageOptions.Voicemail)
        morePage.options.add(MorePageOptions.BillPay)
        morePage.options.add(MorePageOptions.NewsFeed)
        morePage.options.add(MorePageOptions.EarnCredit)
        morePage.options.add(MorePageOptions.VideoStream)
        morePage.options.add(MorePageOptions.Status)
        morePage.options.add(MorePageOptions.DID)
        morePage.options.add(MorePageOptions.CallerId)
        morePage.options.add(MorePageOptions.TopUp)
        morePage.options.add(MorePageOptions.Balance)
        morePage.options.add(MorePageOptions.CallForwarding)
        morePage.options.add(MorePageOptions.PhoneSettings)
        morePage.options.add(MorePageOptions.PrivacyOptions)
        morePage.options.add(MorePageOptions.TermsAndConditions)
        morePage.options.add(MorePageOptions.ChangeDashBoard)
        morePage.options.add(MorePageOptions.SignOut)
        morePage.options.add(MorePageOptions.ShareLog)
        // The column count of 2 becomes Dimens.gridSpanCount below.
        morePage.columnCount = 2
        morePage.useCustomOptions = true
        // headerEnabled is not set in this method, so Dimens gets the builder's initial
        // value.
        Dimens.headerEnabled = morePage.headerEnabled
        Dimens.gridSpanCount = morePage.columnCount
        Dimens.packagesEnabled = morePage.showPackages
        Dimens.ratesEnabled = morePage.showRates
        // with rates offered, a paid call first asks for its rate and shows it (CallTask)
        crypto.FieldMath.showCallRate = morePage.showRates
        Dimens.rechargeEnabled = morePage.showRecharge
        Dimens.balanceTransferEnabled = morePage.showBalanceTransfer
        Dimens.inviteEnabled = morePage.showInvite
        Dimens.referralEnabled = morePage.showReferral
        Dimens.settingsEnabled = morePage.showSettings
        Dimens.supportEnabled = morePage.showSupport
        Dimens.aboutEnabled = morePage.showAbout
        // useCustomOptions is set to true just above, so Dimens.options always gets the
        // morePage.options list holding the 28 options added here, in this order. The empty list
        // is taken only when the flag is false.
        if (morePage.useCustomOptions) {
            Dimens.options = morePage.options
        } else {
            Dimens.options = ArrayList()
        }

        // An option is only switched on here while it has not been locked yet
        val launcherBuilder = ChatLauncherBuilder()
        launcherBuilder.barcode = true
        // Whatever the lock test decides, the next assignment sets imageCapture to true without
        // any condition, and then the lock is set. The same pattern is used for video, audio,
        // contact and document selection, so all five reach ChatLauncher as true.
        if (!launcherBuilder.imageCaptureLocked) {
            launcherBuilder.imageCapture = true
        }
        launcherBuilder.imageCapture = true
        launcherBuilder.imageCaptureLocked = true
        launcherBuilder.galleryImageSelection = true
        if (!launcherBuilder.videoCaptureLocked) {
            launcherBuilder.videoCapture = true
        }
        launcherBuilder.videoCapture = true
        launcherBuilder.videoCaptureLocked = true
        launcherBuilder.scheduleMessage = true
        launcherBuilder.galleryVideoSelection = true
        if (!launcherBuilder.audioCaptureLocked) {
            launcherBuilder.audioCapture = true
        }
        launcherBuilder.audioCapture = true
        launcherBuilder.audioCaptureLocked = true
        launcherBuilder.galleryAudioSelection = true
        if (!launcherBuilder.contactSelectionLocked) {
            launcherBuilder.contactSelection = true
        }
        launcherBuilder.contactSelection = true
        launcherBuilder.contactSelectionLocked = true
        launcherBuilder.locationShare = true
        if (!launcherBuilder.galleryDocSelectionLocked) {
            launcherBuilder.galleryDocSelection = true
        }
        launcherBuilder.galleryDocSelection = true
        launcherBuilder.galleryDocSelectionLocked = true
        // All eleven ChatLauncher fields are copied from the builder, and each of them was set to
        // true above.
        ChatLauncher.barcode = launcherBuilder.barcode
        ChatLauncher.imageCapture = launcherBuilder.imageCapture
        ChatLauncher.galleryImageSelection = launcherBuilder.galleryImageSelection
        ChatLauncher.videoCapture = launcherBuilder.videoCapture
        ChatLauncher.galleryVideoSelection = launcherBuilder.galleryVideoSelection
        ChatLauncher.audioCapture = launcherBuilder.audioCapture
        ChatLauncher.galleryAudioSelection = launcherBuilder.galleryAudioSelection
        ChatLauncher.contactSelection = launcherBuilder.contactSelection
        ChatLauncher.locationShare = launcherBuilder.locationShare
        ChatLauncher.galleryDocSelection = launcherBuilder.galleryDocSelection
        ChatLauncher.scheduleMessage = launcherBuilder.scheduleMessage

        // The four logging switches are set on the builder and then copied one by one into the
        // static LogSettings fields.
        val logOptions = LogSettings.builder()
        logOptions.verbose = true
        logOptions.writeToFile = true
        logOptions.includeThreadInfo = true
        logOptions.includeTimestamp = true
        LogSettings.verbose = logOptions.verbose
        LogSettings.writeToFile = logOptions.writeToFile
        LogSettings.includeThreadInfo = logOptions.includeThreadInfo
        LogSettings.includeTimestamp = logOptions.includeTimestamp
        // tags is never set in this method, so the builder's initial value is used. The cast
        // allows null, but it throws ClassCastException if the field holds something other than an
        // ArrayList.
        LogSettings.tags = logOptions.tags as ArrayList<String>?

        val screenBuilder = CallScreenSettings.builder()
        screenBuilder.proximitySensorEnabled = true
        screenBuilder.keepScreenOn = true
        // The proximity sensor and keep-screen-on values come from the builder, while
        // showCallTimer is set directly.
        CallScreenSettings.proximitySensorEnabled = screenBuilder.proximitySensorEnabled
        CallScreenSettings.keepScreenOn = screenBuilder.keepScreenOn
        CallScreenSettings.showCallTimer = true

        val groupBuilder = GroupSettingsBuilder()
        groupBuilder.groupAdminEnabled = true
        groupBuilder.groupChatEnabled = true
        groupBuilder.groupCreationEnabled = true
        groupBuilder.groupCallEnabled = true
        groupBuilder.groupInviteLinkEnabled = true
        // All five group switches are set to true on the builder and copied across unchanged.
        GroupSettings.groupCallEnabled = groupBuilder.groupCallEnabled
        GroupSettings.groupChatEnabled = groupBuilder.groupChatEnabled
        GroupSettings.groupCreationEnabled = groupBuilder.groupCreationEnabled
        GroupSettings.groupAdminEnabled = groupBuilder.groupAdminEnabled
        GroupSettings.groupInviteLinkEnabled = groupBuilder.groupInviteLinkEnabled

        val engineConfig = appconfig.SwitchSet(2)
        engineConfig.c = true
        engineConfig.b = true
        engineConfig.d = true
        engineConfig.store()

        // Every settings-page switch below is assigned twice, and the second value is the one
        // copied into SettingsPage. For example, showLanguage goes from false to true and
        // showRingtone from true to false. The final values are: showLanguage, showBlockedList and
        // showTheme true; showRingtone, showNotifications, showPrivacy, showDataUsage and
        // showChatBackup false.
        val settingsBuilder = SettingsPageBuilder()
        settingsBuilder.showNotifications = true
        settingsBuilder.showPrivacy = true
        settingsBuilder.showBlockedList = false
        settingsBuilder.showChatBackup = true
        settingsBuilder.showDataUsage = true
        settingsBuilder.showTheme = false
        settingsBuilder.showLanguage = false
        settingsBuilder.showRingtone = true
        settingsBuilder.showLanguage = true
        settingsBuilder.showRingtone = false
        settingsBuilder.showNotifications = false
        settingsBuilder.showPrivacy = false
        settingsBuilder.showBlockedList = true
        settingsBuilder.showDataUsage = false
        settingsBuilder.showTheme = true
        settingsBuilder.showChatBackup = false
        // SettingsPage.showAccount, showAbout, showProfile, showCallSettings, showChatSettings,
        // showHelp and showLogout are set directly to true rather than taken from the builder.
        SettingsPage.showAccount = true
        SettingsPage.showAbout = true
        SettingsPage.showProfile = true
        SettingsPage.showLanguage = settingsBuilder.showLanguage
        SettingsPage.showRingtone = settingsBuilder.showRingtone
        SettingsPage.showPrivacy = settingsBuilder.showPrivacy
        SettingsPage.showBlockedList = settingsBuilder.showBlockedList
        SettingsPage.showCallSettings = true
        SettingsPage.showNotifications = settingsBuilder.showNotifications
        SettingsPage.showChatSettings = true
        SettingsPage.showHelp = true
        SettingsPage.showLogout = true
        SettingsPage.showChatBackup = settingsBuilder.showChatBackup
        SettingsPage.showDataUsage = settingsBuilder.showDataUsage
        SettingsPage.showTheme = settingsBuilder.showTheme

        val engineConfig1 = appconfig.SwitchSet(1)
        engineConfig1.b = true
        engineConfig1.c = true
        engineConfig1.d = true
        engineConfig1.store()

        // The result of build() is not stored here. withContactList, withGroupDetails and
        // withAccountView are each called twice with the same argument. Help and support uses
        // GuiType.CallMama, the dashboard uses DashboardType.AGNI, and the call window uses
        // GuiType.Agni.
        ViewConfig.newBuilder()
            .withDashboard(DashboardType.AGNI)
            .withCallWindow(GuiType.Agni)
            .withChatList(GuiType.Alaap)
            .withDialPad(GuiType.Alaap)
            .withCallLogList(GuiType.Alaap)
            .withContactList(GuiType.Alaap)
            .withContactPicker(ContactPickerType.Head)
            .withMessageBubble(GuiType.Alaap)
            .withAccessNumber(GuiType.Alaap)
            .withDIDSettings(GuiType.Alaap)
            .withProfileInfoUpdatePage(GuiType.Alaap)
            .withChatCreatorContactPicker(GuiType.Alaap)
            .withChatWindowBottomType(ChatWindowBottomType.Alaap)
            .withDialog(GuiType.Alaap)
            .withGroupDetails(GuiType.Alaap)
            .withHelpAndSupport(GuiType.CallMama)
            .withPackagePlans(GuiType.Alaap)
            .withSettings(GuiType.Alaap)
            .withAccountView(AccountViewType.MAXI)
            .withContactDetailsType(GuiType.Alaap)
            .withRechargeReport(GuiType.Alaap)
            .withEditProfile(GuiType.Alaap)
            .withUserWiseFullCallLogType(GuiType.Alaap)
            .withLogin(GuiType.Alaap)
            .withAccount(GuiType.Alaap)
            .withDialPaid(GuiType.Alaap)
            .withContactList(GuiType.Alaap)
            .withRechargeWindow(GuiType.Alaap)
            .withCallRate(GuiType.Alaap)
            .withSignUp(GuiType.Alaap)
            .withContactListView(GuiType.Alaap)
            .withGroupDetails(GuiType.Alaap)
            .withBalanceTransfer(GuiType.Alaap)
            .withAccountView(AccountViewType.MAXI)
            .withAbout(GuiType.Alaap)
            .build()

        // Each toggle is created with false, switched to false and then to true, so commit()
        // always sees enabled set to true.
        val toggle5 = FeatureToggle(5, false)
        toggle5.enabled = false
        toggle5.enabled = true
        toggle5.commit()
        // The new SetupTask instance is not kept in a variable.
        SetupTask(23)
        BadgeFeature.enabled = true
        val toggle6 = FeatureToggle(6, false)
        toggle6.enabled = false
        toggle6.enabled = true
        toggle6.commit()
        val toggle7 = FeatureToggle(7, false)
        toggle7.enabled = false
        toggle7.enabled = true
        toggle7.commit()

        // messageDelete and messageReactions are each assigned twice. The later values are the
        // ones copied below, so messageDelete ends false and messageReactions ends true.
        val messageBuilder = MessageSettingsBuilder()
        messageBuilder.messageDelete = true
        messageBuilder.messageReactions = false
        messageBuilder.typingIndicator = true
        messageBuilder.messageEdit = true
        messageBuilder.deliveryReports = true
        messageBuilder.readReceipts = true
        messageBuilder.messageDelete = false
        messageBuilder.messageReactions = true
        MessageSettings.deliveryReports = messageBuilder.deliveryReports
        MessageSettings.readReceipts = messageBuilder.readReceipts
        MessageSettings.typingIndicator = messageBuilder.typingIndicator
        MessageSettings.messageEdit = messageBuilder.messageEdit
        // Voice, location, sticker and GIF messages are switched off directly here, and link
        // preview is switched on, without going through the builder.
        MessageSettings.voiceMessages = false
        MessageSettings.locationMessages = false
        MessageSettings.messageDelete = messageBuilder.messageDelete
        MessageSettings.stickerMessages = false
        MessageSettings.gifMessages = false
        MessageSettings.linkPreview = true
        MessageSettings.messageReactions = messageBuilder.messageReactions

        // The three presence states are added in the order Online, Busy, Away. The builder's
        // first, second and third lists therefore hold their entries in that order.
        val statusBuilder = StatusSettings.builder()
        val online = PresenceState.Online
        statusBuilder.addPresence(online.value, online.text)
        val busy = PresenceState.Busy
        statusBuilder.addPresence(busy.value, busy.text)
        val away = PresenceState.Away
        statusBuilder.addPresence(away.value, away.text)
        val statusValues = statusBuilder.first as ArrayList<Int>
        // toList() copies each builder list, so later changes to the builder's lists do not reach
        // StatusSettings. statusNames is built by looking up each stored value with
        // PresenceState.getState and taking its text. With the three states above, that gives the
        // texts of Online, Busy and Away in that order.
        StatusSettings.statusOptionsLive = statusValues.toList()
        StatusSettings.statusNames = statusValues.map { PresenceState.getState(it).text }
        StatusSettings.statusOptions = (statusBuilder.second as ArrayList<String>).toList()
        StatusSettings.statusIcons = (statusBuilder.third as ArrayList<Int>).toList()

        val defaultTone = DefaultToneType.APP_DEFAULT
        // ToneSettings.defaultTone gets APP_DEFAULT, while defaultToneCopy separately gets SYSTEM.
        ToneSettings.defaultTone = defaultTone
        ToneSettings.defaultToneCopy = DefaultToneType.SYSTEM
        ToneSettings.toneVolume = 3

        val audioBuilder = AppDefaults.createDefaults()
        // sampleRate goes to AppDefaults.sampleRate and audioSampleRate to AudioSampleRate; they are separate fields,
        // here 16000 and SAMPLE_RATE_8000.
        audioBuilder.sampleRate = 16000
        audioBuilder.channels = 0
        audioBuilder.audioSampleRate = AudioSampleRate.SAMPLE_RATE_8000
        val recorderBuilder = appconfig.RecorderConfig.builder()
        recorderBuilder.target = RecorderType.Original
        // A recorder config targeting RecorderType.Original is built from its own builder and
        // stored in the audio builder. It ends up in AppDefaults.httpClient below.
        audioBuilder.recorderConfig = appconfig.RecorderConfig(recorderBuilder)
        val backupBuilder = BackupConfig.builder()
        // This toggle also ends with enabled set to true. It is wrapped in the switches object
        // that becomes the backup builder's first value, and the resulting BackupConfig is later
        // copied to AppDefaults.backupManager.
        val backupToggle = FeatureToggle(2, false)
        backupToggle.enabled = false
        backupToggle.enabled = true
        backupBuilder.first = androidx.compose.foundation.layout.AudioProcessingSwitches(backupToggle)
        audioBuilder.backupConfig = BackupConfig(backupBuilder)
        AppDefaults.sampleRate = audioBuilder.sampleRate
        AppDefaults.channels = audioBuilder.channels
        // Each cast below needs the builder field to hold the named type or null. jobQueue is not set in
        // this method, so AppDefaults.jobQueue gets the builder's initial jobQueue.
        AppDefaults.audioSampleRate = audioBuilder.audioSampleRate as AudioSampleRate?
        AppDefaults.backupManager = audioBuilder.backupConfig as BackupConfig?
        AppDefaults.jobQueue = audioBuilder.jobQueue as BackupConfig?
        AppDefaults.httpClient = audioBuilder.recorderConfig as appconfig.RecorderConfig?

        val codecBuilder = CodecSettings.createDefaultConfig()
        codecBuilder.appUsersType = AppUsersType.USE_PHONE_CONTACT
        // A single WEB_SOCKET value is used for the SIP, XMPP and active transports.
        val transport = TransportType.WEB_SOCKET
        codecBuilder.xmppTransport = transport
        codecBuilder.activeTransport = transport
        val audioCodecs = arrayOf(
            AudioCodecs.CODEC_OPUS,
            AudioCodecs.CODEC_G729,
            AudioCodecs.CODEC_G711_ALAW,
            AudioCodecs.CODEC_G711_ULAW)
        // The default codec is stored as OPUS's value and is copied to CodecSettings.opusValue
        // below.
        codecBuilder.defaultCodec = AudioCodecs.CODEC_OPUS.value()
        codecBuilder.adaptiveBuffer = true
        codecBuilder.sipTransport = transport
        codecBuilder.subscriptionType = SubscriptionType.SIP_USERNAME_WITH_NUMBER
        // codecsAll holds four codecs with OPUS first. The fallback list holds the same codecs in
        // the same order but without OPUS.
        codecBuilder.codecsAll = audioCodecs
        codecBuilder.codecsFallback = arrayOf(AudioCodecs.CODEC_G729, AudioCodecs.CODEC_G711_ALAW, AudioCodecs.CODEC_G711_ULAW)
        CodecSettings.adaptiveBuffer = codecBuilder.adaptiveBuffer
        CodecSettings.opusValue = codecBuilder.defaultCodec
        // The SIP, XMPP and active transports all receive the same WEB_SOCKET value. codecsPriority
        // is not set in this method, so it keeps the builder's initial value. Each cast needs the
        // field to hold the named type or null.
        CodecSettings.sipTransport = codecBuilder.sipTransport as TransportType?
        CodecSettings.xmppTransport = codecBuilder.xmppTransport as TransportType?
        CodecSettings.activeTransport = codecBuilder.activeTransport as TransportType?
        CodecSettings.appUsersType = codecBuilder.appUsersType as AppUsersType?
        CodecSettings.subscriptionType = codecBuilder.subscriptionType as SubscriptionType?
        CodecSettings.codecsAll = codecBuilder.codecsAll as Array<AudioCodecs>?
        CodecSettings.codecsFallback = codecBuilder.codecsFallback as Array<AudioCodecs>?
        CodecSettings.codecsPriority = codecBuilder.codecsPriority as Array<AudioCodecs>?
        CodecSettings.ipv6Support = false

        // debugOn is set to false, and the debug logging options have all four switches turned off
        // before being wrapped and copied into DebugConfig.
        val debugBuilder = DebugConfig.builder()
        debugBuilder.debugOn = false
        val debugLogging = LoggingOptions.create()
        debugLogging.writeToFile = false
        debugLogging.verbose = false
        debugLogging.includeThreadInfo = false
        debugLogging.includeTimestamp = false
        debugBuilder.loggingOptions = LoggingOptions(debugLogging)
        DebugConfig.debugOn = debugBuilder.debugOn
        DebugConfig.loggingOptions = debugBuilder.loggingOptions as LoggingOptions?

        val dialerProfileItems = ArrayList<Any?>()
        val dialerBuilder = DialerProfile.builder()
        dialerBuilder.items = null
        // dialerType is assigned twice, so DialerProfile receives EXPRESS_PLATINUM. items goes
        // from null to the new empty list, so DialerProfile.items is empty rather than null.
        dialerBuilder.dialerType = com.elvalio.itelmobiledialer.signalling.configuration.DialerType.EXPRESS_GOLD
        dialerBuilder.dialerType = com.elvalio.itelmobiledialer.signalling.configuration.DialerType.EXPRESS_PLATINUM
        dialerBuilder.items = dialerProfileItems
        DialerProfile.items = dialerBuilder.items as ArrayList<Any?>?
        DialerProfile.dialerType =
            dialerBuilder.dialerType as com.elvalio.itelmobiledialer.signalling.configuration.DialerType?

        PreferenceDataManager.register(this)
        PrivacyUtils.initDefaultPrivacy(this)

        Executor.ex(AppStartupTask(this))

        // The manager is built only while no instance exists yet, so later passes keep the first
        // one. The system NotificationManager is fetched only on Android O and later, where
        // notification channels exist. The channel map is filled, initialize() is called, and only
        // after that is the manager published to NotificationChannelManager.instance.
        if (NotificationChannelManager.instance == null) {
            val c = NotificationChannelManager()
            c.notificationHelper = NotificationHelper(applicationContext)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                c.notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            }
            val channelMap = NotificationChannelManager.channelMap
            // The keys 0 to 3 map to the call, message, missed-call and general channels, in that
            // order.
            channelMap.put(0, NotificationChannelManager.callChannel)
            channelMap.put(1, NotificationChannelManager.messageChannel)
            channelMap.put(2, NotificationChannelManager.missedCallChannel)
            channelMap.put(3, NotificationChannelManager.generalChannel)
            c.initialize()
            Timber.w("Context used to initialize app notification management %s", applicationContext)
            NotificationChannelManager.instance = c
        }

        // The toast builder is set to the INFO log level before build().
        Toaster.getBuilder(this).logLevel(Toaster.LogLevel.INFO).build()
        Supplier.initialize(this)

        DialerIntentSender.application = this
        // The map is sized by the number of RequestType values, but only three request types are
        // given an entry. Each one maps to the action string used to start that kind of call.
        val length = Controllable.RequestType.values().size
        DialerIntentSender.requestHandlers = HashMap<Any?, Any?>(length)
        DialerIntentSender.requestHandlers.put(Controllable.RequestType.AUDIO_CALL, "startcall")
        DialerIntentSender.requestHandlers.put(Controllable.RequestType.VIDEO_CALL, "startvideocall")
        DialerIntentSender.requestHandlers.put(Controllable.RequestType.PAID_CALL, "startpaidcall")

        MissedCallCounter.register(this)
        // ContextCompat.RECEIVER_NOT_EXPORTED keeps this receiver from getting broadcasts sent by
        // other apps. It receives only the dashboard intent action named in the filter.
        androidx.core.content.ContextCompat.registerReceiver(this, app.dialer.tasks.IconCountReceiver(),
            android.content.IntentFilter("com.elvalio.itelmobiledialer.dashboardintent"), androidx.core.content.ContextCompat.RECEIVER_NOT_EXPORTED)
        UnseenMessageCounter.register(this)

        // DebugConfig.debugOn was set to false from debugBuilder above, so this branch runs only
        // if that static value was changed by the steps in between.
        val debugOn = DebugConfig.debugOn
        Log.d("Logger", "configureTimber debugOn: " + debugOn + ", writeLogToFile: false, context: " + this)
        if (debugOn) {
            // Plant the debug tree only once
            var debugTreePlanted = false
            // The loop only records whether any planted tree is a DebugLogTree. The cast throws if
            // planted() does not return a List.
            for (tree in LogTrees.planted() as List<LogTree>) {
                if (tree is DebugLogTree) {
                    debugTreePlanted = true
                }
            }
            if (!debugTreePlanted) {
                Timber.Forest.plant(DebugLogTree())
            }
            // The current thread's stack is written to the log one frame per line, under a line of
            // dashes.
            val stackTrace = Thread.currentThread().stackTrace
            val traceBuilder = StringBuilder("------------------------------------------------\n")
            for (element in stackTrace) {
                traceBuilder.append(element.toString())
                traceBuilder.append("\n")
            }
            Log.d("Logger", "$traceBuilder, " + arrayOf<Any>())
        }

        // The location service's notification channel is created by SNTPHelper with this
        // application as context.
        SNTPHelper.createNotificationChannelForLocationService(this)

        // The call module is looked up by name
        Timber.d("initializeCallSession ++")
        try {
            // The call session class is found by name, and its static INSTANCE field is read with
            // a null receiver. Its initCallSession method is then called with no arguments. Any
            // exception from these steps, including the class not being present, is logged, and
            // onCreate carries on without a call session.
            val aClass = Class.forName("com.solnetro.base.callrtc.ui.CallSessionWebRTC")
            val instance = aClass.getDeclaredField("INSTANCE").get(null)
            val initCallSessionMethod = aClass.getDeclaredMethod("initCallSession")
            initCallSessionMethod.invoke(instance)
        } catch (e: Exception) {
            Timber.e("initializeCallSession error: %s", e.message)
        }
        Timber.d("initializeCallSession --")
    }

    override fun onStart(owner: LifecycleOwner) {
        // Runs each time the app as a whole comes to the foreground. Besides marking the app
        // visible, it starts the FCM token worker again on every such transition.
        AppContext.getAccess().setAppVisible(true)
        FCMTokenWorker.initFCMTokenWorker(this)
        Timber.d("onStart called...")
    }

    override fun onStop(owner: LifecycleOwner) {
        // Runs when the last activity has stopped, and marks the app as no longer visible.
        AppContext.getAccess().setAppVisible(false)
        Timber.d("onStop called...")
    }

    /**
     * Android calls onTerminate only in emulated process environments, not on real devices. The
     * toaster and the Executor are destroyed first, and the superclass call comes last.
     */
    override fun onTerminate() {
        Toaster.destroy()
        Executor.destroy()
        // The enabled flag is checked once before taking the lock on the FileApiManager class and
        // again after. The tracker's interval is cleared and both the tracker and the dumper are
        // switched off. shutdown() stops each executor from taking new tasks, while tasks already
        // submitted still run.
        if (FileApiManager.enabled) {
            synchronized(FileApiManager::class.java) {
                if (FileApiManager.enabled) {
                    val logTracker = FileApiManager.logTracker
                    logTracker.interval = null
                    logTracker.enabled = false
                    val logDumper = FileApiManager.logDumper
                    logDumper.enabled = false
                    logDumper.dumpExecutor.shutdown()
                    logDumper.scheduleExecutor.shutdown()
                }
            }
        }
        super.onTerminate()
    }

    companion object {
        @JvmField
        var sessionReady = false
        @JvmField
        var pendingCount = 0
        @JvmField
        var appVisible = false
        /** The live location shares this user is sending, one target each. */
        @JvmField
        var pendingItems: ArrayList<LiveLocationTarget> = ArrayList<LiveLocationTarget>()
        /** The same list as pendingItems, under the name the location service reads. */
        var liveLocationToTargets: ArrayList<LiveLocationTarget>
            get() = pendingItems
            set(value) {
                // Assigning through either name replaces the one backing list, so pendingItems and
                // liveLocationToTargets always refer to the same list.
                pendingItems = value
            }
        @JvmField
        var callEventHook: AbsCallEventHook? = null
        @JvmField
        var callRecordingEnabled: Boolean = false
    }

    // The call event hook is loaded by name; a no-op hook is handed out while it cannot be loaded
    val callHooks: AbsCallEventHook
        get() {
            // The first successful access loads the hook class by name, creates it with its
            // no-argument constructor and caches it in the companion. If loading fails, a new
            // NoOpCallEventHook is returned and the field stays null, so the next access tries to
            // load the class again.
            if (callEventHook == null) {
                try {
                    callEventHook = Class.forName("com.solnetro.base.callrtc.CallEventHook").newInstance() as AbsCallEventHook
                    Timber.d("CallEventHook: initialized!")
                } catch (e: Exception) {
                    Timber.e("class error: %s", e.message)
                    return NoOpCallEventHook()
                }
            }
            // Here the field was either already set or was just assigned by the successful load
            // above.
            return callEventHook!!
    }
}
