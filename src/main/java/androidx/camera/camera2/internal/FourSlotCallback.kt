/*
 * Four untyped slots are filled at construction, and each of the four callback methods casts them
 * to the types its own use needs, so what owner, items, extra and payload hold depends on which
 * callback the instance serves. A finished compression records a file in a shared map keyed by
 * path and forwards it. A finished transfer is handed on to WsFileExchangeInterface. An Ion
 * response updates matching voicemail entries and posts the list, and a picked date fills the
 * start date text. Slots filled for a different callback fail with ClassCastException at the cast.
 */
package androidx.camera.camera2.internal

import android.content.Context
import android.content.Intent
import android.widget.TextView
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
import filetransfer.TransferCallback
import app.picker.NetworkDialogUtils
import resources.R
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale

class FourSlotCallback(
    val owner: Any?,
    val items: Any?,
    val extra: Any?,
    val payload: Any?
) : TransferCallback,
    CompressionListener,
    com.koushikdutta.async.future.FutureCallback<com.koushikdutta.ion.Response<*>>,
    DatePickerDialog.OnDateSetListener {

    override fun onCompressionDone(file: File) {
        // The map is changed in place, so the caller's own map object gains the entry.
        var map = owner as HashMap<String, File>
        val callback = payload as androidx.camera.core.SharedCallback
        val filePath = items as String
        // Results under 300 bytes are replaced by the File in extra, both in the map and in the
        // forwarded call: a 120-byte result stores extra, while a 5000-byte result stores itself.
        if(file.length()<300) {
            val f = extra as File
            map[filePath] = f//file reference added
            callback.onCompressionDone(f)
        }
        else {
            map[filePath] = file//file reference added
            callback.onCompressionDone(file)
        }
    }

    /**
     * Every slot and all three callback arguments are passed on unchanged.
     */
    override fun onDownloadComplete(s: String?, isFile: Boolean, success: Boolean) {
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

    override fun onCompleted(exception: Exception?, result: com.koushikdutta.ion.Response<*>?) {
        val v = owner as VoiceMailViewModel
        val notiPush = items as VoiceMailModel
        val activity: Context = extra as androidx.fragment.app.FragmentActivity
        val reference = payload as File
        // Success needs both no exception and a non-null response; an exception wins over any
        // response, and the last branch covers both being null.
        if (exception == null && result != null) {
            Timber.Forest.a("VoicemailApi download successful: " + notiPush.FileName + " ")
            val intent: Intent = com.google.android.gms.internal.mlkit_vision_face.a_2.intentWithExtra(
                "com.elvalio.itelmobiledialer.messageintent",
                "voice_mail_download", notiPush.voiceMailID
            )
            // Setting the package limits delivery of the broadcast to this app.
            intent.setPackage(activity.getPackageName())
            activity.sendBroadcast(intent)
            val voiceMailModels: ArrayList<VoiceMailModel> = v.voiceMails
            for (voiceMailModel in voiceMailModels) {
                // An entry is updated only when both its ID and its URL match the downloaded
                // model, so an entry with the same ID but another URL keeps its old path.
                if ((voiceMailModel.voiceMailID == notiPush.voiceMailID) && voiceMailModel.FileURL == notiPush.FileURL) {
                    voiceMailModel.localFilePath = reference.absolutePath
                }
            }
            // The same list object is posted, and postValue may be called from a background
            // thread.
            v.voiceMailListLiveData.postValue(voiceMailModels)
        } else if (exception != null) {
            Timber.Forest.d("VoicemailApi error: " + exception.message)
            (activity as BaseDialerActivity).toastLong("Sorry, voicemail download error: " + exception.message)
        } else {
            Timber.Forest.d("VoicemailApi error: result null")
            (activity as BaseDialerActivity).toastLong("Sorry, voicemail result null")
        }
    }

    override fun onDateSet(
        view: DatePickerDialog?,
        year: Int,
        month: Int,
        day: Int
    ) {
        val startDateTextView = owner as TextView
        val endDateTextView = items as TextView
        val context = extra as androidx.appcompat.app.AppCompatActivity
        val listener = payload as CallbackDispatcher
        // The picker gives a zero-based month, so month 0 becomes 1.
        val monthsFromat = month + 1

        try {
            // For month 2 and day 5 this builds year-3-5; the yyyy-MM-dd parser accepts single
            // digits, and the output becomes 05/03/year.
            val date = "" + year + "-" + monthsFromat + "-" + day
            val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val dateFormatted = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(sdf.parse(date))
            startDateTextView.text = dateFormatted
            // The time picker opens only while the end date still shows the not_set_yet text.
            if (endDateTextView.text.toString() == context.getResources().getString(R.string.not_set_yet)) {
                NetworkDialogUtils.showTimePicker(context, listener)
            }
        } catch (e: Exception) {
            // A parse failure is only logged and leaves the start date text unchanged.
            Timber.e(e, "error")
        }
    }
}
