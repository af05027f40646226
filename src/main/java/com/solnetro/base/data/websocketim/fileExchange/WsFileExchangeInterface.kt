/*
 * Moves message attachments between the server and device storage, and records each transfer's
 * state on the stored Message. receiveFile and downLoadFile work on a new thread: they mark the
 * message DOWNLOADING, add its id to the shared
 * DialerServiceValues.fileUploadDownloadProgressQueue and pass the server path to
 * UploadDownloadApi. Their callbacks later remove the id from that queue, rewrite the message's
 * JSON content and delivery status, and publish progress through FileProgressHook and a broadcast
 * limited to this package. downLoadBroadCastFile does the same for broadcast files through
 * ProfilePicUploadDownloadHelper, finishing in onBroadcastDownloadDone and
 * publishDownloadProgress. The two copyFileToNativeDir overloads copy a file into a directory
 * under the app's data folder and return the new path.
 */
package com.solnetro.base.data.websocketim.fileExchange

import android.content.Intent
import android.text.TextUtils

import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.apputil.dialer.DialerServiceValues
import com.solnetro.base.data.api.UploadDownloadApi
import com.solnetro.base.data.api.json.JsonFileMessage
import com.solnetro.base.data.api.json.JsonFileStatus
import com.solnetro.base.data.api.json.JsonMessageBuilder
import com.solnetro.base.data.api.json.JsonMessageParser
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.entities.message.Message
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.other.FileProgressHook
import com.elvalio.logger.Timber

import filetransfer.DownloadProgressListener
import filetransfer.TransferCallback

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Locale

/**
 * The class holds only a companion object, so every function is called on the class name without
 * an instance.
 */
class WsFileExchangeInterface {

    companion object {

        /**
         * Copies sourcePath to destPath in 1024-byte chunks. The nested use blocks close both
         * streams, the output first, even when a read or write throws. A file already at destPath
         * is overwritten.
         */
        private fun copyFileFromNativeDir(sourcePath: String, destPath: String) {
            FileInputStream(sourcePath).use { `in` -> FileOutputStream(destPath).use { out ->
            val buffer = ByteArray(1024)
            var read: Int
            // read returns -1 at end of stream. Any other count, including a short final chunk, is
            // written exactly as long as it is.
            while (`in`.read(buffer).also { read = it } != -1) {
                out.write(buffer, 0, read)
            }
            out.flush()
            } }
        }

        /**
         * Starts a background thread and returns at once, so results arrive only through the
         * listener below and the stored message. When the message already points at an existing
         * file, the thread only logs and clears the size entry.
         */
        fun receiveFile(messageId: String) {
            Timber.d("Downloading")
            val thread = Thread {
                try {
                    // A null filePath is replaced so that a File can still be built; the exists
                    // check then decides whether a download starts.
                    var message = MessageRepo.get().getMessageByCallId(messageId)
                    var filePath = message.filePath?:"";
                    var file=File(filePath)
                    Timber.a("FileExisting ${message.filePath} "+file.exists() )

                    if (message != null && !file.exists()) {

                        // The id stays in this queue until the success callback, the failure
                        // callback or the catch block removes it.
                        DialerServiceValues.fileUploadDownloadProgressQueue.add(messageId)
                        // Content that does not parse to a JsonFileMessage throws here, and the
                        // catch below takes the id out of the queue, as the failure callback does.
                        var jsonFileMessage = JsonMessageParser.parse(message.content) as JsonFileMessage
                        jsonFileMessage.fileStatus = JsonFileStatus.DOWNLOADING
                        // The DOWNLOADING status is written into the JSON content and saved before
                        // the request starts, so the stored message shows it for the whole
                        // transfer.
                        message.content = JsonMessageBuilder.getE2EFileMessage(jsonFileMessage)
                        MessageRepo.get().updateMessage(message)

                        // The listener captures jsonFileMessage and message, and its callbacks
                        // change and save these same objects.
                        UploadDownloadApi.wsFileDownloadListener(messageId, message.groupId, jsonFileMessage.serverFilePath,
                            UploadDownloadApi.DownloadType.Messsage, object : E2EFileDownloadListener {

                                @Override
                                override fun onDownloadSuccessful(
                                    localTempDownloadPath: String,
                                    messageId: String
                                ) {
                                    Timber.s("FileSend Download CallerID $messageId SUCCESSFUL")
                                    // The id leaves the queue at once, before the database work
                                    // that is queued on Executor runs.
                                    DialerServiceValues.fileUploadDownloadProgressQueue.remove(messageId)
                                    Executor.ex {
                                        jsonFileMessage.fileStatus = JsonFileStatus.SUCCESSFUL
                                        // The message is read again, so changes saved while the
                                        // download ran are kept before the status and local path
                                        // are written over them.
                                        message = MessageRepo.get().getMessageByCallId(messageId)
                                        message.content = JsonMessageBuilder.getE2EFileMessage(jsonFileMessage)
                                        MessageRepo.get().updateMessage(message)
                                        getFileExtention(localTempDownloadPath).equals("?")
                                        Timber.a("On Receive File\nnativeSrcFile %s \nFinal File %s \nFileSend %s",
                                            localTempDownloadPath, localTempDownloadPath, message.date)
                                        jsonFileMessage.fileStatus = JsonFileStatus.SUCCESSFUL
                                        // The temporary download path itself becomes the stored
                                        // file path; the file is not moved.
                                        message.filePath = localTempDownloadPath
                                        message.content = JsonMessageBuilder.getE2EFileMessage(jsonFileMessage)
                                        // Type 0 leaves a failed (404) state, type 1 is marked as 200
                                        when (message.messageType) {
                                            // For example, a type 0 message with status 404
                                            // becomes -1, and a type 0 message with any other
                                            // status keeps it. Types other than 0 and 1 keep their
                                            // status unchanged.
                                            0 -> if (message.deliveryStatus.toShort() == 404.toShort()) {
                                                message.deliveryStatus = -1
                                            }
                                            1 -> message.deliveryStatus = 200
                                        }
                                        MessageRepo.get().updateMessage(message)
                                        // Completion is reported twice: to FileProgressHook
                                        // listeners and through the broadcast from
                                        // sendIntentMessageOfProgress. The size entry is dropped
                                        // after both.
                                        FileProgressHook.publishProgress(messageId, 100)
                                        sendIntentMessageOfProgress(messageId, "100")
                                        FileProgressHook.removeFromSizeMap(messageId)
                                    }
                                }

                                @Override
                                override fun onDownloadProgress(
                                    percentage: Int,
                                    messageId: String
                                ) {
                                    // Intermediate percentages go only to FileProgressHook; no
                                    // broadcast is sent until the download completes.
                                    FileProgressHook.publishProgress(messageId, percentage)
                                    Timber.a("FileSend Download Progress CallerID $messageId: Percentage: $percentage")
                                }

                                @Override
                                override fun onDownloadFailed(reason: String, messageId: String) {
                                    FileProgressHook.removeFromSizeMap(messageId)
                                    DialerServiceValues.fileUploadDownloadProgressQueue.remove(messageId)

                                    Executor.ex {
                                        // When FileExchangeUtil says the failure can be ignored,
                                        // the stored message keeps its DOWNLOADING content. Only
                                        // the size map and the queue were cleared above.
                                        if (FileExchangeUtil.checkForIgnoreUploadDownloadFailure(message, reason)) {
                                            Timber.a("File download failed but ignored for messageId: $messageId, reason: $reason")
                                            return@ex
                                        }
                                        jsonFileMessage.fileStatus = JsonFileStatus.DOWNLOAD_FAILED
                                        message.content = JsonMessageBuilder.getE2EFileMessage(jsonFileMessage)
                                        // 404 marks the failure. A later successful download of a
                                        // type 0 message turns it into -1 through the branch in
                                        // the success callback.
                                        message.deliveryStatus = 404
                                        MessageRepo.get().updateMessage(message)
                                        Timber.d("FileSend Download Failed for $reason")
                                    }
                                }
                            })
                    } else {
                        Timber.d("File skipped")
                        // A file that already exists needs no progress tracking, so any stored
                        // size for the id is dropped.
                        FileProgressHook.removeFromSizeMap(messageId)
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                    e.printStackTrace()
                    // This covers a missing message, content that does not parse and errors while
                    // starting the request. The id leaves the queue, but the stored status stays
                    // whatever was saved last.
                    DialerServiceValues.fileUploadDownloadProgressQueue.remove(messageId)
                }
            }
            thread.start()
        }

        /**
         * Copies the file into tempMessageFileDir under the app's data folder and returns the new
         * path. The file keeps its name, except that each '=' and ',' becomes a space. A file with
         * the same resulting name is overwritten.
         */
        fun copyFileToNativeDir(originalFilePath: String): String {
            val runtime = Runtime.getRuntime()
            val fileDir =
                "/data/data/" + AppContext.getAccess().context.packageName + "/tempMessageFileDir/"
            val mkfiledir = File(fileDir)
            mkfiledir.mkdirs()
            // chmod runs as a separate process. The code does not wait for it or check its exit
            // status.
            runtime.exec("chmod +rw $fileDir")
            val inputStream: InputStream
            val fromFile = File(originalFilePath)
            var defaultbg=fromFile.name
            inputStream = FileInputStream(fromFile)

            Timber.a("Before UploadDownloadApi $defaultbg")
            if (defaultbg.contains(",") || defaultbg.contains("="))
                // For example, "a=b,c.jpg" is stored as "a b c.jpg".
                defaultbg = defaultbg.replace("=", " ").replace(",", " ")

            Timber.s("After UploadDownloadApi $defaultbg")
            val toFile = fileDir + defaultbg
            val file = File(toFile)
            // inputStream.use closes the source even when opening the output file throws.
            inputStream.use { FileOutputStream(file).use { outputStream ->
            val buffer = ByteArray(1024)
            var length: Int
            while (inputStream.read(buffer).also { length = it } != -1) {
                outputStream.write(buffer, 0, length)
            }
            outputStream.flush()
            } }
            runtime.exec(arrayOf("chmod", "+rw", toFile))
            return toFile
        }

        /**
         * Works like the one-argument overload but writes into FileDir under the caller's
         * fileName, with no characters replaced. The input is closed in the finally block, and the
         * output is closed after the copy loop.
         */
        fun copyFileToNativeDir(originalFilePath: String, fileName: String): String {
            val runtime = Runtime.getRuntime()
            val packageName: String = AppContext.getAccess().getContext().packageName
            val fileDir: String = "/data/data/${packageName}/FileDir/"
            val mkfiledir = File(fileDir)
            mkfiledir.mkdirs()
            runtime.exec("chmod +rw $fileDir")
            val fromFile = File(originalFilePath)
            val inputStream = FileInputStream(fromFile)
            val toFile = "$fileDir$fileName"
            try {
                val file = File(toFile)
                val outputStream = FileOutputStream(file)
                val buffer = ByteArray(1024)
                var length: Int
                while ((inputStream.read(buffer).also { length = it }) != -1) {
                    outputStream.write(buffer, 0, length)
                }
                outputStream.flush()
                outputStream.close()
            } finally {
                inputStream.close()
            }
            runtime.exec(arrayOf("chmod", "+rw", toFile))
            return toFile
        }

        /**
         * Broadcast Download. Saves into the received media directory.
         *
         * @param messageId : using that id we can show progress bar in the ui
         */
        fun downLoadBroadCastFile(filePath: String, messageId: String, groupId: String?, isBroadcast: Boolean) {
            // Runs on the caller's thread until it starts the helper's download; the helper's
            // callbacks finish the work. It returns early when the message already has a non-empty
            // file at its path.
            Timber.a("downLoadBroadCastFile Download called for id: " + messageId + "path: " + filePath + "group id " + groupId)
            val message = MessageRepo.get().getMessageByCallId(messageId)
            val file = File(message.filePath?:"")
            Timber.a("FileExisting ${message.filePath} $"+file.exists())
            // An empty file counts as missing, so a zero-length leftover is downloaded again.
            // receiveFile and downLoadFile test only whether the file exists.
            if (file.exists() && file.length() > 0) {
                return
            }

            try {
                var jsonFileMessage = JsonMessageParser.parse(message.content) as JsonFileMessage
                val rootDir = ProfilePicUploadDownloadHelper.getReceivedMediaDirectory()
                // The destination name is filePath in lowercase, resolved against the received
                // media directory.
                val tempDest = File(rootDir, filePath.lowercase(Locale.getDefault()))
                // Canonical paths resolve "..", "." and symbolic links, so a filePath such as
                // "../x" that lands outside rootDir is rejected before any download. The added
                // separator stops a sibling folder such as "media2" from passing as a prefix of
                // "media".
                val baseCanonicalPath = File(rootDir, ".").canonicalPath
                val destCanonicalPath = tempDest.canonicalPath
                if (destCanonicalPath != baseCanonicalPath &&
                    !destCanonicalPath.startsWith(baseCanonicalPath + File.separator)) {
                    throw SecurityException("Download destination is outside the received media directory: $filePath")
                }
                val username = PreferenceDataManager.getUserName()
                val password = PreferenceDataManager.getUserPassword()
                // When isBroadcast is false, nothing is queued or downloaded, although the checks
                // above still run.
                if (isBroadcast) {
                    DialerServiceValues.fileUploadDownloadProgressQueue.add(messageId)
                    // The isGroup argument is true when groupId is non-empty. The done callback
                    // passes messageId, tempDest and the parsed message to
                    // onBroadcastDownloadDone, and progress reports are moved onto Executor.
                    ProfilePicUploadDownloadHelper(AppContext.getAccess().getContext())
                        .broadcastFileDownload(
                            ProfilePicUploadDownloadHelper.mBroadcastFileDownloadUri, username, password, filePath, tempDest, messageId, !TextUtils.isEmpty(groupId),
                            { id, success, isGroup ->
                                onBroadcastDownloadDone(messageId, tempDest, jsonFileMessage, message, id, success, isGroup)
                            },
                            { identity, progress ->
                                Executor.ex { publishDownloadProgress(identity, progress, messageId) }
                            })
                }
            } catch (e: Exception) {
                // A SecurityException from the path check, a parse failure or a helper error is
                // only logged, and the stored message is left unchanged.
                Timber.d("downLoadBroadCastFile Download Exception: " + e.message)
            }

        }

        /**
         * The end of one broadcast download of downLoadBroadCastFile: success is the second flag
         * of the transfer callback, and identity and isGroup are not used.
         */
        fun onBroadcastDownloadDone(
            messageId: String,
            tempDest: File,
            jsonFileMessage: JsonFileMessage,
            message: Message,
            identity: String?,
            success: Boolean?,
            isGroup: Boolean
        ) {
            // The id leaves the queue before the database work is queued.
            DialerServiceValues.fileUploadDownloadProgressQueue.remove(messageId)
            Executor.ex {
                // The file path is stored whether or not the download succeeded. success must not
                // be null, because !! throws inside the Executor task.
                MessageRepo.get().updateMessageFilePath(messageId, tempDest.absolutePath)
                if (success!!) {
                    jsonFileMessage.fileStatus = JsonFileStatus.SUCCESSFUL
                    message.content = JsonMessageBuilder.getE2EFileMessage(jsonFileMessage)

                    // On success the message is saved twice; the second save adds the local path
                    // and delivery status 200.
                    MessageRepo.get().updateMessage(message)

                    jsonFileMessage.fileStatus = JsonFileStatus.SUCCESSFUL;
                    message.filePath = tempDest.absolutePath;
                    message.content = JsonMessageBuilder.getE2EFileMessage(jsonFileMessage as JsonFileMessage);
                    message.deliveryStatus = 200;
                    message.filePath = tempDest.getAbsolutePath();
                    MessageRepo.get().updateMessage(message);

                    FileProgressHook.publishProgress(messageId, 100);
                    sendIntentMessageOfProgress(messageId, "100");
                } else {
                    // On failure only the delivery status becomes 404; the JSON file status keeps
                    // whatever it last held.
                    MessageRepo.get().updateMessageDeliveryStatus(messageId, 404)
                }
            }
        }

        /** One progress report of downLoadBroadCastFile, run on the Executor. */
        fun publishDownloadProgress(identity: String?, progress: String?, messageId: String) {
            // progress arrives as text and goes unchanged to FileProgressHook and to the
            // broadcast. The broadcast needs it to be non-null because of !!.
            FileProgressHook.publishProgress(identity, progress)
            Timber.a("downLoadBroadCastFile Download CallerID: Percentage: $progress")
            sendIntentMessageOfProgress(messageId, progress!!)
        }

        fun sendIntentMessageOfProgress(callerId: String, progress: String) {
            // Progress travels as strings under CALLER_ID and PROGRESS, and setPackage limits
            // delivery to receivers in this app.
            val intent = Intent("com.elvalio.itelmobiledialer.progressintent")
            // add data
            intent.putExtra("CALLER_ID", callerId)
            intent.putExtra("PROGRESS", progress)
            intent.setPackage(AppContext.getAccess().getContext().packageName)
            AppContext.getAccess().getContext().sendBroadcast(intent)
        }

        /**
         * Follows the same flow as receiveFile on its own thread, but the callbacks come from a
         * WsFileDownloadListener built from the parsed message and the two caller listeners. A
         * failure to start is also reported to fileDownloadListener.
         */
        fun downLoadFile(
            messageId: String,
            fileDownloadListener: TransferCallback,
            fileDownloadProgressListener: DownloadProgressListener
        ) {

            val thread = Thread {
                try {

                    val message = MessageRepo.get().getMessageByCallId(messageId)
                    var file = File(message.filePath ?: "")
                    Timber.a("FileExisting ${message.filePath} $" +file.exists())

                    // Unlike receiveFile, this check does not test message for null; any exception
                    // goes to the catch block below.
                    if (!file.exists()) {
                        DialerServiceValues.fileUploadDownloadProgressQueue.add(messageId)
                        var jsonFileMessage = JsonMessageParser.parse(message.content) as JsonFileMessage
                        jsonFileMessage.fileStatus = JsonFileStatus.DOWNLOADING
                        message.content = JsonMessageBuilder.getE2EFileMessage(jsonFileMessage)
                        MessageRepo.get().updateMessage(message)

                        val groupId = message.groupId

                        UploadDownloadApi.wsFileDownloadListener(messageId, groupId, jsonFileMessage.serverFilePath,
                            UploadDownloadApi.DownloadType.Messsage,
                            WsFileDownloadListener(
                                jsonFileMessage, message, groupId, fileDownloadListener, fileDownloadProgressListener
                            ))
                    } else {
                        Timber.d("File skipped")
                        FileProgressHook.removeFromSizeMap(messageId)
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                    e.printStackTrace()
                    DialerServiceValues.fileUploadDownloadProgressQueue.remove(messageId)
                    // The caller receives onDownloadComplete with success false. The group flag
                    // comes from a fresh lookup: it is true when the stored message has a
                    // non-empty groupId, and false when the lookup gives null.
                    fileDownloadListener.onDownloadComplete(messageId, false, !TextUtils.isEmpty(MessageRepo.get().getMessageByCallId(messageId)?.groupId))
                }
            }
            thread.start()
        }

        /**
         * Returns the text after the last dot in lowercase, or "?" when the path is empty or has
         * no dot. For example, "clip.MP4" gives "mp4" and "archive.tar.gz" gives "gz".
         * "dir.v2/file" gives "v2/file", because its last dot is in a folder name.
         */
        fun getFileExtention(filePath: String): String {
            return if (TextUtils.isEmpty(filePath) || !filePath.contains(".")) {
                "?"
            } else filePath.substring(filePath.lastIndexOf('.')).replace(".", "").lowercase(Locale.getDefault())

        }
    }
}
