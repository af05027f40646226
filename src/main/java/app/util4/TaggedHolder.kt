package app.util4

import android.content.ClipData
import android.content.Intent
import android.hardware.camera2.CameraDevice
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem

import androidx.appcompat.app.m0_2
import androidx.appcompat.app.n0_2
import androidx.appcompat.widget.z0_2
import androidx.compose.animation.core.Animations
import androidx.compose.animation.core.FloatAnimationSpec
import androidx.compose.animation.core.FloatSpringSpec
import androidx.compose.foundation.lazy.layout.o0_2
import androidx.compose.ui.layout.l0_2
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.view.h_2
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.work.impl.model.t_2
import androidx.work.impl.model.w_2

import async.CompletionCallback

import cache.KeyDigestUpdater

import com.bumptech.glide.load.engine.k_2
import com.bumptech.glide.load.engine.o_2
import com.google.android.material.internal.g_2
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.splitinstall.internal.q_2
import com.google.gson.Gson
import com.huawei.hms.support.api.entity.location.updates.RequestLocationUpdatesResponse
import com.huawei.location.RequestLocationUpdatesTaskCall
import com.huawei.location.router.RouterResponse
import com.huawei.location.router.entity.StatusInfo
import com.koushikdutta.async.u
import com.solnetro.base.apputil.Util
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.apputil.config.ViewConfig
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.R
import com.elvalio.itelmobiledialer.dialer.dialpad.DialpadUser
import com.elvalio.itelmobiledialer.profile.logout.LogoutHelper
import com.elvalio.itelmobiledialer.sdkdb.SDKDatabase_Impl
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.itelmobiledialer.types.GuiType
import com.elvalio.itelmobiledialer.types.IMHistoryFetcherType
import com.elvalio.itelmobiledialer.ui.activity.about.AboutActivity
import com.elvalio.itelmobiledialer.ui.activity.more_help.HelpActivity
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.EditMyAccountActivity
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.MyAccountActivity
import com.elvalio.itelmobiledialer.ui.activity.settings.SettingsActivity
import com.elvalio.itelmobiledialer.ui.activity.webview.WebViewActivity
import com.elvalio.itelmobiledialer.ui.feature.balance_transfer.BalanceTransferActivity
import com.elvalio.itelmobiledialer.ui.feature.did.callerid.CallerIDSelectionActivity
import com.elvalio.itelmobiledialer.ui.feature.did.numbers.DIDNumbersActivity
import com.elvalio.itelmobiledialer.ui.feature.invite.InviteFriendActivity
import com.elvalio.itelmobiledialer.ui.feature.packages.PackageActivity
import com.elvalio.itelmobiledialer.ui.feature.packages.PackageHomeActivity
import com.elvalio.itelmobiledialer.ui.feature.packages.outcall.OutCallPackageActivity
import com.elvalio.itelmobiledialer.ui.feature.packages.outcall.active_package.ActiveOutCallPackageFragment
import com.elvalio.itelmobiledialer.ui.feature.rates.RatesActivity
import com.elvalio.itelmobiledialer.ui.feature.recharge_options.RechargeOptionsActivity
import com.elvalio.itelmobiledialer.ui.feature.recharge_options.report.RechargeReportActivity
import com.elvalio.itelmobiledialer.ui.feature.referral.ReferralActivity
import com.elvalio.itelmobiledialer.ui.feature.topup.report.TopUpLogReportActivity
import com.elvalio.itelmobiledialer.ui.feature.voice_mail.VoiceMailActivity
import com.elvalio.itelmobiledialer.ui2.backup.BackupCallback
import com.elvalio.itelmobiledialer.ui2.dashboard.SaluteCybTelDashboardActivity
import com.elvalio.itelmobiledialer.util.IndexedDelegate
import com.elvalio.itelmobiledialer.util.NetworkUtils
import com.elvalio.logger.Timber

import app.helper.DialerUtils

import config.DialerConfig

import core.SourceBinding
import core.SourceModule
import core.TaggedDelegate
import core.TaggedFactory

import app.notification.Memoizer

import futures.ResultCallback

import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.IllegalFormatException
import java.util.Locale
import java.util.Objects

import com.solnetro.base.im.theWindow.ChatWindowActivity

import location.RouterCallback

import menu.MenuCloseListener
import menu.MenuItemCallback
import menu.MenuModel

import messaging.HistoryFetchSettings
import messaging.MessagingConfig

import org.xmlpull.v1.XmlPullParserException

import pool.ObjectFactory

import session.SessionInfoProvider

import app.web.WebViewLauncher

import wiring.LinkedProvider

import xmlconfig.XmlConfigParser
import xmlconfig.XmlSectionHandler
import androidx.recyclerview.widget.RecyclerView

/**
 * Each constructor stores one object in value and a kind tag; every interface method casts value
 * to the type its own constructor stored. Calling a method on a holder built by a different
 * constructor fails with ClassCastException.
 */
class TaggedHolder : q_2, SessionInfoProvider, MenuCloseListener, z0_2, ResultCallback, Animations, h_2, ListUpdateCallback,
    XmlSectionHandler, ObjectFactory, KeyDigestUpdater, g_2, MenuItemCallback, RouterCallback, CompletionCallback, hooks.DynamicDataHook {

    @JvmField
    val value: Any?
    @JvmField
    val kind: Int

    constructor(`object`: Any?, kind: Int) {
        this.kind = kind
        this.value = `object`
    }

    /**
     * Kind 24. Each provider is built from the ones before it, so this order must be kept.
     * Memoizing each one means every dependency is created once and then shared.
     */
    constructor(module: SourceModule) {
        this.kind = 24
        val moduleProvider = org.bouncycastle.jcajce.util.a_2(module, 19)
        val firstProvider = Memoizer.memoize(TaggedDelegate(moduleProvider, 20))
        val linkedProvider = Memoizer.memoize(LinkedProvider(moduleProvider, 8, firstProvider, false))
        val delegateProvider = Memoizer.memoize(IndexedDelegate(moduleProvider, 24))
        val combinedProvider = Memoizer.memoize(w_2(22, linkedProvider, delegateProvider, moduleProvider, false))
        this.value = Memoizer.memoize(TaggedFactory(combinedProvider, 25))
    }

    /**
     * Kind 25. The value becomes the prefix for the log methods. For example, uid 10123, pid 4567
     * and "Split" give "UID: [10123]  PID: [4567] Split", with two spaces before PID.
     */
    constructor(s: String) {
        this.kind = 25
        var uid: Int = android.os.Process.myUid()
        var pid = android.os.Process.myPid()
        this.value = "UID: [" + uid + "]  PID: [" + pid + "] " + s
    }

    override fun zza_4(): Any {
        return SourceBinding.of((value as SourceModule).source)
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }

    constructor(database: SDKDatabase_Impl) {
        this.kind = 0
        this.value = database
        androidx.work.impl.model.b_2(database, 7)
        t_2(database, 1)
        t_2(database, 2)
        androidx.work.impl.model.h_2(database, 20)
    }

    companion object {
        @JvmStatic
        fun format(
            packageName: String, template: String,
            vararg args: Any?
        ): String {
            var message = template
            // The template is formatted only when args are given, so a template containing a
            // literal '%' and no args passes through unchanged. Locale.US keeps numbers the same
            // on every device locale.
            if (args.isNotEmpty()) {
                try {
                    message = String.format(Locale.US, template, *args)
                } catch (e: IllegalFormatException) {
                    android.util.Log.e("PlayCore", "Unable to format " + template, e)
                    // A bad format never throws to the caller; the raw args are appended instead.
                    // For example, "n=%d" with "a" gives "n=%d [a]".
                    message = template + " [" + TextUtils.join(", ", args) + "]"
                }
            }
            // The result reads "prefix : message".
            return packageName + " : " + message
        }
    }

    constructor(cameraDevice: CameraDevice, handler: Handler) {
        this.kind = 7
        this.value =
            when (Build.VERSION.SDK_INT) {
                in 28..Int.MAX_VALUE -> androidx.camera.camera2.internal.compat.l_2(
                    Objects.requireNonNull(cameraDevice), null
                )

                else -> androidx.camera.camera2.internal.compat.k_2(
                    cameraDevice,
                    IndexedDelegate(handler, 8)
                )
            }
    }

    constructor(
        font: androidx.compose.ui.text.font.j_2,
        layout: l0_2,
        layoutDirection: LayoutDirection,
    ) {
        this.kind = 14
        this.value = TaggedDelegate(11)
    }

    /**
     * Kind 21. Four bytes hold exactly one Int, which is the only thing updateDigest writes.
     */
    constructor() {
        this.kind = 21
        this.value = ByteBuffer.allocate(4)
    }

    /**
     * Kind 15. toString and the ContentInfo accessors depend on this kind.
     */
    constructor(contentInfo: ContentInfo) {
        this.kind = 15
        value = contentInfo
    }

    override fun k(): ContentInfo {
        return value as ContentInfo
    }

    constructor(f: Float, f2: Float) {
        this.kind = 10
        this.value = FloatSpringSpec(f, f2, 0.01f)
    }

    /**
     * The index is ignored, so every index returns the same object.
     */
    override fun get(index: Int): FloatAnimationSpec {
        return value as FloatSpringSpec
    }

    fun logInfo(template: String, vararg args: Any?) {
        // The level is checked first so the message is not formatted when the level is off. All
        // four log methods share the "PlayCore" tag and need a holder built from a String.
        if (android.util.Log.isLoggable("PlayCore", Log.INFO)) {
            android.util.Log.i(
                "PlayCore",
                format(value as String, template, *args)
            )
        }
    }

    fun logWarning(template: String, vararg args: Any?) {
        if (android.util.Log.isLoggable("PlayCore", Log.WARN)) {
            android.util.Log.w(
                "PlayCore",
                format(value as String, template, *args)
            )
        }
    }

    override fun h(i: Int) {

    }

    override fun onChanged(positionStart: Int, count: Int, payload: Any?) {
        (value as RecyclerView.Adapter<*>).notifyItemRangeChanged(positionStart, count, payload)
    }

    override fun onInserted(positionStart: Int, count: Int) {
        (value as RecyclerView.Adapter<*>).notifyItemRangeInserted(positionStart, count)
    }

    override fun onRemoved(positionStart: Int, count: Int) {
        (value as RecyclerView.Adapter<*>).notifyItemRangeRemoved(positionStart, count)
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        (value as RecyclerView.Adapter<*>).notifyItemMoved(fromPosition, toPosition)
    }

    @Throws(IOException::class, XmlPullParserException::class)
    override fun reportSplitInstallErrors() {
        (value as XmlConfigParser).readSection(
            "split-install-errors",
            TaggedDelegate(value as XmlConfigParser, 16)
        )
    }

    override fun create(): Any {
        var holder: o0_2 = value as o0_2
        return k_2(holder.c as o_2, holder.d as BackupCallback)
    }

    override fun updateDigest(
        id: ByteArray,
        data: Any?,
        messageDigest: MessageDigest
    ) {
        // A null data value adds nothing to the digest, not even the id.
        val pageSize = data as Int?
        if (pageSize != null) {
            messageDigest.update(id)
            // The 4-byte buffer is shared by every call. The lock keeps one caller's position
            // reset and putInt from overlapping another's.
            synchronized(value as ByteBuffer) {
                ((value as ByteBuffer) as Buffer).position(0)
                // ByteBuffer is big-endian by default, so 256 adds the bytes 00 00 01 00.
                messageDigest.update(
                    (value as ByteBuffer)
                        .putInt(pageSize).array()
                )
            }
        }
    }

    override fun onMenuClosed(menu: MenuModel, allMenusAreClosing: Boolean) {
        // When a submenu closes, the panel that owns its root menu is the one acted on.
        var root: MenuModel = menu.rootMenu()
        var isSubMenu = root !== menu
        var target = if (isSubMenu) root else menu
        var delegate = value as n0_2
        var panels = delegate.Z
        // A null panel list gives size 0, so no panel is found and nothing happens.
        var size = panels?.size ?: 0

        var panel: m0_2? = panels?.let { candidates ->
            (0 until size).map { i ->
                val candidate = candidates[i]
                // The first panel whose menu is the target wins.
                if (candidate != null && candidate.h === target)
                    candidate
                else
                    null
            }.filterNotNull().firstOrNull()
        }

        if (panel != null)
            if (isSubMenu) {
                // For a submenu, r runs before t, and t is always passed true.
                delegate.r(panel.a, panel, root)
                delegate.t(panel, true)
            } else {
                delegate.t(panel, allMenusAreClosing)
            }
    }

    override fun onMenuChange(menu: MenuModel) {

    }

    override fun onSubMenuOpened(subMenu: MenuModel): Boolean {
        // Only root menus notify the window callback. The result is always true.
        if (subMenu === subMenu.rootMenu()) {
            val delegate = (value as n0_2)

            if (delegate.M) {
                // Tell the window callback that the action bar menu (feature 108) opened
                val cb = delegate.l.callback
                if (cb != null && !delegate.H1) {
                    cb.onMenuOpened(108, subMenu)
                }
            }
        }
        return true
    }

    override fun executeResponse(response: RouterResponse) {
        (value as RequestLocationUpdatesTaskCall).doExecute(response)
    }

    override fun sendEmptyLocationResult() {
        // An empty location response is serialized and reported with status 0 and "success".
        val rlur = RequestLocationUpdatesResponse()
        val str = Gson().toJson(rlur)
        val statusInfo = StatusInfo(0, 0, "success")
        val routerResponse = RouterResponse(str, statusInfo)
        (value as RequestLocationUpdatesTaskCall).onComplete(routerResponse)
    }

    override fun onSuccess(result: Any?) {

    }

    override fun onFailure(exception: Throwable) {
        (value as androidx.camera.core.o0_2).close()
    }

    override fun p(i: Int) {

    }

    override fun onNavigationItemSelected(
        menu: MenuModel,
        menuItem: MenuItem
    ): Boolean {
        var isHandled = false;
        var guiActivity = (value as NavigationView).j

        // With no j, the result is false and the drawer stays open. Otherwise the result is true
        // for every id, including unknown ones.
        return if (guiActivity != null) {
            isHandled = true
            var activity: SaluteCybTelDashboardActivity =
                guiActivity as SaluteCybTelDashboardActivity
            var id = menuItem.itemId

            val intent = if (id == R.id.nav_caller_id) {
                Intent(activity, CallerIDSelectionActivity::class.java)
            } else if (id == R.id.nav_did) {
                Intent(activity, DIDNumbersActivity::class.java)
            } else if (id == R.id.nav_recharge) {
                Intent(activity, RechargeOptionsActivity::class.java)
            } else if (id == R.id.nav_topup) {
                Intent(activity, TopUpLogReportActivity::class.java)
            } else if (id == R.id.nav_packages) {
                // This flag chooses between the two package screens.
                if (org.apache.commons.compress.archivers.sevenz.a_2.b)
                    Intent(activity, PackageActivity::class.java)
                else
                    Intent(activity, PackageHomeActivity::class.java)
            } else if (id == R.id.nav_rates) {
                Intent(activity, RatesActivity::class.java)
            } else if (id == R.id.nav_account) {
                Intent(activity, MyAccountActivity::class.java)
            } else if (id == R.id.nav_support) {
                if (ViewConfig.getHelpAndSupport() == GuiType.ExpressCloudTalk) {
                    Intent(activity, HelpActivity::class.java)
                } else if (ViewConfig.getHelpAndSupport() == GuiType.CallMama) {
                    Intent(activity, HelpActivity::class.java)
                } else {
                    // When there is no support extension, nothing opens, but the drawer still
                    // closes.
                    if (SIPProvider.getInstance().SUPPORT_EXTENSION != null) {
                        val number: String = SIPProvider.getInstance().SUPPORT_EXTENSION.toString()
                        val fetcherType: IMHistoryFetcherType? = HistoryFetchSettings.fetcherType
                        val messagingEnabled = MessagingConfig.enabled
                        ChatWindowActivity.start(activity, number, null, false, false, false, null)
                    }
                    null
                }
            } else if (id == R.id.nav_about) {
                Intent(activity, AboutActivity::class.java)
            } else if (id == R.id.nav_chats) {
                Util.goToWhatsAppWindow(activity, Supplier.getString(R.string.supportChatNumber))
                null
            } else if (id == R.id.nav_settings) {
                Intent(activity, SettingsActivity::class.java)
            } else if (id == R.id.nav_balance_transfer) {
                Intent(activity, BalanceTransferActivity::class.java)
            } else if (id == R.id.nav_refer) {
                Intent(activity, ReferralActivity::class.java)
            } else if (id == R.id.nav_invite) {
                Intent(activity, InviteFriendActivity::class.java)
            } else if (id == R.id.nav_profile) {
                val stability = EditMyAccountActivity.stability
                Intent(activity, EditMyAccountActivity::class.java)
            } else {
                val stability = WebViewActivity.stability
                if (id == R.id.nav_cab_booking) {
                    WebViewLauncher.open(
                        activity,
                        "https://www.booking-partner.example",
                        activity.resources.getString(R.string.cab_booking),
                        true
                    )
                    null
                } else if (id == R.id.nav_flight_hotel_booking) {
                    WebViewLauncher.open(
                        activity,
                        "https://www.booking-partner.example",
                        activity.resources.getString(R.string.flight_hotel_booking),
                        true
                    )
                    null
                } else if (id == R.id.nav_share) {
                    val intent = Intent()
                    intent.action = Intent.ACTION_SEND
                    intent.type = "text/plain"
                    intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.invitationText))
                    intent
                } else if (id == R.id.nav_voice_mail) {
                    Intent(activity, VoiceMailActivity::class.java)
                } else if (id == R.id.nav_logout) {
                    LogoutHelper(activity).logout(false)
                    null
                } else if (id == R.id.nav_schedule_roaming) {
                    Executor.ex(androidx.appcompat.app.u(activity, 4))
                    null
                } else if (id == R.id.nav_outcall_pack) {
                    Intent(activity, OutCallPackageActivity::class.java).apply {
                        putExtra(
                            "fragment_class_name",
                            ActiveOutCallPackageFragment::class.java.name
                        )
                    }
                } else if (id == R.id.nav_faq) {
                    WebViewLauncher.open(activity, Supplier.getString(R.string.faqLink), Supplier.getString(R.string.help_faq), true)
                    null
                } else if (id == R.id.nav_recharge_history) {
                    Intent(activity, RechargeReportActivity::class.java)
                } else if (id == R.id.nav_footer) {
                    val networkStability = NetworkUtils.stability
                    if (Util.isNetworkAvailable(activity)) {
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://www.dialer-provider.example/terms-and-conditions")
                        )
                    } else {
                        DialerUtils.showNoInternetDialog(activity)
                        null
                    }
                } else
                    null
            }

            // A null intent means the branch already acted by itself, or had nothing to open.
            if (intent != null) activity.startActivity(intent)
            (activity.binding.drawer as DrawerLayout).c()
            isHandled
        } else {
            isHandled
        }
    }

    /**
     * On Huawei devices without Play services, the HMS id is used only if it is longer than 32
     * characters. Failing that, a non-empty GCM id is used; otherwise the HMS id is returned even
     * when it is empty or short. For example, a 20-character HMS id with an empty GCM id returns
     * the 20-character id. All other devices always get the GCM id.
     */
    fun getRegistrationId(): String {
        val manufacturer: String = Build.MANUFACTURER
        Timber.w("Device MANUFACTURER: $manufacturer")
        var hmsRegistrationId = PreferenceDataManager.quickGet("hms_registration_id", "");
        var gcmRegistrationId = PreferenceDataManager.quickGet("gcm_registration_id", "")

        return if (manufacturer.equals("huawei", ignoreCase = true) && !Util.isGooglePlayServicesAvailable(
                value as DialerService
            )) {
            if (!TextUtils.isEmpty(hmsRegistrationId) && hmsRegistrationId.length > 32) {
                return hmsRegistrationId;
            } else if (!TextUtils.isEmpty(gcmRegistrationId)) {
                return gcmRegistrationId
            }
            return hmsRegistrationId
        } else {
            PreferenceDataManager.quickGet("gcm_registration_id", "")
        }
    }

    fun getRegistrationProvider(): String {
        val manufacturer: String = Build.MANUFACTURER
        Timber.w("Device MANUFACTURER: $manufacturer")
        var hmsRegistrationId =
            PreferenceDataManager.quickGet("hms_registration_id", "");
        var gcmRegistrationId = PreferenceDataManager.quickGet("gcm_registration_id", "")
        // This mirrors getRegistrationId so the provider name matches the returned id. When both
        // ids are empty, the answer is "HMS".
        return if (manufacturer.equals(
                "huawei",
                ignoreCase = true
            ) && !Util.isGooglePlayServicesAvailable(value as DialerService)
        ) {
            if (!TextUtils.isEmpty(hmsRegistrationId) && hmsRegistrationId.length > 32) {
                return "HMS";
            } else if (!TextUtils.isEmpty(gcmRegistrationId)) {
                return "GMS";
            }
            return "HMS";
        } else {
            "GMS";
        }
    }

    override fun m(): Int {
        return (value as ContentInfo).source
    }

    override fun i(): ClipData {
        return (value as ContentInfo).clip
    }

    override fun getFlags(): Int {
        return (value as ContentInfo).flags
    }

    fun isServiceActive(): Boolean {
        return DialerService.active
    }

    override fun toString() =
        when (kind) {
            // Only kind 15 has its own text; other kinds use Object.toString.
            15 -> "ContentInfoCompat{" + (value as ContentInfo) + "}"
            else -> super.toString()
        }

    fun isReadyToSendSubscribe(): Boolean {
        return PreferenceDataManager.getIsReadyToSendSubscribe()
    }

    fun readDialerVariant() {
        val variant: DialerService.DialerVariant? = DialerConfig.variant
    }

    fun buildDialpadUser(): DialpadUser {
        val userName = PreferenceDataManager.getUserName()
        var userPassword = PreferenceDataManager.getUserPassword()
        var authUserName: String? = null
        if (!TextUtils.isEmpty(PreferenceDataManager.getAuthUserName()))
            authUserName = PreferenceDataManager.getAuthUserName()

        val messagingEnabled = MessagingConfig.enabled
        val displayName = PreferenceDataManager.getUserName()
        val phoneNumber = PreferenceDataManager.getUserPhoneNo()

        val user = DialpadUser()
        user.authUserName = authUserName
        user.userName = userName
        user.password = userPassword
        user.displayName = displayName
        user.phoneNumber = phoneNumber
        // These fallbacks run in order. The phone fallback comes after the display-name fallback,
        // so when display name and phone are both empty, both end up as the user name.
        if (TextUtils.isEmpty(authUserName)) {
            user.authUserName = user.userName
        }
        if (TextUtils.isEmpty(user.displayName)) {
            user.displayName = user.userName
        }
        if (TextUtils.isEmpty(user.phoneNumber)) {
            user.phoneNumber = user.displayName
        }
        return user
    }

    /**
     * Every outer key gets an entry. Its set holds the inner values whose inner key is in keys,
     * and equal values collapse into one. For example, {"title": {"en": "Title", "fr": "Titre"}}
     * with keys ["en"] gives {"title": {"Title"}}. The sets cannot be modified.
     */
    fun filterMapByKeys(keys: Collection<*>): HashMap<String, MutableSet<String>> {
        var obj: HashMap<String, MutableSet<String>> = HashMap();
        var map = (value as Map<String, Map<String, String>>)

        for (str in map.keys) {
            obj.put(
                str,
                if (map.containsKey(str)) {
                    val fieldToLanguageMap = map[str] as Map<*, *>
                    val linkedHashSet: MutableSet<String> = HashSet()
                    for (entry in fieldToLanguageMap.entries) {
                        if (keys.contains(entry.key)) linkedHashSet.add(entry.value as String)
                    }
                    Collections.unmodifiableSet(linkedHashSet)
                } else {
                    Collections.emptySet()
                }
            )
        }

        return obj
    }

    fun logDebug(template: String, vararg args: Any?) {
        if (android.util.Log.isLoggable("PlayCore", Log.DEBUG)) {
            android.util.Log.d(
                "PlayCore",
                format(value as String, template, *args)
            )
        }
    }

    override fun onError(error: Exception) {
        // Kind 28 sends the error to u; every other kind sends it to the http b_2 value.
        when (kind) {
            28 -> (value as u).k(error)
            else -> (value as com.koushikdutta.async.http.b_2).m(error)
        }
    }

    fun logError(template: String, vararg args: Any?) {
        if (android.util.Log.isLoggable("PlayCore", Log.ERROR)) {
            android.util.Log.e(
                "PlayCore",
                format(value as String, template, *args)
            )
        }
    }

}
