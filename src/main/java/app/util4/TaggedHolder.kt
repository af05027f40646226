/*
 * Wraps one value of varying type with an integer kind, so a single class can fill several
 * unrelated callback roles, each of which casts that value to the type it needs. As a logger, the
 * value is a prefix string that format puts before every message. As a list-update callback, it
 * forwards range changes to a RecyclerView adapter. As a menu callback, it treats the value as a
 * navigation view and routes drawer item ids to screens or direct actions. Registration-id lookup,
 * dialpad user assembly and map filtering draw on stored preferences or on the held map. A method
 * must only be called on a holder built with a matching value, since each `as` cast throws
 * ClassCastException otherwise.
 */
package app.util4

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem

import androidx.appcompat.widget.z0_2
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView.Adapter

import com.google.android.material.navigation.NavigationView
import com.solnetro.base.apputil.Util
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.apputil.config.ViewConfig
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.R
import com.elvalio.itelmobiledialer.sdkdb.SDKDatabase_Impl
import com.elvalio.itelmobiledialer.dialer.dialpad.DialpadUser
import com.elvalio.itelmobiledialer.profile.logout.LogoutHelper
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
import com.elvalio.itelmobiledialer.ui2.dashboard.SaluteCybTelDashboardActivity
import com.elvalio.itelmobiledialer.util.NetworkUtils
import com.elvalio.logger.Timber

import app.helper.DialerUtils

import app.dialer.DialerConstants

import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.IllegalFormatException
import java.util.Locale

import com.solnetro.base.im.theWindow.ChatWindowActivity

import androidx.appcompat.view.menu.MenuBuilder
import androidx.lifecycle.findViewTreeLifecycleOwner

import messaging.HistoryFetchSettings
import messaging.MessagingConfig

import app.web.WebViewLauncher

import androidx.recyclerview.widget.RecyclerView

class TaggedHolder : z0_2, ListUpdateCallback, MenuBuilder.Callback, hooks.DynamicDataHook {

    /**
     * Set once by the chosen constructor and never reassigned. It may be a prefix string, an
     * adapter, a navigation view, a service or a nested map. Kind is 0 for the database
     * constructor, 25 for the string constructor, or whatever the caller passes; toString is the
     * only reader and ignores it.
     */
    @JvmField
    val value: Any?
    @JvmField
    val kind: Int

    constructor(`object`: Any?, kind: Int) {
        this.kind = kind
        this.value = `object`
    }

    /**
     * Builds a log prefix from the current process identity. For example, uid 10123, pid 4567 and
     * s "tag" give "UID: [10123]  PID: [4567] tag", with two spaces before PID. The log methods
     * later pass this prefix to format.
     */
    constructor(s: String) {
        this.kind = 25
        var uid: Int = android.os.Process.myUid()
        var pid = android.os.Process.myPid()
        this.value = "UID: [" + uid + "]  PID: [" + pid + "] " + s
    }

    /**
     * Kind 0 with the SDK database: the call-record DAO's adapters and delete-all statement, which
     * CallRecordDao builds.
     */
    constructor(database: SDKDatabase_Impl) {
        this.kind = 0
        this.value = database
        CallRecordDao(database)
    }

    companion object {
        /**
         * Returns "packageName : message". The message is the template with the arguments
         * substituted, or the raw template when no arguments are given.
         */
        @JvmStatic
        fun format(
            packageName: String, template: String,
            vararg args: Any?
        ): String {
            var message = template
            // With no arguments, formatting is skipped entirely, so a template such as "100%"
            // passes through unchanged instead of throwing.
            if (args.isNotEmpty()) {
                try {
                    // Locale.US keeps digits and decimal separators the same on every device. For
                    // example, template "n=%.1f" with 2.5 gives "n=2.5", never "n=2,5".
                    message = String.format(Locale.US, template, *args)
                } catch (e: IllegalFormatException) {
                    // A mismatched template, such as "%d" given the string "x", is logged and
                    // replaced by the template followed by the joined arguments. That example
                    // yields "%d [x]".
                    android.util.Log.e("PlayCore", "Unable to format " + template, e)
                    message = template + " [" + TextUtils.join(", ", args) + "]"
                }
            }
            // Example: packageName "UID: [1]  PID: [2] core", template "n=%d" and argument 5 give
            // "UID: [1]  PID: [2] core : n=5".
            return packageName + " : " + message
        }
    }

    /**
     * Checks isLoggable before formatting, so no string work is done when INFO is disabled for the
     * tag. The holder must have been built with a String value.
     */
    fun logInfo(template: String, vararg args: Any?) {
        if (android.util.Log.isLoggable("PlayCore", Log.INFO)) {
            android.util.Log.i(
                "PlayCore",
                format(value as String, template, *args)
            )
        }
    }

    /**
     * Same as logInfo at WARN level, with the same String-value requirement.
     */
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

    /**
     * The four ListUpdateCallback methods pass each range straight to the adapter's notify
     * methods. Positions therefore have to be expressed in the adapter's own indexing.
     */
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

    override fun onMenuModeChange(menu: MenuBuilder) {

    }

    override fun p(i: Int) {

    }

    override fun onMenuItemSelected(
        menu: MenuBuilder,
        menuItem: MenuItem
    ): Boolean {
        // Stays false unless a lifecycle owner is found. That decides whether the caller sees the
        // selection as handled.
        var isHandled = false;
        // The view's item listener is the dashboard activity that hosts it, which is the lifecycle
        // owner of its view tree.
        var guiActivity = (value as NavigationView).findViewTreeLifecycleOwner()

        // With no owner, the result is false and the drawer stays open. Otherwise the result is
        // true for every id, including unknown ones.
        return if (guiActivity != null) {
            isHandled = true
            var activity: SaluteCybTelDashboardActivity =
                guiActivity as SaluteCybTelDashboardActivity
            var id = menuItem.itemId

            // Each id maps to a nullable Intent. Branches that act directly, such as chat, logout
            // or web view, yield null so that nothing is started afterwards.
            val intent = if (id == R.id.nav_caller_id) {
                Intent(activity, CallerIDSelectionActivity::class.java)
            } else if (id == R.id.nav_did) {
                Intent(activity, DIDNumbersActivity::class.java)
            } else if (id == R.id.nav_recharge) {
                Intent(activity, RechargeOptionsActivity::class.java)
            } else if (id == R.id.nav_topup) {
                Intent(activity, TopUpLogReportActivity::class.java)
            } else if (id == R.id.nav_packages) {
                if (org.apache.commons.compress.archivers.sevenz.a_2.b)
                    Intent(activity, PackageActivity::class.java)
                else
                    Intent(activity, PackageHomeActivity::class.java)
            } else if (id == R.id.nav_rates) {
                Intent(activity, RatesActivity::class.java)
            } else if (id == R.id.nav_account) {
                Intent(activity, MyAccountActivity::class.java)
            } else if (id == R.id.nav_support) {
                // Both help-and-support GUI types open the help screen. Any other type opens a
                // chat window to the SIP support extension, but only when that extension is set;
                // otherwise the selection does nothing beyond closing the drawer.
                if (ViewConfig.getHelpAndSupport() == GuiType.ExpressCloudTalk) {
                    Intent(activity, HelpActivity::class.java)
                } else if (ViewConfig.getHelpAndSupport() == GuiType.CallMama) {
                    Intent(activity, HelpActivity::class.java)
                } else {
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
                // Opens a chat with the number from the supportChatNumber string resource and
                // launches no activity.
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
                // Ids not matched above are checked here. An id matching none of them yields null,
                // yet is still reported as handled.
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
                    // An implicit send intent with no target component, so the system chooses
                    // which app receives the invitation text.
                    val intent = Intent()
                    intent.action = Intent.ACTION_SEND
                    intent.type = "text/plain"
                    intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.invitationText))
                    intent
                } else if (id == R.id.nav_voice_mail) {
                    Intent(activity, VoiceMailActivity::class.java)
                } else if (id == R.id.nav_logout) {
                    // Logout is delegated to the helper, called with false, and produces no
                    // intent.
                    LogoutHelper(activity).logout(false)
                    null
                } else if (id == R.id.nav_schedule_roaming) {
                    // Runs a context task on the executor with the activity and the argument 4,
                    // instead of starting a screen.
                    Executor.ex(androidx.appcompat.app.ContextTask(activity, 4))
                    null
                } else if (id == R.id.nav_outcall_pack) {
                    // Carries the active out-call fragment's class name under the key
                    // fragment_class_name for the package activity to read.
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
                    // Opens the terms page only when a network is available. Otherwise it shows
                    // the no-internet dialog and yields null.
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

            // The chosen screen is started before the drawer closes. The drawer is closed for
            // every handled id, even when no intent was built.
            if (intent != null) activity.startActivity(intent)
            (activity.binding.drawer as DrawerLayout).closeDrawers()
            isHandled
        } else {
            isHandled
        }
    }

    /**
     * When the manufacturer is huawei (case-insensitive) and Play Services are unavailable, the
     * stored HMS id wins only if it has more than 32 characters. Otherwise a non-empty GCM id is
     * used, and failing that the HMS id, which may be empty. All other devices get the GCM id,
     * defaulting to an empty string.
     */
    fun getRegistrationId(): String {
        val manufacturer: String = Build.MANUFACTURER
        Timber.w("Device MANUFACTURER: $manufacturer")
        var hmsRegistrationId = PreferenceDataManager.quickGet("hms_registration_id", "");
        var gcmRegistrationId = PreferenceDataManager.quickGet("gcm_registration_id", "")

        return if (manufacturer.equals("huawei", ignoreCase = true) && !Util.isGooglePlayServicesAvailable(
                value as DialerService
            )) {
            // Example: a 20-character HMS id with GCM id "abc" returns "abc". A 40-character HMS
            // id returns itself whatever the GCM id is.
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

    /**
     * Mirrors the branches of getRegistrationId, returning the label of the id that method would
     * pick. The final fallback is "HMS" even when the HMS id is empty.
     */
    fun getRegistrationProvider(): String {
        val manufacturer: String = Build.MANUFACTURER
        Timber.w("Device MANUFACTURER: $manufacturer")
        var hmsRegistrationId =
            PreferenceDataManager.quickGet("hms_registration_id", "");
        var gcmRegistrationId = PreferenceDataManager.quickGet("gcm_registration_id", "")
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

    fun isServiceActive(): Boolean {
        return DialerService.active
    }

    override fun toString() =
        when (kind) {
            else -> super.toString()
        }

    fun isReadyToSendSubscribe(): Boolean {
        return PreferenceDataManager.getIsReadyToSendSubscribe()
    }

    fun readDialerVariant() {
        val variant: DialerService.DialerVariant? = DialerConstants.variant
    }

    /**
     * Assembles dialpad credentials from preferences and fills empty fields from other fields. The
     * display name is read from the same user-name preference as userName.
     */
    override fun buildDialpadUser(): DialpadUser {
        val userName = PreferenceDataManager.getUserName()
        var userPassword = PreferenceDataManager.getUserPassword()
        var authUserName: String? = null
        // The auth name is kept only when non-empty. Otherwise it stays null until the fallback
        // below replaces it with userName.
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
        // The order matters: phoneNumber falls back to displayName only after displayName has
        // taken userName. So user "u1" with an empty display name and phone ends up with both set
        // to "u1".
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
     * Treats the value as outer key → (inner key → string). For each outer key, it collects the
     * inner values whose keys appear in keys. Example: {"title": {"en": "Title", "fr": "Titre"}}
     * with keys ["en"] gives {"title": {"Title"}}.
     */
    fun filterMapByKeys(keys: Collection<*>): HashMap<String, MutableSet<String>> {
        var obj: HashMap<String, MutableSet<String>> = HashMap();
        var map = (value as Map<String, Map<String, String>>)

        for (str in map.keys) {
            obj.put(
                str,
                if (map.containsKey(str)) {
                    val fieldToLanguageMap = map[str] as Map<*, *>
                    // A HashSet, so duplicate values collapse and insertion order is not kept.
                    val linkedHashSet: MutableSet<String> = HashSet()
                    for (entry in fieldToLanguageMap.entries) {
                        if (keys.contains(entry.key)) linkedHashSet.add(entry.value as String)
                    }
                    // Each set is wrapped as unmodifiable, so callers can't add to it. An outer
                    // key with no matching inner keys gets an empty set rather than being left
                    // out.
                    Collections.unmodifiableSet(linkedHashSet)
                } else {
                    Collections.emptySet()
                }
            )
        }

        return obj
    }

    /**
     * Debug-level counterpart of logInfo. Formatting is skipped unless DEBUG is loggable for the
     * tag.
     */
    fun logDebug(template: String, vararg args: Any?) {
        if (android.util.Log.isLoggable("PlayCore", Log.DEBUG)) {
            android.util.Log.d(
                "PlayCore",
                format(value as String, template, *args)
            )
        }
    }

    /**
     * Error-level counterpart of logInfo. The String value is still required, since format
     * prepends it as the prefix.
     */
    fun logError(template: String, vararg args: Any?) {
        if (android.util.Log.isLoggable("PlayCore", Log.ERROR)) {
            android.util.Log.e(
                "PlayCore",
                format(value as String, template, *args)
            )
        }
    }

}
