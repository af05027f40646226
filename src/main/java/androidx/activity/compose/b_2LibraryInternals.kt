// The first commit's branches of b_2 that are copies of libraries' private internals, moved here
// unchanged: CameraX's metadata image reader (b), the framework SQLite no-backup open helper factory
// (create), libsignal's private key handle (apply(Long)), Huawei Location Kit's file download
// (e), AndroidAsync's and Ion's future internals (f, p, then(t)), Firebase Crashlytics' deferred
// proxies and session reporting (handle, then(task)), Firebase App Check (then_2, onFailure's type
// 11), Firebase Sessions' event logger (apply(event)), a fetch future's resolver (attachCompleter),
// Material's touch exploration listeners of the dropdown end icon and SearchBar
// (onTouchExplorationStateChanged), and the file exchange callback a(first, second), which
// overrides a shrunk library interface (yr/z2/d7/af/hj) and calls a WsFileExchangeInterface
// member that no file holds. They can't compile: the served libraries don't open these
// obfuscated classes and members (App Check, Huawei Location Kit and libsignal's internals aren't
// served), and nothing in the app builds these kinds. The build leaves this file out for good.
package androidx.activity.compose

import android.content.Context
import android.os.SystemClock
import android.widget.AutoCompleteTextView
import androidx.camera.core.impl.b1
import androidx.camera.core.impl.c1
import androidx.core.view.i1_2
import androidx.room.RoomDatabase.Callback
import com.google.android.gms.tasks.Continuation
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
import com.solnetro.base.data.websocketim.fileExchange.WsFileExchangeInterface
import java.io.UnsupportedEncodingException
import java.util.concurrent.CountDownLatch
import org.signal.libsignal.protocol.ecc.ECPrivateKey
import androidx.room.RoomDatabase
import androidx.concurrent.futures.CallbackToFutureAdapter

class b_2LibraryInternals(
    val target: Any,
    val type: Int,
) : b1, androidx.concurrent.futures.CallbackToFutureAdapter.Resolver<Any?>, q4.c_2,
    yr.b_2, z2.d_2, SuccessContinuation<Any?, Any?>,
    Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>, d7.e,
    com.huawei.location.lite.common.util.filedownload.e, af.d_2, com.koushikdutta.async.future.j_2,
    com.koushikdutta.async.future.m_2, hj.b_2 {

    override fun a(
        first: String,
        second: String,
    ) {
        WsFileExchangeInterface.handleFileExchange(this.target as String, first, second)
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

    override fun attachCompleter(completer: androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>): Any? {
        val inProgressFuture: wc.c_2 = this.target as wc.c_2
        ke.b_2.o().execute(a5.d_2(22, inProgressFuture, completer))
        // The fetch runs on the executor and completes the completer later; this string only
        // labels the future, e.g. "F [fetch@5230]" for uptime 5230 ms.
        return (inProgressFuture.toString() + " [fetch@" + SystemClock.uptimeMillis()) + "]"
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

    fun onFailure(e: Exception) {
        when (this.type) {
            11 -> {
                DefaultTokenRefresher.a(this.target as DefaultTokenRefresher, e)
            }
        }
    }
}
