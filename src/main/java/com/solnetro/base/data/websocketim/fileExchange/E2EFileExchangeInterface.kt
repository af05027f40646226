/*
 * Starts incoming file downloads on new threads and provides file copy helpers and a progress
 * broadcast. downLoadFile and receiveFile each add the message id to
 * DialerServiceValues.fileUploadDownloadProgressQueue. Each then starts a thread that loads the
 * message, parses its content as a JsonFileMessage and marks it DOWNLOADING. The thread then asks
 * UploadDownloadApi to fetch the server file, passing a KeyIv built from the JSON's key and
 * vector. The two paths differ in their listener: DownloadFileListener reports to a
 * TransferCallback, while ReceiveFileListener only updates the message and clears the queue entry.
 * The copy helpers stream files in 1024-byte chunks and return the path of the new copy.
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
import com.solnetro.base.data.db.entities.message.Message
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper
import com.elvalio.logger.Timber
import app.crypto.KeyIv
import filetransfer.DownloadProgressListener
import filetransfer.TransferCallback
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.jvm.internal.Ref

class E2EFileExchangeInterface {

    companion object {

        /**
         * Adds the id to the queue and returns at once. The result reaches fileDownloadListener
         * from DownloadFileListener, or from downLoadFileInBackground if setup throws.
         */
        fun downLoadFile(
            messageId: String,
            fileDownloadListener: TransferCallback,
            fileDownloadProgresListener: DownloadProgressListener
        ) {
            DialerServiceValues.fileUploadDownloadProgressQueue.add(messageId)
            Thread { downLoadFileInBackground(messageId, fileDownloadListener) }.start()
        }

        /**
         * Starts the same way as downLoadFile but takes no callback; the outcome shows only in the
         * stored message and the broadcasts.
         */
        fun receiveFile(messageId: String) {
            // The id stays in the progress queue until ReceiveFileListener takes it out, on either
            // success or failure, or receiveFileInBackground does when it fails before the transfer.
            DialerServiceValues.fileUploadDownloadProgressQueue.add(messageId)
            Thread { receiveFileInBackground(messageId) }.start()
        }

        /** The worker-thread part of downLoadFile. */
        fun downLoadFileInBackground(messageId: String, fileDownloadListener: TransferCallback) {
            // The ref is created before the try so the catch can read the groupId of a message
            // that loaded before the failure; it stays null if the lookup itself threw.
            val messageRef = Ref.ObjectRef<Message?>()
            try {
                val message = MessageRepo.get().getMessageByCallId(messageId)
                messageRef.element = message
                // If no message has this id, nothing happens: no transfer starts and no callback
                // is called.
                if (message != null) {
                    // If the content is not a file message, the cast throws: the status is never
                    // set to DOWNLOADING, no transfer starts, and the catch below tells the
                    // callback of the failure.
                    val jsonFileMessage =
                        JsonMessageParser.parse(message.content) as JsonFileMessage
                    jsonFileMessage.fileStatus = JsonFileStatus.DOWNLOADING
                    message.content = JsonMessageBuilder.getE2EFileMessage(jsonFileMessage)
                    // DOWNLOADING is stored before the transfer begins, so the stored state shows
                    // a running download before any listener event arrives.
                    MessageRepo.get().updateMessage(message)
                    val keyIv = KeyIv(
                        jsonFileMessage.encryptionKey,
                        jsonFileMessage.initializeVector
                    )
                    // The same ref goes to DownloadFileListener, which reads or replaces it when
                    // the transfer ends.
                    UploadDownloadApi.e2eFileDownloadListener(
                        messageId, message.groupId, jsonFileMessage.serverFilePath, keyIv,
                        DownloadFileListener(messageRef, jsonFileMessage, fileDownloadListener)
                    )
                }
            } catch (e: Exception) {
                Timber.e(e)
                e.printStackTrace()
                // Any exception during setup is reported as a failure. The group flag comes from
                // the ref and is false if no message was loaded.
                fileDownloadListener.onDownloadComplete(messageId, false, !TextUtils.isEmpty(messageRef.element?.groupId))
            }
        }

        /** The worker-thread part of receiveFile. */
        fun receiveFileInBackground(messageId: String?) {
            try {
                val messageRef = Ref.ObjectRef<Message?>()
                val message = MessageRepo.get().getMessageByCallId(messageId)
                messageRef.element = message
                if (message != null) {
                    val jsonFileMessage =
                        JsonMessageParser.parse(message.content) as JsonFileMessage
                    jsonFileMessage.fileStatus = JsonFileStatus.DOWNLOADING
                    Timber.a(
                        """DownloadingReceiveFile mgid: ${jsonFileMessage.mgid}
 content: ${message.content}
 originalFileName: ${jsonFileMessage.originalFileName}"""
                    )

                    var groupId = message.groupId
                    // A message with no groupId takes its group from the JSON's mgid when mgid is
                    // positive. Example: groupId empty and mgid 57 gives "57", while a null or
                    // zero mgid leaves it empty. Only the id passed to UploadDownloadApi changes;
                    // the stored message keeps its own groupId.
                    if (TextUtils.isEmpty(message.groupId) && jsonFileMessage.mgid != null && jsonFileMessage.mgid.toLong() > 0) {
                        groupId = "" + jsonFileMessage.mgid
                    }

                    message.content = JsonMessageBuilder.getE2EFileMessage(jsonFileMessage)

                    // update file message with status downloading
                    MessageRepo.get().updateMessage(message)

                    val keyIv = KeyIv(
                        jsonFileMessage.encryptionKey,
                        jsonFileMessage.initializeVector
                    )
                    val receiveFileListener = ReceiveFileListener(messageRef, jsonFileMessage)
                    // Unlike downLoadFileInBackground, this call also passes the original file
                    // name.
                    UploadDownloadApi.e2eFileDownloadListener(
                        messageId,
                        groupId,
                        jsonFileMessage.serverFilePath,
                        jsonFileMessage.originalFileName,
                        keyIv,
                        receiveFileListener
                    )
                }
            } catch (e: Exception) {
                Timber.e(e)
                e.printStackTrace()
                // A failure before the transfer starts is only logged and the id removed from the
                // queue; the message keeps whatever status was last stored.
                DialerServiceValues.fileUploadDownloadProgressQueue.remove(messageId)
            }
        }

        /**
         * Broadcasts the id and progress as string extras under CALLER_ID and PROGRESS. setPackage
         * limits delivery to receivers in this app's own package.
         */
        fun sendIntentMessageOfProgress(callerId: String, progress: String) {
            val intent = Intent("com.elvalio.itelmobiledialer.progressintent")
            intent.putExtra("CALLER_ID", callerId)
            intent.putExtra("PROGRESS", progress)
            intent.setPackage(AppContext.getAccess().context.packageName)
            AppContext.getAccess().context.sendBroadcast(intent)
        }

        /**
         * Converts the percentage to a string, so receivers always get PROGRESS as a string.
         */
        fun sendIntentMessageOfProgress(callerId: String, percentage: Int) {
            sendIntentMessageOfProgress(callerId, percentage.toString())
        }

        /**
         * Copies the file at originalFilePath to profileFilePath, deletes the source and returns
         * profileFilePath. It first creates the group image folder and runs chmod on it. If the
         * source cannot be opened, it returns originalFilePath and touches nothing. A write error
         * closes the reader and propagates, and the source is then kept.
         */
        fun moveFileToProfileDirectory(
            originalFilePath: String,
            profileFilePath: String
        ): String {
            val runtime = Runtime.getRuntime()
            val tempDir = ProfilePicUploadDownloadHelper.getGroupImageFolderDirectory()
                .absolutePath
            File(tempDir).mkdirs()
            runtime.exec("chmod +rw $tempDir")


            val src = File(originalFilePath)
            val srcName = src.name
            var fileReader: InputStream? = null
            try {
                fileReader = FileInputStream(src)
            } catch (e: Exception) {
                Timber.d("moveFileToProfileDirectory error: ${e.message}")
                // Nothing to move: the destination keeps what it holds and the caller (a download
                // listener run on the main thread) is not thrown at.
                return originalFilePath
            }
            val nativeSrcFile = profileFilePath
            val destination = File(profileFilePath)
            try {
                val fileWriter = FileOutputStream(destination)
                val buffer = ByteArray(1024)
                var nread: Int
                if (fileReader != null) {
                    // Each pass reads up to 1024 bytes and writes exactly the count read; read
                    // returns -1 at end of file, which ends the loop.
                    while (fileReader.read(buffer).also { nread = it } != -1) {
                        fileWriter.write(buffer, 0, nread)
                    }
                }
                fileWriter.flush()
                fileWriter.close()
            } finally {
                fileReader?.close()
            }

            // This point is reached only when the copy finished without an exception, so the
            // source is deleted only after a complete copy.
            runtime.exec("chmod +rw $nativeSrcFile")
            // file clean up
            src.delete()
            return nativeSrcFile
        }

        /**
         * Copies the file into tempMessageFileDir under the app's data directory, keeps its name
         * and returns the new path; the source is not deleted. Example: x/photo.jpg becomes
         * .../tempMessageFileDir/photo.jpg, and an existing file of that name is overwritten. Open
         * and write errors throw, and use closes both streams first.
         */
        @Throws(IOException::class)
        fun copyFileToNativeDir(originalFilePath: String): String {
            val runtime = Runtime.getRuntime()
            val tempDir = "/data/data/" + AppContext.getAccess().context.packageName + "/" +
                    "tempMessageFileDir/"
            File(tempDir).mkdirs()
            runtime.exec("chmod +rw $tempDir")


            val src = File(originalFilePath)
            val srcName = src.name
            val fileReader = FileInputStream(src)
            val nativeSrcFile = tempDir + srcName
            val destination = File(nativeSrcFile)
            fileReader.use { FileOutputStream(destination).use { fileWriter ->
            val buffer = ByteArray(1024)
            var nread: Int
            while (fileReader.read(buffer).also { nread = it } != -1) {
                fileWriter.write(buffer, 0, nread)
            }
            fileWriter.flush()
            } }
            runtime.exec("chmod +rw $nativeSrcFile")
            return nativeSrcFile
        }

        /**
         * Works like the one-argument copy but puts the identifier and an underscore in front of
         * the name, so same-named files under different identifiers get separate paths. Example:
         * identifier 12 and photo.jpg give tempMessageFileDir/12_photo.jpg.
         */
        @Throws(IOException::class)
        fun copyFileToNativeDir(originalFilePath: String, identifier: String): String {
            val runtime = Runtime.getRuntime()
            val tempDir = "/data/data/" + AppContext.getAccess().context.packageName + "/" +
                    "tempMessageFileDir/"
            File(tempDir).mkdirs()
            runtime.exec("chmod +rw $tempDir")
            val src = File(originalFilePath)
            val srcName = src.name
            val fileReader = FileInputStream(src)
            val nativeSrcFile = tempDir + identifier + "_" + srcName
            val destination = File(nativeSrcFile)
            fileReader.use { FileOutputStream(destination).use { fileWriter ->
            val buffer = ByteArray(1024)
            var nread: Int
            while (fileReader.read(buffer).also { nread = it } != -1) {
                fileWriter.write(buffer, 0, nread)
            }
            fileWriter.flush()
            } }
            runtime.exec("chmod +rw $nativeSrcFile")
            return nativeSrcFile
        }

        /**
         * Streams nativeSrcFile into fileDirNagative in 1024-byte chunks and overwrites any file
         * already there. use closes both streams even if a read or write throws.
         */
        @Throws(IOException::class)
        private fun copyFileFromNativeDir(nativeSrcFile: String, fileDirNagative: String?) {
            FileInputStream(nativeSrcFile).use { fileReader ->
                FileOutputStream(fileDirNagative).use { fileWriter ->
                    val buffer = ByteArray(1024)
                    var nread: Int
                    while (fileReader.read(buffer).also { nread = it } != -1) {
                        fileWriter.write(buffer, 0, nread)
                    }
                    fileWriter.flush()
                    fileWriter.close()
                    fileReader.close()
                }
            }
        }

    }
}
