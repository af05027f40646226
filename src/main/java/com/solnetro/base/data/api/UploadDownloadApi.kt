package com.solnetro.base.data.api

import app.crypto.KeyIv
import callback.ApiResponseCallback
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper
import com.solnetro.base.data.websocketim.fileExchange.E2EFileDownloadListener
import com.solnetro.base.data.websocketim.fileExchange.E2EFileUploadListener
import com.elvalio.api.fileApi.BillingApi
import com.elvalio.api.fileApi.FileApiError
import com.elvalio.api.fileApi.FileTransferLauncher
import com.elvalio.api.fileApi.FormDataType
import com.elvalio.api.fileApi.UploadManager
import com.elvalio.logger.Timber
import listeners.DownloadCallback
import listeners.UploadCallback
import java.io.File
import org.json.JSONException
import org.json.JSONObject
import com.elvalio.itelmobiledialer.signalling.message.IMInfo

/**
 * Chat file transfer through the billing server's file route (BillingApi's base address): uploads
 * of message and group image files, forwards of files already on the server, and downloads of
 * them. The e2e forms encrypt on upload and decrypt on download with the message's key and IV.
 * Each listener hears by message id: progress as "45%", the server file path or local file path,
 * or why the transfer failed.
 */
object UploadDownloadApi {
    /** The billing server's upload and download handler, relative to its base address. */
    private const val ROUTE = "UploadDownloadFile.do"

    /** What a download is for: it picks the folder the file is written to. */
    enum class DownloadType {
        Messsage,
        GroupImage
    }

    @JvmStatic
    fun wsFileUploadApi(
        receiver: String?, groupId: String?, messageId: String?, filePath: String, raw: Boolean,
        listener: E2EFileUploadListener
    ) {
        upload(receiver, groupId, messageId, filePath, raw, null, listener)
    }

    @JvmStatic
    fun e2eFileUploadApi(
        receiver: String?, groupId: String?, messageId: String?, filePath: String, raw: Boolean,
        keyIv: KeyIv?, listener: E2EFileUploadListener
    ) {
        upload(receiver, groupId, messageId, filePath, raw, keyIv, listener)
    }

    /**
     * Sends a file that is already on the server to another chat: the server answers with the path
     * of the new copy, as an upload does. The fifth argument is not sent.
     */
    @JvmStatic
    fun wsFileForwardApi(
        receiver: String?, groupId: String?, messageId: String?, serverFilePath: String,
        @Suppress("UNUSED_PARAMETER") flag: Boolean, listener: E2EFileUploadListener
    ) {
        val params = HashMap<String, String>()
        params["requestType"] = "forward"
        params["fileName"] = serverFilePath
        addTarget(params, receiver, groupId, messageId)
        val id = messageId ?: ""
        BillingApi.executor.execute {
            BillingApi.getInstance().sendApiRequest(ROUTE, params, FormDataType.BODY_FORM_DATA,
                null, null, object : ApiResponseCallback {
                    override fun onSuccess(response: String) {
                        listener.onUploadSuccessful(response, id)
                    }

                    override fun onFailed(message: String) {
                        listener.onUploadFailed(message, id)
                    }

                    override fun onFailed(e: Exception?, message: String?) {
                    }
                }, 0, false)
        }
    }

    @JvmStatic
    fun wsFileDownloadListener(
        messageId: String?, groupId: String?, serverFilePath: String, type: DownloadType?,
        listener: E2EFileDownloadListener
    ) {
        download(messageId, groupId, serverFilePath, type ?: DownloadType.Messsage, null, listener)
    }

    @JvmStatic
    fun e2eFileDownloadListener(
        messageId: String?, groupId: String?, serverFilePath: String, keyIv: KeyIv?,
        listener: E2EFileDownloadListener
    ) {
        val type = if (messageId.isNullOrEmpty()) DownloadType.GroupImage else DownloadType.Messsage
        download(messageId, groupId, serverFilePath, type, keyIv, listener)
    }

    /** The received-file form: the file is saved under the name it was sent with. */
    @JvmStatic
    fun e2eFileDownloadListener(
        messageId: String?, groupId: String?, serverFilePath: String, originalFileName: String?,
        keyIv: KeyIv?, listener: E2EFileDownloadListener
    ) {
        download(messageId, groupId, serverFilePath, DownloadType.Messsage, keyIv, listener, originalFileName)
    }

    /**
     * The file of a received message (the dialer service's pending downloads), saved as
     * destination. The callback hears the end by the message id, with whether it was saved and
     * whether the message is a group's; the progress listener hears "45%". zipped and triedCount
     * are the callers' bookkeeping (a zipped long text counts as tried 3 times).
     */
    @JvmStatic
    fun downloadFile(
        fileName: String, destination: File, messageId: String?, isSingle: Boolean,
        callback: filetransfer.TransferCallback, progressListener: filetransfer.DownloadProgressListener,
        zipped: Boolean, triedCount: Int
    ) {
        val id = messageId ?: ""
        destination.parentFile?.mkdirs()
        val formData = HashMap<String, String>()
        formData["requestType"] = "download"
        formData["fileName"] = fileName
        addTarget(formData, null, null, messageId)
        Timber.d("UploadDownloadApi downloadFile %s to %s (zipped %s, try %d)", fileName, destination, zipped, triedCount)
        val listener = object : DownloadCallback {
            override fun onDownloadFinished(filePath: String) {
                callback.onDownloadComplete(id, true, !isSingle)
            }

            override fun onDownloadProgress(progress: Int) {
                progressListener.onProgress(id, "$progress%")
            }

            override fun onDownloadError(error: FileApiError) {
                callback.onDownloadComplete(id, false, !isSingle)
            }
        }
        BillingApi.executor.execute {
            FileTransferLauncher.startDownload(ROUTE, destination, formData, null, listener)
        }
    }

    /**
     * A chat file (or a long text zipped into one) sent to a user or a group: the file is uploaded
     * as it is, and transferCallback hears the end with the server's name for its copy (the dialer
     * service then sends the message that names it, or marks the message failed). sendMode is the
     * e2e mode the message goes out with; message is the IM it stands for, null for a file the user
     * picked (then the caption goes with the file message). The progress listener hears "45%".
     */
    @JvmStatic
    fun uploadFile(
        receiver: String?, groupId: String?, filePath: String, caption: String?, callId: String?,
        sendMode: Int, message: IMInfo?, transferCallback: filetransfer.UploadTransferCallback?,
        progressListener: filetransfer.UploadProgressListener?
    ) {
        val id = callId ?: ""
        val file = File(filePath)
        val finished = { serverName: String?, uploaded: Boolean ->
            transferCallback?.onUploadComplete(id, groupId ?: "", receiver ?: "", message, caption ?: "",
                serverName ?: "", file.name, sendMode, uploaded)
        }
        if (!file.exists()) {
            Timber.e("UploadDownloadApi uploadFile: no file %s", filePath)
            finished(null, false)
            return
        }
        val formData = HashMap<String, String>()
        formData["requestType"] = "upload"
        // "1" keeps the compressor thread from compressing the file
        formData["isRawFile"] = "1"
        addTarget(formData, receiver, groupId, callId)
        val files = HashMap<String, File>()
        files["file"] = file
        val callback = object : UploadCallback {
            override fun onUploadFinished(fileName: String) {
                // the server answers {"filename": <its copy's path>}
                try {
                    finished(JSONObject(fileName).getString("filename"), true)
                } catch (e: JSONException) {
                    Timber.e(e, "UploadDownloadApi uploadFile: unreadable answer %s", fileName)
                    finished(null, false)
                }
            }

            override fun onUploadProgress(progress: Int) {
                progressListener?.updateUploadProgress(id, "$progress%")
            }

            override fun onUploadError(error: FileApiError) {
                Timber.e("UploadDownloadApi uploadFile %s failed: %s", id, error.message)
                finished(null, false)
            }
        }
        // uploadFile waits while another upload runs, so it is called off the caller's thread
        BillingApi.executor.execute {
            UploadManager.uploadFile(ROUTE, formData, files, null, callback, false)
        }
    }

    /**
     * A chat file that is already on the server sent on to a user or a group: the server copies
     * fileName, its own name for the file, and answers as an upload does, with the new copy's
     * name; transferCallback hears the end as after uploadFile, with the local file's name.
     * Nothing is uploaded, so the progress listener hears nothing.
     */
    @JvmStatic
    fun forwardFile(
        receiver: String?, groupId: String?, filePath: String, fileName: String, caption: String?,
        callId: String?, sendMode: Int, message: IMInfo?, transferCallback: filetransfer.UploadTransferCallback?,
        @Suppress("UNUSED_PARAMETER") progressListener: filetransfer.UploadProgressListener?
    ) {
        val id = callId ?: ""
        val finished = { serverName: String?, forwarded: Boolean ->
            transferCallback?.onUploadComplete(id, groupId ?: "", receiver ?: "", message, caption ?: "",
                serverName ?: "", File(filePath).name, sendMode, forwarded)
        }
        val params = HashMap<String, String>()
        params["requestType"] = "forward"
        params["fileName"] = fileName
        addTarget(params, receiver, groupId, callId)
        BillingApi.executor.execute {
            BillingApi.getInstance().sendApiRequest(ROUTE, params, FormDataType.BODY_FORM_DATA,
                null, null, object : ApiResponseCallback {
                    override fun onSuccess(response: String) {
                        // the server answers {"filename": <its copy's path>}
                        try {
                            finished(JSONObject(response).getString("filename"), true)
                        } catch (e: JSONException) {
                            Timber.e(e, "UploadDownloadApi forwardFile: unreadable answer %s", response)
                            finished(null, false)
                        }
                    }

                    override fun onFailed(message: String) {
                        Timber.e("UploadDownloadApi forwardFile %s failed: %s", id, message)
                        finished(null, false)
                    }

                    override fun onFailed(e: Exception?, message: String?) {
                    }
                }, 0, false)
        }
    }

    private fun addTarget(params: HashMap<String, String>, receiver: String?, groupId: String?, messageId: String?) {
        if (!receiver.isNullOrEmpty()) params["receiver"] = receiver
        if (!groupId.isNullOrEmpty()) params["groupId"] = groupId
        if (!messageId.isNullOrEmpty()) params["messageId"] = messageId
    }

    private fun upload(
        receiver: String?, groupId: String?, messageId: String?, filePath: String, raw: Boolean,
        keyIv: KeyIv?, listener: E2EFileUploadListener
    ) {
        val id = messageId ?: ""
        val file = File(filePath)
        if (!file.exists()) {
            listener.onUploadFailed("File not found: $filePath", id)
            return
        }
        val formData = HashMap<String, String>()
        formData["requestType"] = "upload"
        // "1" keeps the compressor thread from compressing the file
        formData["isRawFile"] = if (raw) "1" else "0"
        addTarget(formData, receiver, groupId, messageId)
        val files = HashMap<String, File>()
        files["file"] = file
        val callback = object : UploadCallback {
            override fun onUploadFinished(fileName: String) {
                // the server answers {"filename": <its copy's path>}
                try {
                    listener.onUploadSuccessful(JSONObject(fileName).getString("filename"), id)
                } catch (e: JSONException) {
                    listener.onUploadFailed(fileName, id)
                }
            }

            override fun onUploadProgress(progress: Int) {
                listener.onUploadProgress("$progress%", id)
            }

            override fun onUploadError(error: FileApiError) {
                listener.onUploadFailed(error.message, id)
            }
        }
        // uploadFile waits while another upload runs, so it is called off the caller's thread
        BillingApi.executor.execute {
            UploadManager.uploadFile(ROUTE, formData, files, keyIv, callback, false)
        }
    }

    private fun download(
        messageId: String?, groupId: String?, serverFilePath: String, type: DownloadType,
        keyIv: KeyIv?, listener: E2EFileDownloadListener, localName: String? = null
    ) {
        val id = messageId ?: ""
        val folder = when (type) {
            DownloadType.GroupImage -> ProfilePicUploadDownloadHelper.getGroupImageFolderDirectory()
            DownloadType.Messsage -> ProfilePicUploadDownloadHelper.getReceivedMediaDirectory()
        }
        folder.mkdirs()
        val destination = File(folder, if (localName.isNullOrEmpty()) File(serverFilePath).name else File(localName).name)
        val formData = HashMap<String, String>()
        formData["requestType"] = "download"
        formData["fileName"] = serverFilePath
        addTarget(formData, null, groupId, messageId)
        Timber.d("UploadDownloadApi download %s to %s", serverFilePath, destination)
        val callback = object : DownloadCallback {
            override fun onDownloadFinished(filePath: String) {
                listener.onDownloadSuccessful(filePath, id)
            }

            override fun onDownloadProgress(progress: Int) {
                listener.onDownloadProgress(progress, id)
            }

            override fun onDownloadError(error: FileApiError) {
                listener.onDownloadFailed(error.message ?: "Download failed", id)
            }
        }
        BillingApi.executor.execute {
            FileTransferLauncher.startDownload(ROUTE, destination, formData, keyIv, callback)
        }
    }
}
