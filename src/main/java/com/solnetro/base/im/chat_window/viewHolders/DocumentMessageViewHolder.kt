/*
 * Binds a chat message that carries a document file into a list row. The row shows the file's
 * extension, a tinted type badge, a display name and, when known, the file size; PDFs also get a
 * page count and a stored page image. bindView is the entry point: it reads metadata from the
 * message's JSON content, sets the click, long-click and forward handlers, and passes PDFs to
 * previewPdf. The handlers go through companion functions that check the shared MessageSelection
 * state, so while selection mode is on, a tap toggles the message's selection instead of opening
 * it. Views are looked up once, partly in property initializers and partly in the init block,
 * before any bind.
 */
package com.solnetro.base.im.chat_window.viewHolders

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.MultiRoleCallback

import com.google.gson.Gson
import com.solnetro.base.apputil.Util
import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster
import com.solnetro.base.apputil.chat.GenericFilePreview
import com.solnetro.base.data.db.entities.message.Message
import com.solnetro.base.data.mime.MimeType
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.data.util.ChatUtil
import com.elvalio.itelmobiledialer.R
import com.solnetro.base.im.chat_window.Switcher
import com.solnetro.base.im.chat_window.memory.MessageSelection
import com.solnetro.base.im.forward.ShareFromExternalAppActivity
import com.solnetro.base.im.util.PDFPreviewHandler
import com.solnetro.base.other.helper_chat.ChatWindowEventHook
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSMessageBody
import com.elvalio.itelmobiledialer.types.ChatWindowEvent
import com.elvalio.logger.Timber

import java.io.File
import java.io.FileOutputStream

import org.json.JSONException
import org.json.JSONObject

import app.common.constants.FeatureFlags
import app.res.StringRes

class DocumentMessageViewHolder(view: View) : RetryAndProgressMessageViewHolder(view) {
    private val documentHolder: View = view.findViewById(R.id.documentHolder)
    private val ivFilePreview: ImageView = view.findViewById(R.id.ivFilePreview)
    private val tvFileDescription: TextView = view.findViewById(R.id.tvFileDescription)
    private val tvGenericFileType: TextView
    private val ivGenericFileTypeBg: ImageView
    private val quickForward: ImageView
    private val context: Context
    private val fileInfo: TextView
    /**
     * Reads preview metadata stored on the message as JSON with the keys page_count and image. If
     * no metadata exists yet, it asks PDFPreviewHandler to create a preview and hides the image,
     * so the image can appear only on a later bind once linkPreviewInfo is set. A JSON error, such
     * as a missing key or malformed text, stops the remaining view updates and is only logged.
     */
    private fun previewPdf(message: Message) {
        Timber.a("previewPdf: %s", message.linkPreviewInfo)
        if (message.linkPreviewInfo != null) {
            try {
                val previewDataJson = JSONObject(message.linkPreviewInfo)
                val info = itemView.findViewById<TextView>(R.id.tvFileInfo)
                info.visibility = View.VISIBLE
                val pageCount = previewDataJson.getInt("page_count")
                // A count of exactly 1 uses the singular string and any other count, such as 3,
                // uses the plural one; both format the number into the text.
                if (pageCount == 1) {
                    val pageCountTempStr = itemView.context.getString(StringRes.pagecount)
                    info.text = String.format(pageCountTempStr, pageCount)
                } else {
                    val pageCountTempStr = itemView.context.getString(StringRes.pagecounts)
                    info.text = String.format(pageCountTempStr, pageCount)
                }
                val filePath = previewDataJson.getString("image")
                val file = File(filePath)
                // If the preview file is missing, the preview view is cleared and hidden.
                if (file.exists()) {
                    val bitmap = BitmapFactory.decodeFile(filePath)
                    ivFilePreview.setImageBitmap(bitmap)
                    ivFilePreview.visibility = View.VISIBLE
                } else {
                    ivFilePreview.setImageBitmap(null)
                    ivFilePreview.visibility = View.GONE
                }
            } catch (e: JSONException) {
                Timber.f(e, "Error")
            }
        } else {
            PDFPreviewHandler.createAndSavePreview(message)
            ivFilePreview.visibility = View.GONE
        }
    }

    /**
     * Writes the bitmap as a PNG at quality 100 into the same folder as the message's own file,
     * named "preview_" plus callerId plus ".png", and returns its absolute path. If the message
     * file does not exist, or writing throws, it logs and returns an empty string.
     */
    private fun saveBitMapToAFile(bitmap: Bitmap, message: Message): String {
        val messageFile = File(message.filePath)
        if (messageFile.exists()) {
            try {
                val filePath = File(
                    messageFile.parentFile,
                    "preview" + "_" + message.callerId + ".png"
                )
                val fos = FileOutputStream(
                    filePath
                )
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.flush()
                fos.close()
                Timber.a("Bitmap saved to file: %s", filePath.absolutePath)
                return filePath.absolutePath
            } catch (e: Exception) {
                Timber.f(e, "Error while saving bitmap to file")
                return ""
            }
        } else {
            Timber.d("File does not exist: %s", messageFile.absolutePath)
        }
        return ""
    }

    override fun bindView(
        message: Message?,
        showSender: Boolean,
        showProfilePic: Boolean,
        showStatus: Boolean
    ) {
        // The base class binds before the null check, so even a null message reaches it.
        super.bindView(message, showSender, showProfilePic, showStatus)
        if (message == null) return
        // For messageType 1 the message's number is the sender name; for any other type the local
        // user's name is used.
        val senderName = if (message.messageType == 1) {
            message.number
        } else {
            PreferenceDataManager.getUserName()
        }
        val preview = GenericFilePreview(message.filePath, senderName)
        tvGenericFileType.text = preview.fileExtension
        // The default name comes from the file path. It is replaced by originalFileName when the
        // content JSON has "message-data". Content that is not JSON throws, is logged, and leaves
        // the default name with the size hidden.
        var fileName = preview.fileDescription
        fileInfo.visibility = View.GONE
        try {
            val jsonObject = JSONObject(message.content)
            if (jsonObject.has("message-data")) {
                val wsMessageBody = Gson().fromJson(
                    jsonObject.getString("message-data"),
                    WSMessageBody::class.java
                )
                fileName = wsMessageBody.originalFileName
                fileInfo.text = Util.getStyledByteCountFromLong(wsMessageBody.fileSize)
                fileInfo.visibility = View.VISIBLE
            }
        } catch (exception: Exception) {
            Timber.f(exception, "Error")
        }
        // A null or empty name falls back to the localized Document string.
        tvFileDescription.text = if (TextUtils.isEmpty(fileName)) context.getString(StringRes.Document)
        else fileName
        ivGenericFileTypeBg.setColorFilter(preview.tintColor, PorterDuff.Mode.SRC_IN)
        // Listeners are set again on every bind so they capture this message rather than one from
        // an earlier use of the row.
        documentHolder.setOnClickListener {
            openOrSelectDocument(
                message,
                this,
                it
            )
        }
        ivFilePreview.setOnClickListener { openOrSelectPreview(message, this, it) }
        documentHolder.setOnLongClickListener {
            selectOnLongPressDocument(
                it,
                message
            )
        }
        ivFilePreview.setOnLongClickListener { selectOnLongPressPreview(it, message) }
        // Only the exact lowercase extension "pdf" gets a preview. Other types clear the bitmap
        // and hide the view, so a reused row does not keep a PDF image.
        if (preview.fileExtension == "pdf") {
            val enabled = FeatureFlags.enabled
            previewPdf(message)
        } else {
            ivFilePreview.setImageBitmap(null)
            ivFilePreview.visibility = View.GONE
        }
        quickForward.setOnClickListener { forwardDocumentMessage(message, this, it) }
    }

    private fun openDocument(message: Message) {
        // Opening is skipped for non-document MIME types and while the file is downloading;
        // otherwise sendSeen runs before the document is opened.
        if (message.mimeType == MimeType.Document && !ChatUtil.isDownloadingNow(message)) {
            MultiRoleCallback.sendSeen(message)
            Switcher.openDocument(message)
        }
    }

    /**
     * Downloads nothing itself: it sends an intent with a flag extra through SimpleBroadcaster,
     * then dispatches the GrantedStoragePermission chat window event.
     */
    fun downloadUnDownloadedFile() {
        val gotPermission = Intent("com.elvalio.itelmobiledialer.dialerguiintent")
        gotPermission.putExtra("process_un_downlad_file_lack_of_storage_permission", true)
        SimpleBroadcaster.broadcast(gotPermission)
        ChatWindowEventHook.dispatchEvent(ChatWindowEvent.GrantedStoragePermission)
    }

    companion object {
        /**
         * The document and preview handlers behave the same: in selection mode they toggle the
         * message, otherwise they open it through the holder.
         */
        @JvmStatic
        fun openOrSelectDocument(message: Message, cvh: DocumentMessageViewHolder, v: View?) {
            Timber.a("DocumentMessageViewHolder isInSelectionMode: %s", MessageSelection.isInSelectionMode)
            if (MessageSelection.isInSelectionMode) {
                MessageSelection.addOrRemove(message)
            } else {
                cvh.openDocument(message)
            }
        }

        @JvmStatic
        fun selectOnLongPressDocument(v: View, message: Message): Boolean {
            MessageSelection.addOrRemove(message)
            return true
        }

        @JvmStatic
        fun openOrSelectPreview(message: Message, cvh: DocumentMessageViewHolder, v: View?) {
            Timber.a("DocumentMessageViewHolder isInSelectionMode: %s", MessageSelection.isInSelectionMode)
            if (MessageSelection.isInSelectionMode) {
                MessageSelection.addOrRemove(message)
            } else {
                cvh.openDocument(message)
            }
        }

        @JvmStatic
        fun selectOnLongPressPreview(v: View, message: Message): Boolean {
            MessageSelection.addOrRemove(message)
            return true
        }

        @JvmStatic
        fun forwardDocumentMessage(message: Message, cvh: DocumentMessageViewHolder, v: View?) {
            // Selection mode is exited before this message is toggled, and the forward screen is
            // started from the row's context; the message reaches that screen through
            // MessageSelection, not as an intent extra.
            MessageSelection.exitSelection()
            MessageSelection.addOrRemove(message)
            ShareFromExternalAppActivity.startForwardActivity(cvh.itemView.context)
        }
    }

    /**
     * Runs after the property initializers above, so tvFileDescription is already assigned. Middle
     * truncation keeps the end of long names, including the extension, visible.
     */
    init {
        context = view.context
        ivGenericFileTypeBg = view.findViewById(R.id.ivGenericFileTypeBg)
        tvGenericFileType = view.findViewById(R.id.tvGenericFileType)
        tvFileDescription.setEllipsize(TextUtils.TruncateAt.MIDDLE)
        quickForward = view.findViewById(R.id.messageQuickForward)
        fileInfo = itemView.findViewById(R.id.tvFileInfo)
    }
}
