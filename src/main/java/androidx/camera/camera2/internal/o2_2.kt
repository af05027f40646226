package androidx.camera.camera2.internal

import adapter.FutureAdapter
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraDevice
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.core.impl.DeferrableSurface.SurfaceClosedException
import androidx.camera.core.impl.q0_2
import com.solnetro.base.data.api.json.JsonFileMessage
import com.solnetro.base.data.api.voicemail.VoiceMailModel
import com.solnetro.base.data.db.entities.message.Message
import com.solnetro.base.data.websocketim.fileExchange.WsFileExchangeInterface
import com.elvalio.api.fileApi.imageProcessors.CompressionListener
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.CallbackDispatcher
import com.elvalio.itelmobiledialer.ui.fragment.voicemail.VoiceMailViewModel
import com.elvalio.logger.Timber
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import device.CameraDeviceWrapper
import download.BroadcastDownloadListener
import executors.ExecutorProvider
import futures.AsyncMapping
import futures.FutureHelpers
import picker.DateRangePicker
import resources.R
import session.CaptureSessionConfig
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.CancellationException
import androidx.core.util.Preconditions
import androidx.concurrent.futures.CallbackToFutureAdapter

/**
 * Four untyped slots that each callback method casts to its own types. An instance serves only the
 * callback its arguments were built for; calling another method throws ClassCastException.
 */
class o2_2(
    val owner: Any?,
    val items: Any?,
    val extra: Any?,
    val payload: Any?
) : androidx.concurrent.futures.CallbackToFutureAdapter.Resolver<Any?>,
    AsyncMapping,
    androidx.core.os.CancellationSignal.OnCancelListener,
    BroadcastDownloadListener,
    CompressionListener,
    com.koushikdutta.async.future.e<com.koushikdutta.ion.Response<*>>,
    com.wdullaer.materialdatetimepicker.date.d_2 {

    /**
     * Puts the device into extra and the surfaces into items, matching the casts in l().
     */
    constructor(owner: p2_2, device: CameraDevice, payload: CaptureSessionConfig, items: List<*>) :
            this(owner, items, device, payload)

    @Throws(CameraAccessExceptionCompat::class, SurfaceClosedException::class)
    override fun attachCompleter(i: androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>): Any? {
        val p2 = owner as p2_2
        val resourceRequests_list = items as List<q0_2>
            val d: CameraDeviceWrapper = extra as CameraDeviceWrapper
            val s = payload as CaptureSessionConfig

            synchronized(p2.a_4) {
            synchronized(p2.a_4) {
                synchronized(p2.a_4) {
                    // Surfaces held from an earlier open are released with b() and cleared before
                    // new ones are taken.
                    val multiCallback = p2.k
                    if (multiCallback != null) {
                        for (surface in multiCallback as List<q0_2>) {
                            surface.b()
                        }
                        p2.k = null
                    }
                }
                if (!resourceRequests_list.isEmpty()) {
                    var i1 = 0
                    try {
                        while (i1 < resourceRequests_list.size) {
                            // Each d() takes one surface. If one throws, the surfaces already
                            // taken are undone below.
                            val surface = resourceRequests_list[i1] as q0_2
                            surface.d()
                            i1++
                        }
                    } catch (e: SurfaceClosedException) {
                        // Release the surfaces that were already taken before the failing one
                        var i3 = i1 - 1
                        // Walks back from the last success to index 0. A failure at index 2
                        // releases 1, then 0, and the exception is rethrown.
                        while (true) {
                            if (i3 < 0) {
                                break
                            }
                            val surface = resourceRequests_list[i3] as q0_2
                            surface.b()
                            i3--
                        }
                        throw e
                    }
                }
                // Recorded only once every surface was taken, so p2.k never lists a partly taken
                // set.
                p2.k = resourceRequests_list
            }
            // The completer may be set only once; a second open on the same p2_2 fails this check.
            Preconditions.checkState(p2.i == null, "The openCaptureSessionCompleter can only set once!")
            p2.i = i
            (d.impl as androidx.camera.camera2.internal.compat.k_2).y(s)
            // The returned string only labels the future.
            return "openCaptureSession[session=$p2]"
        }
    }

    override fun apply(o: Any?): com.google.common.util.concurrent.ListenableFuture<*>? {
        val p = owner as p2_2
        val resourceRequests_list = items as List<q0_2>
        val d : CameraDevice = extra as CameraDevice
        val s = payload as CaptureSessionConfig
        val list = o as List<*>?
        if (p.v.b) {
            val sessions = p.b.j() as ArrayList<p2_2>
            for (session in sessions) {
                session.j()
            }
        }
        p.l("start openCaptureSession")
        synchronized(p.a_4) {
            // A disabled opener returns an already failed future and is never added to the
            // repository.
            return if (p.m) {
                androidx.camera.core.impl.utils.futures.Futures.immediateFailedFuture<Any?>(CancellationException("Opener is disabled"))
            } else {
                val repository = p.b
                // The repository lock is taken while p.a_4 is held, so the order is p.a_4 then
                // repository.b.
                synchronized(repository.b) {
                    (repository.e_2 as LinkedHashSet<Any?>).add(p)
                }
                val handler: Handler = p.c
                val a = CameraDeviceWrapper(d, handler)
                // The future is resolved by l() on a new o2_2 that wraps the device with p's
                // handler.
                p.h = FutureAdapter.createFuture(
                    o2_2(
                        p,
                        resourceRequests_list, a, s
                    )
                )
                FutureHelpers.addCallback(
                    p.h, s1(
                        p, 2
                    ), ExecutorProvider.defaultExecutor()
                )
                FutureHelpers.wrap(p.h)
            }
        }
    }

    override fun onCompressionDone(file: File) {
        var map = owner as HashMap<String, File>
        val callback = payload as androidx.camera.core.r_2
        val filePath = items as String
        // A result shorter than 300 bytes is replaced by the file in extra. The map and the
        // callback always receive the same file.
        if(file.length()<300) {
            val f = extra as File
            map[filePath] = f//file reference added
            callback.a(f)
        }
        else {
            map[filePath] = file//file reference added
            callback.a(file)
        }
    }

    override fun onBroadcastDownloadDone(s: String?, isFile: Boolean?, success: Boolean) {
        val ref = extra as JsonFileMessage
        val message = payload as Message
        val remoteFileId = owner as String
        val localFile = items as File

        WsFileExchangeInterface.onBroadcastDownloadDone(
            remoteFileId,
            localFile,
            ref,
            message,
            s,
            isFile,
            success
        )
    }

    override fun onCancel() {
        val container = items as androidx.fragment.app.k_2
        val animationInfo: androidx.fragment.app.g_2 = extra as androidx.fragment.app.f_2
        val operation = payload as androidx.fragment.app.y1_2
        val view = owner as View
        // The animation is cleared and the view transition ended before animationInfo.a() runs.
        view.clearAnimation();
        container.a.endViewTransition(view);
        animationInfo.a();
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Log.v(
                "FragmentManager", "Animation from operation " + operation
                        + " has been cancelled."
            );
        }
    }

    override fun onCompleted(exception: Exception?, result: com.koushikdutta.ion.Response<*>?) {
        val v = owner as VoiceMailViewModel
        val notiPush = items as VoiceMailModel
        val activity: Context = extra as androidx.fragment.app.FragmentActivity
        val reference = payload as File
        // Success needs both a null exception and a non-null result. The other branches cast the
        // context to BaseDialerActivity and throw if it is not one.
        if (exception == null && result != null) {
            Timber.Forest.a("VoicemailApi download successful: " + notiPush.fileName + " ")
            val intent: Intent = com.google.android.gms.internal.mlkit_vision_face.a_2.e(
                "com.elvalio.itelmobiledialer.messageintent",
                "voice_mail_download", notiPush.voiceMailID
            )
            intent.setPackage(activity.getPackageName())
            activity.sendBroadcast(intent)
            val voiceMailModels: MutableList<VoiceMailModel> = v.voiceMailList
            for (voiceMailModel in voiceMailModels) {
                // Every entry matching both id and URL gets the local path, and the whole list is
                // then published again.
                if ((voiceMailModel.voiceMailID == notiPush.voiceMailID) && voiceMailModel.fileURL == notiPush.fileURL) {
                    voiceMailModel.localFilePath = reference.absolutePath
                }
            }
            v.voiceMailListData.i(voiceMailModels)
        } else if (exception != null) {
            Timber.Forest.d("VoicemailApi error: " + exception.message)
            (activity as BaseDialerActivity).toastLong("Sorry, voicemail download error: " + exception.message)
        } else {
            Timber.Forest.d("VoicemailApi error: result null")
            (activity as BaseDialerActivity).toastLong("Sorry, voicemail result null")
        }
    }

    override fun d(
        view: DatePickerDialog?,
        year: Int,
        month: Int,
        day: Int
    ) {
        val startDateTextView = owner as TextView
        val endDateTextView = items as TextView
        val context = extra as androidx.appcompat.app.AppCompatActivity
        val listener = payload as CallbackDispatcher
        // The picker month starts at 0, so it gets 1 added: 0 becomes 1.
        val monthsFromat = month + 1

        try {
            // Parts are not zero padded. The yyyy-MM-dd parse still accepts a month like 3, and
            // the output pads it to 03.
            val date = "" + year + "-" + monthsFromat + "-" + day
            val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val dateFormatted = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(sdf.parse(date))
            startDateTextView.text = dateFormatted
            // The end picker opens only while the end field still shows the not_set_yet text.
            if (endDateTextView.text.toString() == context.getResources().getString(R.string.not_set_yet)) {
                DateRangePicker.pickEndDate(context, listener)
            }
        } catch (e: Exception) {
            Timber.e(e, "error")
        }
    }
}
