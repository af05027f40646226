/*
 * Decides whether to show a biometric or device-credential prompt from a stored "locked until"
 * timestamp for the whole app, a group or a contact, and also holds unrelated helpers for
 * level-checked logging, NaN-checked rounding, typeface weight adjustment and a depth-first jsoup
 * tree walk. authenticate reads the timestamp through PreferenceDataManager, then builds a
 * BiometricPrompt whose outcomes are forwarded to BiometricCallback, so results arrive
 * asynchronously rather than as a return value. saveUnlockTime writes, and isLocked reads, the
 * same group and contact keys that authenticate checks. The logging helpers share the mutable
 * logLevel field and pass every tag through sanitizeTag before checking or writing.
 */
package app.lock

import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.widget.CompoundButton
import androidx.compose.ui.graphics.vector.ImageVector
import app.biometric.AuthCallback
import app.biometric.BiometricCallback
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.util.ChatUtils
import com.elvalio.logger.Timber
import androidx.core.content.ContextCompat
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import org.jsoup.nodes.Node
import org.jsoup.select.NodeVisitor
import java.util.HashMap

object BiometricPromptCompat {
    var sharedVector: ImageVector? = null

    /**
     * Returns nothing; any outcome reaches biometricCallback only through BiometricCallback once
     * the prompt is shown. Passing convertMicroAmountToRc as true skips the stored-timestamp check
     * entirely and goes straight to the prompt.
     */
    fun authenticate(
        activity: BaseDialerActivity,
        title: String?,
        subtitle: String?,
        isForWholeApp: Boolean,
        isForGroup: Boolean,
        convertMicroAmountToRc: Boolean,
        target: String,
        biometricCallback: AuthCallback?
    ) {
        Timber.d(
            "Checking for locks in ReveAppLocker with params: " +
                    "\ntitle=" + title + ", \nsubtitle=" + subtitle + ", \nisForWholeApp=" + isForWholeApp + ", \nisForGroup=" + isForGroup + ", \ntarget=" + target
        )
        if (!convertMicroAmountToRc) {
            Timber.d("getCurrentLockStatus called with isForWholeApp: " + isForWholeApp + ", isForGroup: " + isForGroup + ", target: " + target)
            // isForWholeApp takes precedence over isForGroup, and target is ignored in the
            // whole-app case; for example a group with target "42" reads the key
            // "group_locked_until_42".
            val lockedUntilTime: Long = if (isForWholeApp) {
                PreferenceDataManager.getLockedUntilTime("app_locked_until", 0L)
            } else if (isForGroup) {
                PreferenceDataManager.getLockedUntilTime("group_locked_until_" + target, 0L)
            } else {
                PreferenceDataManager.getLockedUntilTime("contact_locked_until_" + target, 0L)
            }
            Timber.d("Locked until: " + lockedUntilTime + " " + ChatUtils.formatDateTimeShort(lockedUntilTime))
            // The default 0L makes a missing key and a stored zero behave the same; on this early
            // return biometricCallback is never invoked.
            if (lockedUntilTime == 0L) {
                Timber.d("No lock found, returning false")
                Timber.d("No locks found, proceeding without authentication")
                return
            }
            // Still inside the unlocked window
            if (lockedUntilTime >= System.currentTimeMillis()) {
                Timber.d("No locks found, proceeding without authentication")
                // The comparison is inclusive, so only a timestamp strictly earlier than now falls
                // through to the prompt.
                return
            }
        }

        // The main executor makes every callback below run on the main thread.
        val executor = ContextCompat.getMainExecutor(activity)
        val callback: BiometricCallback = BiometricCallback(
            activity,
            isForWholeApp,
            isForGroup,
            target,
            biometricCallback
        )
        if (executor == null) {
            throw IllegalArgumentException("Executor must not be null.")
        }
        // The public BiometricPrompt shows the prompt; its callback hands each outcome to the app's
        // BiometricCallback.
        val prompt = BiometricPrompt(activity, executor, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                callback.onSequence(errorCode, errString)
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                callback.onEvent(result)
            }

            // A rejected attempt leaves the prompt open for another try, unlike
            // onAuthenticationError, which ends the session.
            override fun onAuthenticationFailed() {
                callback.onReset()
            }
        })

        // BIOMETRIC_STRONG | DEVICE_CREDENTIAL. If canAuthenticate does not return 0, nothing is
        // shown and only a log line is written.
        val authenticators = 32783
        if (BiometricManager.from(activity).canAuthenticate(authenticators) == 0) {
            // setTitle takes a non-null CharSequence, so a null title becomes an empty string.
            val promptTitle = if (title == null) "" else title
            val info = BiometricPrompt.PromptInfo.Builder()
                .setTitle(promptTitle)
                .setSubtitle(subtitle)
                .setAllowedAuthenticators(authenticators)
                .build()

            Timber.d("Authenticating with BiometricPrompt")
            prompt.authenticate(info)
        } else {
            Timber.d("No suitable authenticators found or enrolled.")
        }
    }

    fun logDebug(tag: String, msg: String?) {
        var tag = tag
        tag = sanitizeTag(tag)
        if (isLoggable(Log.DEBUG, tag)) {
            Log.d(tag, msg)
        }
    }

    fun logError(tag: String, msg: String?) {
        var tag = tag
        tag = sanitizeTag(tag)
        if (isLoggable(Log.ERROR, tag)) {
            Log.e(tag, msg)
        }
    }

    fun logError(
        tag: String,
        msg: String?,
        throwable: Throwable?
    ) {
        var tag = tag
        tag = sanitizeTag(tag)
        if (isLoggable(Log.ERROR, tag)) {
            Log.e(tag, msg, throwable)
        }
    }

    fun isDebugEnabled(tag: String): Boolean {
        return isLoggable(Log.DEBUG, sanitizeTag(tag))
    }

    /**
     * Either condition is enough: the shared logLevel threshold, or the platform's per-tag log
     * property. With logLevel at Log.DEBUG (3) an ERROR (6) call passes since 3 <= 6; raising
     * logLevel to Log.ERROR silences debug output unless the tag's property enables it.
     */
    fun isLoggable(level: Int, tag: String): Boolean {
        return logLevel <= level || Log.isLoggable(tag, level)
    }

    /**
     * Default Log.DEBUG lets DEBUG and higher through; VERBOSE passes only via the per-tag
     * property.
     */
    var logLevel: Int = Log.DEBUG

    /**
     * Any non-zero stored timestamp counts as locked, whether it lies in the past or the future,
     * unlike authenticate, which also compares it with the current time. There is no whole-app
     * variant here.
     */
    fun isLocked(target: String, isForGroup: Boolean): Boolean {
        var lockedUntilTime: Long
        lockedUntilTime = if (isForGroup) {
            val key = "group_locked_until_" + target
            PreferenceDataManager.getLockedUntilTime(key, 0L)
        } else {
            val key = "contact_locked_until_" + target
            PreferenceDataManager.getLockedUntilTime(key, 0L)
        }
        val isLocked = lockedUntilTime != 0L
        return isLocked
    }

    /**
     * Only on API 31 and later, and only when the system reports a non-zero weight adjustment. The
     * adjustment is added to the typeface's weight and clamped to 1..1000; for example weight 400
     * with +300 gives 700, and 900 with +300 gives 1000. Returns null when nothing changes, so
     * callers keep their original typeface.
     */
    fun adjustTypeface(config: Configuration, typeface: Typeface?): Typeface? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            config.fontWeightAdjustment != Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED &&
            config.fontWeightAdjustment != 0 &&
            typeface != null
        ) {
            val base = typeface.weight
            val target = (config.fontWeightAdjustment + base).coerceIn(1, 1000)
            return Typeface.create(typeface, target, typeface.isItalic)
        }
        return null
    }

    /**
     * Math.round rounds halves up toward positive infinity (2.5 gives 3, -2.5 gives -2) and
     * saturates at the Int range. NaN is rejected with IllegalArgumentException instead of
     * silently becoming 0.
     */
    fun roundFloatToInt(value: Float): Int {
        require(!java.lang.Float.isNaN(value)) { "Cannot round NaN value." }
        return Math.round(value)
    }

    /**
     * Log.isLoggable throws IllegalArgumentException for tags longer than 23 characters on API 25
     * and below, so on those versions tags are cut to their first 23 characters.
     */
    fun sanitizeTag(tag: String): String {
        return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 && tag.length > 23) {
            tag.substring(0, 23)
        } else {
            tag
        }
    }

    fun roundDoubleToInt(value: Double): Int {
        require(!java.lang.Double.isNaN(value)) { "Cannot round NaN value." }
        // Math.round(double) returns a Long, so the value is clamped first and the conversion
        // never wraps; for example 3e9 gives Integer.MAX_VALUE.
        return if (value > java.lang.Integer.MAX_VALUE) {
            java.lang.Integer.MAX_VALUE
        } else {
            if (value < java.lang.Integer.MIN_VALUE) {
                java.lang.Integer.MIN_VALUE
            } else {
                Math.round(value).toInt()
            }
        }
    }

    fun roundDoubleToLong(value: Double): Long {
        require(!java.lang.Double.isNaN(value)) { "Cannot round NaN value." }
        return Math.round(value)
    }

    @Suppress("unused")
    @JvmStatic
    fun setCheckedSafely(view: CompoundButton, isChecked: Boolean) {
        if (view.isChecked != isChecked) {
            view.isChecked = isChecked
        }
    }

    fun logWarn(tag: String, msg: String?) {
        var tag = tag
        tag = sanitizeTag(tag)
        if (isLoggable(Log.WARN, tag)) {
            Log.w(tag, msg)
        }
    }

    fun logWarn(tag: String, msg: String?, throwable: Throwable?) {
        var tag = tag
        tag = sanitizeTag(tag)
        if (isLoggable(Log.WARN, tag)) {
            Log.w(tag, msg, throwable)
        }
    }

    fun putEntries(
        firstKey: Int,
        map: HashMap<Int, String>,
        firstValue: String,
        secondKey: Int,
        secondValue: String
    ) {
        // If firstKey equals secondKey, secondValue replaces firstValue.
        map[firstKey] = firstValue
        map[secondKey] = secondValue
    }

    /**
     * The stored time is what authenticate and isLocked later read as the "locked until" value;
     * storing 0L makes isLocked return false and makes authenticate skip the prompt. The log line
     * reports the current time, not the time being stored.
     */
    fun saveUnlockTime(time: Long, isForGroup: Boolean, target: String) {
        Timber.d(
            ("Setting last unlocked time at " + ChatUtils.formatDateTimeShort(
                System.currentTimeMillis()
            ))
                    + " for isForWholeApp: " + false + ", isForGroup: " + isForGroup + ", target: " + target
        )
        if (isForGroup) {
            val key = "group_locked_until_" + target
            PreferenceDataManager.setLockedUntilTime(key, time)
        } else {
            val key = "contact_locked_until_" + target
            PreferenceDataManager.setLockedUntilTime(key, time)
        }
    }

    /**
     * Iterative depth-first walk: head is called on entering a node and tail on leaving it, with
     * depth 0 at root. A null root visits nothing, and the walk ends when it leaves root, so
     * root's own siblings are never visited.
     */
    fun traverseTree(visitor: NodeVisitor, root: Node?) {
        var depth = 0
        var next = root

        while (next != null) {
            // The parent is captured before head runs so that a removal inside head can be
            // detected below.
            val parent = next.parentNode()

            visitor.head(next, depth)

            // The node was removed during head(); continue from its replacement
            if (parent != null && next.parentNode() == null) {
                next = parent.childNode(next.siblingIndex())
            }

            if (next!!.childNodeSize() > 0) {
                next = next.childNode(0)
                depth++
            } else {
                // Climbs out of finished subtrees, calling tail for each node left; depth > 0
                // keeps it from climbing above root.
                while (next!!.nextSibling() == null && depth > 0) {
                    visitor.tail(next, depth)
                    next = next.parentNode()
                    depth--
                }

                visitor.tail(next!!, depth)

                // Without this check the walk would continue into root's next sibling.
                if (next === root) break

                next = next.nextSibling()
            }
        }
    }
}
