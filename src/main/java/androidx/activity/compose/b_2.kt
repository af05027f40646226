package androidx.activity.compose

import android.content.ClipData
import android.content.Context
import android.content.IntentSender
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.os.SystemClock
import android.util.Log
import android.widget.AutoCompleteTextView

import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.AppCompatEditText
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.impl.b1
import androidx.camera.core.impl.c1
import androidx.camera.core.ImageProxy
import androidx.compose.runtime.State
import androidx.core.view.i1_2
import androidx.room.RoomDatabase.Callback

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.search.SearchBar
import com.google.common.reflect.w_2
import com.google.firebase.appcheck.AppCheckToken
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck
import com.google.firebase.appcheck.internal.DefaultTokenRefresher
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.huawei.location.gwi.CarGwiFileManager
import com.huawei.location.lite.common.util.filedownload.DownLoadFileBean
import com.koushikdutta.async.o_2
import com.solnetro.base.apputil.face.FaceAnalyzeCompletionListener
import com.solnetro.base.apputil.face.FaceAnalyzer
import com.solnetro.base.data.api.login.LoginApi
import com.solnetro.base.data.api.login.PasswordListener
import com.solnetro.base.data.websocketim.fileExchange.WsFileExchangeInterface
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
import location.LocationSettings

import java.io.UnsupportedEncodingException
import java.util.concurrent.CountDownLatch

import org.signal.libsignal.protocol.ecc.ECPrivateKey
import androidx.room.RoomDatabase
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.ViewCompat

// Shared callback object; [type] selects the behaviour of callbacks used by several owners.
class b_2(
    val target: Any,
    val type: Int,
) : ActivityResultCallback<Any?>, ImageAnalysis.Analyzer, b1, androidx.concurrent.futures.CallbackToFutureAdapter.Resolver<Any?>, q4.c_2,
    androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener, yr.b_2, z2.d_2, SuccessContinuation<Any?, Any?>, OnFailureListener,
    Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>, d7.e,
    com.huawei.location.lite.common.util.filedownload.e, af.d_2, com.koushikdutta.async.future.j_2,
    com.koushikdutta.async.future.m_2, com.koushikdutta.async.future.e, hj.b_2, NonceListener,
    DirectorySearchFetchListener, OnAccountChangedListener,
    com.elvalio.itelmobiledialer.ui.activity.more_my_account.PublishTimeoutListener {

    /** Kind 29: the edit account screen's presence status timer ticked or ended. */
    override fun onTimeout() {
        (this.target as com.elvalio.itelmobiledialer.ui.activity.more_my_account.EditMyAccountActivity).viewModel.handleTimeout()
    }

    override fun a(
        first: String,
        second: String,
    ) {
        WsFileExchangeInterface.handleFileExchange(this.target as String, first, second)
    }

    override fun analyze(image: ImageProxy) {
        (this.target as ImageAnalysis.Analyzer).analyze(image)
    }

    override fun apply(nativeHandle: Long): Any {
        return ECPrivateKey.a(this.target as ByteArray, nativeHandle)
    }

    override fun b(source: c1) {
        val reader = this.target as androidx.camera.core.c1
        // c is incremented while holding the lock on reader.a, and before g runs, so g already
        // sees the raised count.
        synchronized(reader.a) {
            reader.c++
        }
        reader.g(source)
    }

    /**
     * The state's current value is read when the result arrives, so the callback invoked is the
     * latest one held by the state, not the one present at registration.
     */
    override fun onActivityResult(result: Any?) {
        ((this.target as State<*>).value as (Any?) -> Any?).invoke(result)
    }

    override fun create(config: q4.b_2): q4.d_2 {
        val context: Context = this.target as Context
        val callback: RoomDatabase.Callback = config.c
        val name: String? = config.b
        // A null or empty name is rejected before anything is opened, because this configuration
        // needs a named database.
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        return androidx.sqlite.db.framework.g_2(context, name, callback, true, true)
    }

    override fun onCommitContent(
        inputContent: androidx.core.view.inputmethod.InputContentInfoCompat,
        flags: Int,
        bundle: Bundle?,
    ): Boolean {
        val editor: AppCompatEditText = this.target as AppCompatEditText
        var opts: Bundle? = bundle
        // On API 25 and later, flag bit 1 makes this request permission on the content first; if
        // that throws, the failure is logged and false is returned without inserting anything.
        if (Build.VERSION.SDK_INT >= 25 && (flags and 1) != 0) {
            try {
                inputContent.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val inputContentInfo = inputContent.unwrap() as Parcelable
            // The caller's bundle is copied, not changed, so adding the content-info extra leaves
            // the bundle that was passed in untouched.
            opts = if (opts == null) Bundle() else Bundle(opts)
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo)
        }
        val clip = ClipData(inputContent.description, ClipData.Item(inputContent.contentUri))
        // The content comes from the keyboard (source 2).
        val builder = androidx.core.view.ContentInfoCompat.Builder(clip, 2)
        builder.setLinkUri(inputContent.linkUri)
        builder.setExtras(opts)
        // Success is reported only when nothing of the content is left unconsumed.
        return ViewCompat.performReceiveContent(editor, builder.build()) == null
    }

    override fun e(bean: DownLoadFileBean?): Boolean {
        return CarGwiFileManager.a(this.target as CarGwiFileManager, bean)
    }

    /**
     * Only the exception and the result are forwarded; extra is not used.
     */
    override fun f(
        exception: Exception,
        result: Any?,
        extra: w_2,
    ) {
        (this.target as com.koushikdutta.async.future.e).onCompleted(exception, result)
    }

    override fun onSuccess(result: String?) {
        val uri: String? = result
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

    override fun handle(provider: Provider<Any?>) {
        // Only type 12 goes to the native-component proxy. Every other type casts the target to
        // CrashlyticsRemoteConfigListener, so an unexpected type fails there with a
        // ClassCastException.
        when (this.type) {
            12 -> {
                CrashlyticsNativeComponentDeferredProxy.b(this.target as CrashlyticsNativeComponentDeferredProxy, provider)
            }

            else -> {
                RemoteConfigDeferredProxy.a(this.target as CrashlyticsRemoteConfigListener, provider)
            }
        }
    }

    override fun onAccountChanged() {
        (this.target as EditMyAccountActivity).presenter.refresh()
    }

    override fun attachCompleter(completer: androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>): Any? {
        val inProgressFuture: wc.c_2 = this.target as wc.c_2
        ke.b_2.o().execute(a5.d_2(22, inProgressFuture, completer))
        // The fetch runs on the executor and completes the completer later; this string only
        // labels the future, e.g. "F [fetch@5230]" for uptime 5230 ms.
        return (inProgressFuture.toString() + " [fetch@" + SystemClock.uptimeMillis()) + "]"
    }

    override fun onCompleted(
        t: Exception?,
        result: Any?,
    ) {
        LoginApi.onPasswordResponse(this.target as PasswordListener, t, result as com.koushikdutta.ion.Response<*>)
    }

    override fun onContactFetched(
        e: Exception?,
        result: DirectorySearchResponse?,
    ) {
        DirectorySearchViewModel.handleContactFetched(this.target as DirectorySearchViewModel, e, result)
    }

    override fun onFailure(e: Exception) {
        // Types 11, 22 and 26 are handled explicitly. Any other type treats the target as
        // BaseWithoutCredentialActivity.
        when (this.type) {
            11 -> {
                DefaultTokenRefresher.a(this.target as DefaultTokenRefresher, e)
            }

            22 -> {
                FaceAnalyzer.onAnalyzeFailure(this.target as FaceAnalyzeCompletionListener, e)
            }

            26 -> {
                val baseBaseComponentActivity: BaseComponentActivity = this.target as BaseComponentActivity
                Timber.Forest.d("ACTION_LOCATION_SOURCE_SETTINGS addOnFailureListener Exception: %s", e.message)
                // A resolvable failure starts the resolution dialog, and its outcome returns to
                // the activity under request code 111. A SendIntentException is only logged. Any
                // other failure opens the location settings screen instead.
                if (e is ResolvableApiException) {
                    try {
                        Timber.Forest.d("ACTION_LOCATION_SOURCE_SETTINGS addOnFailureListener ResolvableApiException")
                        e.startResolutionForResult(baseBaseComponentActivity, 111)
                    } catch (sendException: IntentSender.SendIntentException) {
                        Timber.Forest.d("ACTION_LOCATION_SOURCE_SETTINGS addOnFailureListener SendIntentException")
                    }
                } else {
                    LocationSettings.openLocationSettings(baseBaseComponentActivity)
                }
            }

            else -> {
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
                    LocationSettings.openLocationSettings(baseWithoutCredentialActivity)
                }
            }
        }
    }

    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        val owner: Any = this.target
        // Type 8 expects a SearchBar target. Every other type expects h_2 and returns early when
        // its edit text is null or a.a_2.k rejects it.
        if (this.type != 8) {
            val that: com.google.android.material.textfield.h_2 = owner as com.google.android.material.textfield.h_2
            val editText: AutoCompleteTextView? = that.h
            if (editText == null || a.a_2.k(editText)) {
                return
            }
            // Passes 2 when touch exploration is enabled and 1 when it is disabled.
            ViewCompat.setImportantForAccessibility(that.d, if (enabled) 2 else 1)
            return
        }
        val searchBar: SearchBar = owner as SearchBar
        searchBar.isFocusableInTouchMode = enabled
    }

    override fun p() {
        (this.target as o_2).e()
    }

    override fun then_2(token: Any?): Task<*> {
        return DefaultFirebaseAppCheck.c(this.target as DefaultFirebaseAppCheck, token as AppCheckToken)
    }

    override fun apply(event: Any?): Any {
        return EventGDTLogger.a(this.target as EventGDTLogger, event as SessionEvent)
    }

    override fun then(task: Task<Any?>): Any? {
        // Type 14 goes to SessionReportingCoordinator. Any other type needs a CountDownLatch
        // target.
        return when (this.type) {
            14 -> {
                SessionReportingCoordinator.b(this.target as SessionReportingCoordinator, task)
            }

            else -> {
                Utils.b(this.target as CountDownLatch, task)
            }
        }
    }

    @Throws(UnsupportedEncodingException::class)
    override fun then(t: Any?): com.koushikdutta.async.future.k_2<*> {
        return com.koushikdutta.async.future.k_2((this.target as com.koushikdutta.async.future.l_2<Any, Any>).then(t))
    }
}
