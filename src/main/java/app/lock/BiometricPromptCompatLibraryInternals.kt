/*
 * The first commit's parts of BiometricPromptCompat that are copies of libraries' private internals, moved here
 * unchanged: AndroidX Biometric's BiometricPrompt.authenticate, inlined into authenticate (its view model,
 * BiometricFragment, BiometricManager and PromptInfo checks, under renamed names: ViewModelState, PacketDecoder,
 * BackupCallback(k_2), ModeDispatcher, PromptRunnable), and jsoup's NodeTraversor.filter with its first-match
 * collector (filterNodes). authenticate now reaches the prompt through the library's public BiometricPrompt.
 * They can't compile: they read the libraries' private classes and members, which the served AndroidX Biometric
 * and jsoup don't open. The build leaves this file out (build/left-out.txt).
 */
package app.lock

import app.devicepermission.DevicePermissionUtils
import biometric.FingerprintResources
import biometric.PacketDecoder
import biometric.PromptRunnable
import biometric.ViewModelState
import com.google.android.play.integrity.internal.k_2
import com.elvalio.itelmobiledialer.ui2.backup.BackupCallback
import app.dispatch3.ModeDispatcher
import org.jsoup.select.NodeFilter
import search.BackupState
import traversal.NodeMatcher
import traversal.TraversalContext
import viewmodel.ViewModelProviders
import androidx.core.content.ContextCompat
import app.biometric.BiometricCallback
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.elvalio.logger.Timber
import org.jsoup.nodes.Node

object BiometricPromptCompatLibraryInternals {

    /** The inlined library part of authenticate, from the point where the executor and callback are set. */
    fun authenticate(activity: BaseDialerActivity, title: String?, subtitle: String?, executor: java.util.concurrent.Executor, callback: BiometricCallback) {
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
}
