/*
 * Runs one deferred action chosen by the integer tag a on the object b, so a single Runnable type
 * can carry many unrelated jobs. run() switches on a, casts b to the type that branch expects, and
 * calls into it. Both values are fixed at construction and never change afterwards. Any tag
 * without its own branch falls through to the last one, which treats b as a contact list fragment.
 */
package androidx.camera.core

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.widget.CompoundButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.solnetro.base.apputil.Util
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.apputil.utils.MapUtil
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil
import com.solnetro.base.data.api.IP2CountryServiceApi
import com.solnetro.base.data.api.rcell.RCellApi
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.data.util.Message
import com.solnetro.base.other.helper_chat.ChatWindowEventHook
import com.solnetro.base.util.AppIconNotification
import com.solnetro.base.util.SNTPHelper
import com.elvalio.itelmobiledialer.base.AppStartupTask
import com.elvalio.itelmobiledialer.base.BaseApplication
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.itelmobiledialer.types.ChatWindowEvent
import com.elvalio.itelmobiledialer.ui.feature.did.callerid.CallerIDSelectionActivity
import com.elvalio.logger.Timber
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref.IntRef
import com.elvalio.api.fileApi.FileRequest
import com.elvalio.api.fileApi.ApiUtil
import com.elvalio.api.fileApi.FileApiHelper
import com.elvalio.api.fileApi.UploadDownloadThread
import com.elvalio.api.fileApi.CompressorThread
import com.elvalio.itelmobiledialer.util.ChatUtils
import com.elvalio.itelmobiledialer.util.IntentFactory
import com.elvalio.itelmobiledialer.contact.list.ContactListFragment
import app.sip.codec.AlawCodec
import app.devicepermission.DevicePermissionUtils
import app.res.StringRes
import app.transfer.TransferHelper
import app.font.FileApiBase

/**
 * Runnable that performs one of several tasks on [b], selected by [a].
 */
class TaggedRunnable(@JvmField val b: Any, @JvmField val a: Int) : Runnable {

    /**
     * Builds a download task: the request becomes b and the tag is 27.
     */
    constructor(thread: UploadDownloadThread, request: FileRequest) : this(request, 27)

    /**
     * Each branch casts b to its expected type, so a mismatched tag and object fails with
     * ClassCastException when run() is called, not when the runnable is built.
     */
    override fun run() {
        when (a) {
            // Tag 3 cancels a Future and passes true, so a task that is already running is
            // interrupted.
            3 -> {
                (b as java.util.concurrent.Future<*>).cancel(true)
            }

            // Tag 4 raises the current thread's priority (lower numbers mean higher priority on
            // Android) and then runs the wrapped Runnable on this same thread, so the raised
            // priority stays in effect after it returns.
            4 -> {
                android.os.Process.setThreadPriority(-16)
                (b as Runnable).run()
            }

            // Tag 11 restarts SIP registration: it broadcasts an unregister request to the app's
            // own package, clears the registration flag, then asks for a new registration.
            11 -> {
                val activity = b as CallerIDSelectionActivity
                activity.sendBroadcast(
                    Intent("com.elvalio.itelmobiledialer.dialerguiintent")
                        .putExtra(
                            "send_unregister",
                            "",
                        ).setPackage(activity.packageName)
                )
                SIPProvider.registrationActive = false
                IntentFactory.sendStartRegistration(activity)
                // The toggle is null-checked, so a missing radio button is skipped instead of
                // failing.
                val toggle: CompoundButton? = activity.binding.radioButton
                if (toggle != null) {
                    toggle.isChecked = true
                }
            }

            // Tags 23 to 26 each pass b straight to one static entry point without any other work.
            23 -> RCellApi.runProfileRequest(b as RCellApi.RCellApiListener)

            24 -> {
                MessageRepo.processMessage(b as Message)
            }

            25 -> {
                ChatWindowEventHook.dispatch(b as ChatWindowEvent)
            }

            26 -> {
                AppIconNotification.updateBadge(b as IntRef)
            }

            27 -> {
                // The request is logged only when this flag is on, but the download runs either
                // way.
                val enabled: Boolean = ApiUtil.enabled
                val fileRequest = b as FileRequest
                if (enabled) {
                    Timber.tag("FileApi").log(
                        "UploadDownloadThread: makeDownloadRequest() requestParam: \n %s",
                        fileRequest,
                    )
                }
                try {
                    val fileApiHelper = FileApiHelper.INSTANCE
                    // The download starts at retry count 0. Any exception is printed and then
                    // passed to the request's listener if one is set, so the failure is reported
                    // without the exception leaving run().
                    TransferHelper.downloadWithRetry(fileRequest, 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                    val listener: FileApiBase? = fileRequest.listener
                    if (listener != null) {
                        listener.onError(e)
                    }
                }
            }

            // Tag 28 builds the startup task for the application and runs it on this thread.
            28 -> {
                AppStartupTask(b as BaseApplication).run()
            }

            else -> {
                (b as ContactListFragment).binding.recyclerView.scrollToPosition(0)
            }
        }
    }
}
