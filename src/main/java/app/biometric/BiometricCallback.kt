/*
 * Reacts to the outcome of a biometric prompt. Each handler shows a toast, logs the result, then
 * calls the optional AuthCallback. On an error or a failure, the whole task stack is closed when
 * the lock covers the whole app. On success, the current time is saved in preferences under a key
 * chosen by scope.
 */
package app.biometric

import app.devicepermission.KeyComponentLocalHandler
import app.res.StringRes
import androidx.biometric.BiometricPrompt.AuthenticationResult as ComponentListener
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.util.ChatUtils
import com.elvalio.logger.Timber

/**
 * isForWholeApp wins over isForGroup. target is used only to build the group or contact key.
 */
class BiometricCallback(
    @JvmField val activity: BaseDialerActivity,
    @JvmField val isForWholeApp: Boolean,
    @JvmField val isForGroup: Boolean,
    @JvmField val target: String,
    @JvmField val callback: AuthCallback?
) : KeyComponentLocalHandler() {

    override fun onSequence(code: Int, error: CharSequence) {
        activity.toastShort("${activity.getString(StringRes.somethingWentWrong)}: $error ($code)")

        // This text only goes to the debug log. A code outside the table, such as 6, falls to the
        // else branch and is logged as "Unknown error code: 6".
        val errorCodeInfo = when (code) {
            5 -> "Operation was canceled"
            12 -> "No biometric hardware present"
            1 -> "Hardware is unavailable"
            7 -> "Too many attempts. Try again later"
            9 -> "Biometric lockout is permanent"
            13 -> "Negative button was pressed"
            11 -> "No biometric credentials enrolled"
            14 -> "No device credential available"
            4 -> "No space available to complete the operation"
            15 -> "Security update required"
            3 -> "Operation timed out"
            2 -> "Unable to process the image"
            10 -> "User canceled the operation"
            8 -> "Vendor-specific error"
            -1 -> "Unknown authentication result type"
            // If we get an error code that doesn't match any known constant
            else -> "Unknown error code: $code"
        }

        Timber.d("Authentication error: $error ($code) errocde info $errorCodeInfo")
        // finishAffinity runs before the callback, so the callback's code runs while the
        // activities are finishing.
        if (isForWholeApp) activity.finishAffinity()

        callback?.onError(code, error)
    }

    override fun onReset() {
        activity.toastShort(StringRes.failed)
        Timber.info("Authentication failed")
        if (isForWholeApp) activity.finishAffinity()

        callback?.onFailure()
    }

    override fun onEvent(result: ComponentListener) {
        activity.toastShort(StringRes.successful)
        Timber.info("Authentication succeeded")

        // This time is only formatted for the log. The stored values call currentTimeMillis again,
        // so they may differ slightly from the logged moment.
        val time = System.currentTimeMillis()
        val formattedTime = ChatUtils.formatDateTimeShort(time)

        Timber.info("Setting last unlocked time at $formattedTime for isForWholeApp: $isForWholeApp, isForGroup: $isForGroup, target: $target")


        // Example: with isForGroup set and target "42", the key written is
        // "group_locked_until_42".
        if (isForWholeApp) {
            PreferenceDataManager.setLockedUntilTime("app_locked_until", System.currentTimeMillis())
        } else if (isForGroup) {
            PreferenceDataManager.setLockedUntilTime("group_locked_until_$target", System.currentTimeMillis())
        } else {
            PreferenceDataManager.setLockedUntilTime("contact_locked_until_$target", System.currentTimeMillis())
        }

        callback?.onSuccess()
    }
}
