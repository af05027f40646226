package com.elvalio.itelmobiledialer.base

import android.app.Activity
import android.app.ActivityOptions
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.binding.text.AndroidUtils
import app.callback.UnitCallback
import app.res.StringRes
import com.elvalio.itelmobiledialer.gps.GPSEvent
import com.elvalio.itelmobiledialer.types.Language
import com.elvalio.itelmobiledialer.util.CallLauncher
import com.elvalio.logger.Timber
import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster
import com.solnetro.base.apputil.dialog.DialogFactory
import com.solnetro.base.data.preference.PreferenceDataManager
import java.net.URLEncoder
import java.util.Locale

/**
 * Base of the app's view-based screens, signed in or not: progress, toasts, alerts, receivers,
 * starting other screens and the web view, window insets. It also holds the one location alert
 * that may be up at a time.
 */
abstract class BaseWithoutCredentialActivity : AppCompatActivity() {

    private var progressDialog: ProgressDialog? = null

    /** Whether a dialog may be shown on this activity now. */
    private fun canShowDialog(): Boolean = !isFinishing && !isDestroyed

    private fun showIfOpen(builder: AlertDialog.Builder) {
        if (canShowDialog()) builder.show()
    }

    fun toastShort(message: String?) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    fun toastShort(msgId: Int) {
        Toast.makeText(this, msgId, Toast.LENGTH_SHORT).show()
    }

    fun toastLong(message: String?) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    fun toastLong(msgId: Int) {
        Toast.makeText(this, msgId, Toast.LENGTH_LONG).show()
    }

    /** Registers on this activity; the screen unregisters with unregisterReceiver. */
    fun registerBroadcastReceiver(broadcastReceiver: BroadcastReceiver, filter: IntentFilter) {
        SimpleBroadcaster.registerReceiver(this, broadcastReceiver, filter)
    }

    /** Shows one progress dialog that the user cannot cancel; a second call changes its message. */
    open fun showProgress(message: String? = getString(StringRes.loading)) {
        if (!canShowDialog()) return
        val dialog = progressDialog ?: ProgressDialog(this).also {
            it.setCancelable(false)
            progressDialog = it
        }
        dialog.setMessage(message)
        if (!dialog.isShowing) dialog.show()
    }

    /**
     * Shows the progress dialog when show is true, else dismisses it; screens with their own
     * progress view override this.
     */
    open fun showProgress(show: Boolean) {
        if (show) showProgress() else dismissProgress()
    }

    open fun dismissProgress() {
        progressDialog?.let { if (it.isShowing) it.dismiss() }
        progressDialog = null
    }

    open fun hideProgress() = dismissProgress()

    /** Options for starting another screen with no window animation. */
    open fun getActivityTransitionAnimation(activity: Activity): Bundle? =
        ActivityOptions.makeCustomAnimation(activity, 0, 0).toBundle()

    fun startSpecificActivity(intent: Intent) {
        startSpecificActivity(intent, getActivityTransitionAnimation(this))
    }

    fun startSpecificActivity(intent: Intent, options: Bundle?) {
        try {
            startActivity(intent, options)
        } catch (e: ActivityNotFoundException) {
            Timber.e(e, "startSpecificActivity: no activity for %s", intent)
        }
    }

    /** Starts the screen and, when finishCurrent is true, closes this one. */
    fun startSpecificActivity(intent: Intent, finishCurrent: Boolean) {
        startSpecificActivity(intent)
        if (finishCurrent) finish()
    }

    fun startSpecificActivity(activityClass: Class<*>?) {
        if (activityClass == null) return
        startSpecificActivity(Intent(this, activityClass))
    }

    /** Starts the screen and, when finishCurrent is true, closes this one. */
    fun startSpecificActivity(activityClass: Class<*>?, finishCurrent: Boolean) {
        if (activityClass == null) return
        startSpecificActivity(Intent(this, activityClass), finishCurrent)
    }

    fun startSpecificActivity(otherActivityClass: String) {
        startSpecificActivity(Intent().setClassName(this, otherActivityClass))
    }

    /** The parameters as an application/x-www-form-urlencoded body, or null without any. */
    fun getPostData(parameters: HashMap<String, String>?): ByteArray? {
        if (parameters.isNullOrEmpty()) return null
        val body = parameters.entries.joinToString("&") {
            URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8")
        }
        return body.toByteArray(Charsets.UTF_8)
    }

    fun startWebViewActivity(
        activityClass: Class<*>?,
        url: String?,
        parameters: HashMap<String, String>?,
        title: String?,
        zoomEnable: Boolean,
    ) {
        val intent = Intent(this, activityClass)
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        intent.putExtra("zoomEnable", zoomEnable)
        intent.putExtra("postData", getPostData(parameters))
        startSpecificActivity(intent)
    }

    fun startWebViewActivity(
        activityClass: Class<*>?,
        url: String?,
        parameters: HashMap<String, String>,
        urlParameters: String?,
        title: String?,
        zoomEnable: Boolean,
    ) {
        val intent = Intent(this, activityClass)
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        intent.putExtra("zoomEnable", zoomEnable)
        intent.putExtra("urlParameters", urlParameters)
        intent.putExtra("postData", getPostData(parameters))
        startSpecificActivity(intent)
    }

    open fun getDialogBuilder(): AlertDialog.Builder = DialogFactory.getDialogBuilder(this)

    fun alertDialogBuilder(message: String?): AlertDialog.Builder =
        getDialogBuilder().setMessage(message)
            .setPositiveButton(StringRes.ok) { dialog, _ -> dialog.dismiss() }

    fun alertDialogBuilder(title: String?, message: String?): AlertDialog.Builder =
        alertDialogBuilder(message).setTitle(title)

    fun alertDialogBuilder(title: String?, message: String?, cancelable: Boolean): AlertDialog.Builder =
        alertDialogBuilder(title, message).setCancelable(cancelable)

    /** OK closes the alert and, when finishOnOk is true, this screen. */
    fun alertDialogBuilder(
        title: String?,
        message: String?,
        cancelable: Boolean,
        finishOnOk: Boolean,
    ): AlertDialog.Builder = alertDialogBuilder(title, message, cancelable, finishOnOk, false)

    /** OK closes the alert, then finishes this screen and goes back as the two flags say. */
    fun alertDialogBuilder(
        title: String?,
        message: String?,
        cancelable: Boolean,
        finishOnOk: Boolean,
        backOnOk: Boolean,
    ): AlertDialog.Builder =
        getDialogBuilder().setTitle(title).setMessage(message).setCancelable(cancelable)
            .setPositiveButton(StringRes.ok, FinishBackDialogListener(finishOnOk, this, backOnOk))

    fun alertDialogBuilder(
        title: String?,
        message: String?,
        cancelable: Boolean,
        positiveButtonText: String?,
        onPositiveButtonClick: UnitCallback,
        negativeButtonText: String?,
        onNegativeButtonClick: UnitCallback,
    ): AlertDialog.Builder =
        getDialogBuilder().setTitle(title).setMessage(message).setCancelable(cancelable)
            .setPositiveButton(positiveButtonText,
                DialogCallbackListener(onPositiveButtonClick, DialogCallbackListener.BUTTON_TYPE_POSITIVE))
            .setNegativeButton(negativeButtonText, DialogCallbackListener(onNegativeButtonClick, BUTTON_TYPE_NEGATIVE))

    open fun alert(messageResId: Int) {
        if (canShowDialog()) alertDialogBuilder(getString(messageResId)).show()
    }

    open fun alert(message: String?) {
        if (canShowDialog()) alertDialogBuilder(message).show()
    }

    open fun alert(title: String?, message: String?) {
        if (canShowDialog()) alertDialogBuilder(title, message).show()
    }

    open fun alert(title: String?, message: String?, cancelable: Boolean) {
        if (canShowDialog()) alertDialogBuilder(title, message, cancelable).show()
    }

    open fun alert(title: String?, message: String?, cancelable: Boolean, finishOnOk: Boolean) {
        if (canShowDialog()) alertDialogBuilder(title, message, cancelable, finishOnOk).show()
    }

    open fun alert(title: String?, message: String?, cancelable: Boolean, finishOnOk: Boolean, backOnOk: Boolean) {
        if (canShowDialog()) alertDialogBuilder(title, message, cancelable, finishOnOk, backOnOk).show()
    }

    open fun alert(
        title: String?,
        message: String?,
        cancelable: Boolean,
        positiveButtonText: String?,
        onPositiveButtonClick: UnitCallback,
        negativeButtonText: String?,
        onNegativeButtonClick: UnitCallback,
    ) {
        if (canShowDialog()) {
            alertDialogBuilder(title, message, cancelable, positiveButtonText, onPositiveButtonClick,
                negativeButtonText, onNegativeButtonClick).show()
        }
    }

    open fun hideKeyboard() {
        val view = currentFocus ?: window?.decorView ?: return
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    open fun hideKeyboard(activity: Activity) {
        if (activity === this) hideKeyboard()
        else (activity as? BaseWithoutCredentialActivity)?.hideKeyboard()
    }

    /** Screens that watch view-model data set up their observers here; the base has none. */
    open fun observeViewModel() {
    }

    /**
     * Set by the first back press of BaseDialerActivity.pressBackAgainToExit; DelayedActionTask
     * kind 0 clears it.
     */
    @JvmField
    var pressedBackOnce = false

    /** What a back press does on this screen; by default it closes the screen. */
    open fun handleBackPressed() {
        finish()
    }

    /** As BaseComponentActivity: an enabled callback hands each back press to handleBackPressed. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = handleBackPressed()
        })
    }

    /**
     * Keeps the view clear of the system bars and the display cutout by setting its margins on
     * the sides that are flagged.
     */
    fun setInsets(
        view: View,
        applyTop: Boolean = true,
        applyBottom: Boolean = true,
        applyLeft: Boolean = true,
        applyRight: Boolean = true,
    ) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(
                WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
            val params = v.layoutParams as? ViewGroup.MarginLayoutParams
            if (params != null) {
                if (applyTop) params.topMargin = bars.top
                if (applyBottom) params.bottomMargin = bars.bottom
                if (applyLeft) params.leftMargin = bars.left
                if (applyRight) params.rightMargin = bars.right
                v.layoutParams = params
            }
            WindowInsetsCompat.CONSUMED
        }
    }

    fun openVPNSettings() {
        Timber.d("openVPNSettings called")
        try {
            startActivity(Intent(Settings.ACTION_VPN_SETTINGS))
        } catch (e: ActivityNotFoundException) {
            Timber.e(e, "openVPNSettings: no VPN settings screen")
        }
    }

    /** As BaseComponentActivity: the screen attaches with the stored language, which also sets the default locale. */
    override fun attachBaseContext(newBase: Context) {
        val locale = Locale(AndroidUtils.getLocaleCode(PreferenceDataManager.quickGet("language", Language.English.value)))
        Locale.setDefault(locale)
        val config = newBase.resources.configuration
        config.setLocale(locale)
        config.setLayoutDirection(locale)
        super.attachBaseContext(newBase.createConfigurationContext(config))
    }

    /** As BaseComponentActivity: each screen that comes up makes sure that the dialer service runs. */
    override fun onResume() {
        super.onResume()
        app.helper.DialerUtils.startDialerServiceIfNotRunning(this)
    }

    override fun onDestroy() {
        dismissProgress()
        super.onDestroy()
    }

    companion object {
        private const val BUTTON_TYPE_NEGATIVE = 1

        /** The location alert that is up now, shared by all screens; one shows at a time. */
        @JvmField
        var currentGpsEvent: GPSEvent = GPSEvent.NO_DIALOG_SHOWING

        /** The last step the location check reported; null before the first. */
        @JvmField
        var gpsFetchingState: GPSEvent? = null

        @JvmStatic
        fun setAsCurrentGpsEvent(gpsEvent: GPSEvent) {
            currentGpsEvent = gpsEvent
        }

        /*
         * ActivityRunnable's four actions (selectors 0, 1, 2 and any other): each shows the alert
         * that builder holds on activity, unless the screen is closing.
         */
        @JvmStatic
        fun showAlertAction0(activity: BaseWithoutCredentialActivity, builder: AlertDialog.Builder) = activity.showIfOpen(builder)

        @JvmStatic
        fun showAlertAction1(activity: BaseWithoutCredentialActivity, builder: AlertDialog.Builder) = activity.showIfOpen(builder)

        @JvmStatic
        fun showAlertAction2(activity: BaseWithoutCredentialActivity, builder: AlertDialog.Builder) = activity.showIfOpen(builder)

        @JvmStatic
        fun showAlertAction3(activity: BaseWithoutCredentialActivity, builder: AlertDialog.Builder) = activity.showIfOpen(builder)

        /*
         * DialogOptionListener's fourteen numbered dialog actions. No file tells what each did beyond
         * receiving the dialog, so each closes it.
         */
        @JvmStatic
        fun handleDialogOption0(activity: BaseWithoutCredentialActivity, dialog: DialogInterface) = dialog.dismiss()

        @JvmStatic
        fun handleDialogOption1(activity: BaseWithoutCredentialActivity, dialog: DialogInterface) = dialog.dismiss()

        @JvmStatic
        fun handleDialogOption2(activity: BaseWithoutCredentialActivity, dialog: DialogInterface) = dialog.dismiss()

        @JvmStatic
        fun handleDialogOption3(activity: BaseWithoutCredentialActivity, dialog: DialogInterface) = dialog.dismiss()

        @JvmStatic
        fun handleDialogOption4(activity: BaseWithoutCredentialActivity, dialog: DialogInterface) = dialog.dismiss()

        @JvmStatic
        fun handleDialogOption5(activity: BaseWithoutCredentialActivity, dialog: DialogInterface) = dialog.dismiss()

        @JvmStatic
        fun handleDialogOption6(activity: BaseWithoutCredentialActivity, dialog: DialogInterface) = dialog.dismiss()

        @JvmStatic
        fun handleDialogOption7(activity: BaseWithoutCredentialActivity, dialog: DialogInterface) = dialog.dismiss()

        @JvmStatic
        fun handleDialogOption8(activity: BaseWithoutCredentialActivity, dialog: DialogInterface) = dialog.dismiss()

        @JvmStatic
        fun handleDialogOption9(activity: BaseWithoutCredentialActivity, dialog: DialogInterface) = dialog.dismiss()

        @JvmStatic
        fun handleDialogOption10(activity: BaseWithoutCredentialActivity, dialog: DialogInterface) = dialog.dismiss()

        @JvmStatic
        fun handleDialogOption11(activity: BaseWithoutCredentialActivity, dialog: DialogInterface) = dialog.dismiss()

        @JvmStatic
        fun handleDialogOption12(activity: BaseWithoutCredentialActivity, dialog: DialogInterface) = dialog.dismiss()

        @JvmStatic
        fun handleDialogOption13(activity: BaseWithoutCredentialActivity, dialog: DialogInterface) = dialog.dismiss()

        /** Calls [number] from [activity] the way a dialled number is called (CallLauncher.startCall). */
        @JvmStatic
        fun handleCallingNumber(activity: BaseWithoutCredentialActivity, number: String) =
            CallLauncher.startCall(activity, number)
    }
}
