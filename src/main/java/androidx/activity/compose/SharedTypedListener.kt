/*
 * Implements several callback interfaces in one class, and each method forwards to the object held
 * in target, cast to the type that method needs. The owner decides what target is, so a method
 * whose cast does not match target fails with a ClassCastException when called. type is read only
 * in onFailure, where it chooses between face analysis failure handling and two location-settings
 * paths. Image, result, nonce, login, account and directory search callbacks hand their input to
 * target or to static helpers. onCommitContent turns keyboard content into a ContentInfoCompat and
 * passes it to the editor held in target.
 */
package androidx.activity.compose

import android.content.ClipData
import android.content.IntentSender
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Log

import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.AppCompatEditText
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.compose.runtime.State

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.OnFailureListener
import com.solnetro.base.apputil.face.FaceAnalyzeCompletionListener
import com.solnetro.base.apputil.face.FaceAnalyzer
import com.solnetro.base.data.api.login.LoginApi
import com.solnetro.base.data.api.login.PasswordListener
import com.elvalio.api.fileApi.NonceListener
import com.elvalio.api.fileApi.CallbackDispatchRunnable
import com.elvalio.api.fileApi.NonceErrorRunnable
import com.elvalio.itelmobiledialer.base.BaseComponentActivity
import com.elvalio.itelmobiledialer.base.BaseWithoutCredentialActivity
import com.elvalio.itelmobiledialer.contact.directorysearch.DirectorySearchFetchListener
import com.elvalio.itelmobiledialer.contact.directorysearch.DirectorySearchResponse
import com.elvalio.itelmobiledialer.contact.directorysearch.DirectorySearchViewModel
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.EditMyAccountActivity
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.OnAccountChangedListener
import com.elvalio.logger.Timber

import callback.ApiResponseCallback
import app.helper.DialerUtils


import androidx.core.view.ViewCompat

// Shared callback object; [type] selects the behaviour of callbacks used by several owners.
class SharedTypedListener(
    val target: Any,
    val type: Int,
) : ActivityResultCallback<Any?>, ImageAnalysis.Analyzer,
    androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener, OnFailureListener,
    com.koushikdutta.async.future.FutureCallback<Any?>, NonceListener,
    DirectorySearchFetchListener, OnAccountChangedListener,
    com.elvalio.itelmobiledialer.ui.activity.more_my_account.PublishTimeoutListener {

    /** Kind 29: the edit account screen's presence status timer ticked or ended. */
    override fun onTimeout() {
        (this.target as com.elvalio.itelmobiledialer.ui.activity.more_my_account.EditMyAccountActivity).viewModel.handleTimeout()
    }

    /**
     * Delegates unchanged, so target must itself be an ImageAnalysis.Analyzer; this method does
     * not close the ImageProxy.
     */
    override fun analyze(image: ImageProxy) {
        (this.target as ImageAnalysis.Analyzer).analyze(image)
    }

    /**
     * target must be a State whose value is a one-argument function; value is read on each result,
     * so the function stored at that moment receives it and its return value is dropped.
     */
    override fun onActivityResult(result: Any?) {
        ((this.target as State<*>).value as (Any?) -> Any?).invoke(result)
    }

    override fun onCommitContent(
        inputContent: androidx.core.view.inputmethod.InputContentInfoCompat,
        flags: Int,
        bundle: Bundle?,
    ): Boolean {
        val editor: AppCompatEditText = this.target as AppCompatEditText
        var opts: Bundle? = bundle
        // Read permission is requested only when the lowest bit of flags is set and the device
        // runs API 25 (N_MR1) or newer; if the request throws, false is returned and nothing is
        // delivered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && (flags and 1) != 0) {
            try {
                inputContent.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val inputContentInfo = inputContent.unwrap() as Parcelable
            // The caller's Bundle is copied rather than written into, and a null bundle becomes a
            // new empty one, so the extras key below never touches the caller's object.
            opts = if (opts == null) Bundle() else Bundle(opts)
            // The unwrapped platform object travels in the extras under this key, where the
            // receiver can read it back.
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo)
        }
        // The clip carries the content's description and a single item holding its content URI.
        val clip = ClipData(inputContent.description, ClipData.Item(inputContent.contentUri))
        // The content comes from the keyboard (source 2).
        val builder = androidx.core.view.ContentInfoCompat.Builder(clip, 2)
        // linkUri is passed as given, whether or not it is null.
        builder.setLinkUri(inputContent.linkUri)
        builder.setExtras(opts)
        // Success is reported only when nothing of the content is left unconsumed.
        return ViewCompat.performReceiveContent(editor, builder.build()) == null
    }

    override fun onSuccess(result: String?) {
        val uri: String? = result
        // target must be an ApiResponseCallback.
        val caller: ApiResponseCallback = this.target as ApiResponseCallback
        // Both outcomes are posted to the main looper, so the caller is notified on the main
        // thread, never on the thread that delivered the result. A null result takes the
        // NonceErrorRunnable path; otherwise the result is passed on.
        if (uri == null) {
            Handler(Looper.getMainLooper()).post(NonceErrorRunnable(caller, 1))
        } else {
            Handler(Looper.getMainLooper()).post(CallbackDispatchRunnable(caller, uri, 0))
        }
    }

    /**
     * Account changes only trigger a refresh through the view model of the EditMyAccountActivity
     * held in target.
     */
    override fun onAccountChanged() {
        (this.target as EditMyAccountActivity).viewModel.refreshAccountInfo()
    }

    override fun onCompleted(
        t: Exception?,
        result: Any?,
    ) {
        // target must be a PasswordListener, and result must be a non-null Ion Response because
        // the cast is to a non-nullable type; the exception is passed on as given, even when null.
        LoginApi.handleLoginResponse(this.target as PasswordListener, t, result as com.koushikdutta.ion.Response<*>)
    }

    override fun onContactFetched(
        e: Exception?,
        result: DirectorySearchResponse?,
    ) {
        // Both e and result may be null and are passed to the static handler unchanged, together
        // with the view model held in target.
        DirectorySearchViewModel.handleContactFetched(this.target as DirectorySearchViewModel, e, result)
    }

    override fun onFailure(e: Exception) {
        // Types 22 and 26 are handled explicitly (type 11, Firebase App Check's, is in
        // b_2LibraryInternals.kt). Any other type treats the target as BaseWithoutCredentialActivity.
        when (this.type) {
            // Type 22: the failure goes to FaceAnalyzer with target as the completion listener,
            // and nothing is logged here.
            22 -> {
                FaceAnalyzer.onAnalyzeFailure(this.target as FaceAnalyzeCompletionListener, e)
            }

            // Type 26: a ResolvableApiException starts its resolution dialog; any other exception
            // opens the location settings screen directly.
            26 -> {
                val baseBaseComponentActivity: BaseComponentActivity = this.target as BaseComponentActivity
                Timber.Forest.d("ACTION_LOCATION_SOURCE_SETTINGS addOnFailureListener Exception: %s", e.message)
                if (e is ResolvableApiException) {
                    try {
                        Timber.Forest.d("ACTION_LOCATION_SOURCE_SETTINGS addOnFailureListener ResolvableApiException")
                        // 111 is the request code handed back with the resolution outcome to the
                        // activity's result handling.
                        e.startResolutionForResult(baseBaseComponentActivity, 111)
                    } catch (sendException: IntentSender.SendIntentException) {
                        // A SendIntentException is only logged, so the user sees neither the
                        // dialog nor the settings screen.
                        Timber.Forest.d("ACTION_LOCATION_SOURCE_SETTINGS addOnFailureListener SendIntentException")
                    }
                } else {
                    DialerUtils.openLocationSettings(baseBaseComponentActivity)
                }
            }

            else -> {
                // Same steps as type 26, with request code 111, but target is cast to
                // BaseWithoutCredentialActivity; every type other than 22 and 26 takes this path.
                val baseWithoutCredentialActivity: BaseWithoutCredentialActivity = this.target as BaseWithoutCredentialActivity
                Timber.Forest.d("ACTION_LOCATION_SOURCE_SETTINGS addOnFailureListener Exception: %s", e.message)
                if (e is ResolvableApiException) {
                    try {
                        Timber.Forest.d("ACTION_LOCATION_SOURCE_SETTINGS addOnFailureListener ResolvableApiException")
                        e.startResolutionForResult(baseWithoutCredentialActivity, 111)
                    } catch (sendException: IntentSender.SendIntentException) {
                        Timber.Forest.d("ACTION_LOCATION_SOURCE_SETTINGS addOnFailureListener SendIntentException")
                    }
                } else {
                    DialerUtils.openLocationSettings(baseWithoutCredentialActivity)
                }
            }
        }
    }

}
