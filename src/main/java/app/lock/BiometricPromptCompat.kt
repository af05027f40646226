package app.lock

import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.widget.CompoundButton
import androidx.compose.ui.graphics.vector.ImageVector
import app.devicepermission.DevicePermissionUtils
import app.biometric.AuthCallback
import app.biometric.BiometricCallback
import biometric.FingerprintResources
import biometric.PacketDecoder
import biometric.PromptRunnable
import biometric.ViewModelState
import com.google.android.play.integrity.internal.k_2
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.ui2.backup.BackupCallback
import com.elvalio.itelmobiledialer.util.ChatUtils
import com.elvalio.logger.Timber
import androidx.core.content.ContextCompat
import app.dispatch3.ModeDispatcher
import org.jsoup.nodes.Node
import org.jsoup.select.NodeFilter
import search.BackupState
import traversal.NodeMatcher
import traversal.NodeVisitor
import traversal.TraversalContext
import viewmodel.ViewModelProviders
import java.util.HashMap

/**
 * Holds the lock check and prompt launch, logging helpers that respect the tag length limit,
 * rounding helpers and two iterative tree walks.
 */
object BiometricPromptCompat {
    var sharedVector: ImageVector? = null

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
        // When this flag is true, no stored time is read and the prompt path always runs.
        if (!convertMicroAmountToRc) {
            Timber.d("getCurrentLockStatus called with isForWholeApp: " + isForWholeApp + ", isForGroup: " + isForGroup + ", target: " + target)
            // Keys are "app_locked_until", "group_locked_until_<target>" or
            // "contact_locked_until_<target>". A stored 0 means no lock, and the method returns
            // without calling biometricCallback.
            val lockedUntilTime: Long = if (isForWholeApp) {
                PreferenceDataManager.getLockedUntilTime("app_locked_until", 0L)
            } else if (isForGroup) {
                PreferenceDataManager.getLockedUntilTime("group_locked_until_" + target, 0L)
            } else {
                PreferenceDataManager.getLockedUntilTime("contact_locked_until_" + target, 0L)
            }
            Timber.d("Locked until: " + lockedUntilTime + " " + ChatUtils.formatDateTimeShort(lockedUntilTime))
            if (lockedUntilTime == 0L) {
                Timber.d("No lock found, returning false")
                Timber.d("No locks found, proceeding without authentication")
                return
            }
            // Still inside the unlocked window
            if (lockedUntilTime >= System.currentTimeMillis()) {
                Timber.d("No locks found, proceeding without authentication")
                return
            }
        }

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
        val fragmentManager = activity.supportFragmentManager
        val viewModelStore = activity.viewModelStore
        val factory = activity.defaultViewModelProviderFactory
        val defaultCreationExtras = activity.defaultViewModelCreationExtras
        val provider = ViewModelProviders.create(
            defaultCreationExtras,
            "defaultCreationExtras",
            viewModelStore,
            factory,
            defaultCreationExtras
        )
        // The view model is stored under a key built from its qualified class name
        val modelClass = ViewModelState::class
        // Local and anonymous classes have no qualified name, so they cannot form the key.
        val canonicalName = modelClass.qualifiedName
            ?: throw IllegalArgumentException(
                "Local and anonymous classes can not be ViewModels"
            )
        val vm = provider.c(
            modelClass,
            "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName
        ) as ViewModelState
        vm.clientExecutor = executor
        vm.clientCallback = callback
        val backupCallback: BackupCallback =
            BackupCallback(k_2(activity))

        // The same value goes to canAuthenticate, the support check and the bit-15 test. If
        // canAuthenticate does not return 0, nothing is shown and only a log line is written.
        val authenticators = 32783
        if (backupCallback.canAuthenticate(authenticators) == 0) {
            // A null title becomes "", which then fails the require below with
            // IllegalArgumentException.
            val promptTitle = if (title == null) "" else title
            require(!TextUtils.isEmpty(promptTitle)) { "Title must be set and non-empty." }

            require(DevicePermissionUtils.isPermissionSupported(authenticators)) {
                "Authenticator combination is unsupported on API " + Build.VERSION.SDK_INT + ": BIOMETRIC_STRONG | DEVICE_CREDENTIAL"
            }

            val allowDeviceCredential =
                DevicePermissionUtils.isBit15Set(authenticators)
            // Negative text is always null here. The first check therefore passes only when device
            // credential is allowed, and the second always passes.
            require(!(TextUtils.isEmpty(null) && !allowDeviceCredential)) { "Negative text must be set and non-empty." }

            require(!(!TextUtils.isEmpty(null) && allowDeviceCredential)) { "Negative text must not be set if device credential authentication is allowed." }

            val info: ModeDispatcher =
                ModeDispatcher(19, promptTitle, subtitle)

            Timber.d("Authenticating with BiometricPrompt")
            val fragmentManager2 = fragmentManager

            // With no fragment manager, or after state has been saved, this only logs. No prompt
            // is shown and the callback is never invoked.
            if (fragmentManager2 == null) {
                Log.e(
                    "BiometricPromptCompat",
                    "Unable to start authentication. Client fragment manager was null."
                )
            } else if (fragmentManager2.isStateSaved()) {
                Log.e(
                    "BiometricPromptCompat",
                    "Unable to start authentication. Called after onSaveInstanceState()."
                )
            } else {
                var fragment: PacketDecoder
                val tag = "androidx.biometric.BiometricFragment"
                // An existing fragment under this tag is reused, so repeated calls do not add a
                // second one.
                val fragment2 = fragmentManager2.findFragmentByTag(tag) as PacketDecoder?

                if (fragment2 != null) {
                    fragment = fragment2
                } else {
                    fragment = PacketDecoder()
                    val fragmentTransaction = fragmentManager2.beginTransaction()
                    fragmentTransaction.add(fragment, tag)
                    fragmentTransaction.commitAllowingStateLoss()
                    fragmentManager2.executePendingTransactions()
                }
                val fragmentActivity2 = fragment.getActivity()
                if (fragmentActivity2 == null) {
                    Log.e(
                        "BiometricFragment",
                        "Not launching prompt. Client activity was null."
                    )
                } else {
                    val viewModel: ViewModelState = fragment.viewModel
                    viewModel.promptInfo = info
                    viewModel.cryptoObject = null
                    val shouldUseFallback = fragment.isManagingDeviceCredential()
                    // When the fragment manages device credential, the negative button shows the
                    // password text; otherwise it has none.
                    if (shouldUseFallback) {
                        fragment.viewModel.negativeButtonText =
                            fragment.getString(FingerprintResources.confirm_device_credential_password)
                    } else {
                        fragment.viewModel.negativeButtonText = null
                    }
                    // awaitingResult is set before the device-credential screen starts. A delayed
                    // prompt is posted after 600 ms instead of shown at once.
                    if (fragment.isManagingDeviceCredential() && BackupCallback(k_2(
                            fragmentActivity2
                        )
                        ).canAuthenticate(255)
                        != 0
                    ) {
                        fragment.viewModel.awaitingResult = true
                        fragment.launchDeviceCredential()
                    } else if (fragment.viewModel.delayingPrompt) {
                        fragment.handler.postDelayed(
                           PromptRunnable(fragment), 600L
                        )
                    } else {
                        fragment.showPrompt()
                    }
                }
            }

        } else {
            Timber.d("No suitable authenticators found or enrolled.")
        }
    }

    /**
     * Tags are trimmed before the level check. Levels 3, 5 and 6 are Log.DEBUG, Log.WARN and
     * Log.ERROR.
     */
    fun logDebug(tag: String, msg: String?) {
        var tag = tag
        tag = sanitizeTag(tag)
        if (isLoggable(3, tag)) {
            Log.d(tag, msg)
        }
    }

    fun logError(tag: String, msg: String?) {
        var tag = tag
        tag = sanitizeTag(tag)
        if (isLoggable(6, tag)) {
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
        if (isLoggable(6, tag)) {
            Log.e(tag, msg, throwable)
        }
    }

    /**
     * This is a depth-first walk from rootNode, children before siblings. It returns STOP at the
     * first Element node the evaluator matches and stores that node in state.match; otherwise it
     * returns CONTINUE.
     */
    fun filterNodes(
        context: TraversalContext,
        rootNode: org.jsoup.nodes.Element
    ): NodeFilter.FilterResult {
        var node: Node? = rootNode
        var depth = 0
        while (node != null) {
            val state = context as BackupState
            var result: NodeFilter.FilterResult
            if (node is org.jsoup.nodes.Element) {
                if ((state.evaluator as NodeMatcher).matches(state.root as org.jsoup.nodes.Element, node)) {
                    state.match = node
                    result = NodeFilter.FilterResult.STOP
                } else {
                    result = NodeFilter.FilterResult.CONTINUE
                }
            } else {
                result = NodeFilter.FilterResult.CONTINUE
            }
            if (result == NodeFilter.FilterResult.STOP) {
                return result
            }
            // Descend into children first
            if (result == NodeFilter.FilterResult.CONTINUE && node.childNodeSize() > 0) {
                node = node.childNode(0)
                depth++
                continue
            }
            var current: Node = node
            // depth keeps the climb from going above rootNode.
            while (current.nextSibling() == null && depth > 0) {
                val tailResult = NodeFilter.FilterResult.CONTINUE
                if (result == tailResult || result == NodeFilter.FilterResult.SKIP_CHILDREN) {
                    if (tailResult == NodeFilter.FilterResult.STOP) {
                        return tailResult
                    }
                    result = tailResult
                }
                val parent = current.parentNode()
                depth--
                if (result == NodeFilter.FilterResult.REMOVE) {
                    current.remove()
                }
                result = tailResult
                current = parent
            }
            val tailResult = NodeFilter.FilterResult.CONTINUE
            if (result == tailResult || result == NodeFilter.FilterResult.SKIP_CHILDREN) {
                if (tailResult == NodeFilter.FilterResult.STOP) {
                    return tailResult
                }
                result = tailResult
            }
            if (current === rootNode) {
                return result
            }
            val next = current.nextSibling()
            if (result == NodeFilter.FilterResult.REMOVE) {
                current.remove()
            }
            node = next
        }
        return NodeFilter.FilterResult.CONTINUE
    }

    fun isDebugEnabled(tag: String): Boolean {
        return isLoggable(3, sanitizeTag(tag))
    }

    fun isLoggable(level: Int, tag: String): Boolean {
        // With the default Log.DEBUG, debug, warn and error messages always pass. Raising logLevel
        // defers to Log.isLoggable.
        return logLevel <= level || Log.isLoggable(tag, level)
    }

    var logLevel: Int = Log.DEBUG

    /**
     * Any nonzero stored time counts as locked, including a time already in the past. authenticate
     * instead compares the time with the current clock.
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
     * Returns null when no adjustment applies. The weight is clamped to 1..1000: 400 + 300 gives
     * 700, and 900 + 300 gives 1000.
     */
    fun adjustTypeface(config: Configuration, typeface: Typeface?): Typeface? {
        if (Build.VERSION.SDK_INT >= 31 &&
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

    fun roundFloatToInt(value: Float): Int {
        // Math.round would map NaN to 0; the require throws instead. Infinities saturate at the
        // Int bounds.
        require(!java.lang.Float.isNaN(value)) { "Cannot round NaN value." }
        return Math.round(value)
    }

    /**
     * API 25 and below reject log tags longer than 23 characters.
     */
    fun sanitizeTag(tag: String): String {
        return if (Build.VERSION.SDK_INT <= 25 && tag.length > 23) {
            tag.substring(0, 23)
        } else {
            tag
        }
    }

    fun roundDoubleToInt(value: Double): Int {
        require(!java.lang.Double.isNaN(value)) { "Cannot round NaN value." }
        // Clamping first keeps the long-to-int conversion from wrapping. For example, 3e9 becomes
        // Int.MAX_VALUE.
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
    fun setCheckedSafely(view: CompoundButton, isChecked: Boolean) {
        if (view.isChecked != isChecked) {
            view.isChecked = isChecked
        }
    }

    fun logWarn(tag: String, msg: String?) {
        var tag = tag
        tag = sanitizeTag(tag)
        if (isLoggable(5, tag)) {
            Log.w(tag, msg)
        }
    }

    fun logWarn(tag: String, msg: String?, throwable: Throwable?) {
        var tag = tag
        tag = sanitizeTag(tag)
        if (isLoggable(5, tag)) {
            Log.w(tag, msg, throwable)
        }
    }

    fun putEntries(
        c: Int,
        map: HashMap<Int, String>,
        str1: String,
        cars: Int,
        str2: String
    ) {
        // If c equals cars, str2 replaces str1.
        map[c] = str1
        map[cars] = str2
    }

    /**
     * The time is written as the locked-until value under the same keys that authenticate and
     * isLocked read. The app-wide key is never written here.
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
     * This is an iterative depth-first walk: head on entry, tail on exit. It ends after tail runs
     * on root.
     */
    fun traverseTree(visitor: NodeVisitor, root: Node?) {
        var depth = 0
        var next = root

        while (next != null) {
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
                // The walk climbs to ancestors, calling tail on each, until it reaches a node with
                // a next sibling or depth returns to 0.
                while (next!!.nextSibling() == null && depth > 0) {
                    visitor.tail(next, depth)
                    next = next.parentNode()
                    depth--
                }

                visitor.tail(next!!, depth)

                if (next === root) break

                next = next.nextSibling()
            }
        }
    }
}
