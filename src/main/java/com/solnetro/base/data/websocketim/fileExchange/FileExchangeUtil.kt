/*
 * Provides helpers that decide whether a failed upload or download of a message can be ignored and
 * that delete the local files stored for one message or for whole conversations. File paths come
 * from MessageRepo, and each deletion is logged before the file is removed.
 */
package com.solnetro.base.data.websocketim.fileExchange

import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.entities.message.Message
import com.solnetro.base.data.db.repo.MessageRepo
import com.elvalio.logger.Timber
import java.io.File

object FileExchangeUtil {
    /**
     * For message types 0 and 5, this returns true only when deliveryStatus is 200, 100 or 3210.
     * For example, type 0 with status 404 gives false, while type 3 gives true whatever its
     * status. The reason argument does not affect the result.
     */
    @JvmStatic
    fun checkForIgnoreUploadDownloadFailure(message: Message, reason: String): Boolean {
        return when (message.messageType) {
            // Only message types 0 and 5 depend on the delivery status
            0, 5 -> listOf(200, 100, 3210).contains(message.deliveryStatus)
            else -> true
        }
    }

    @JvmStatic
    fun deleteFileOfThisMessage(messageId: String) {
        // The lookup and delete are passed as a lambda to Executor.ex instead of being run inline.
        Executor.ex { runDeleteFileOfMessage(messageId) }
    }

    /** The Executor part of deleteFileOfThisMessage. */
    @JvmStatic
    fun runDeleteFileOfMessage(messageId: String?) {
        // A null path leaves file null, so the log shows "FALSE" and a null path, and nothing is
        // deleted.
        val messageFilePath = MessageRepo.get().getMessageFilePath(messageId)
        val file = if (messageFilePath != null) File(messageFilePath) else null
        Timber.log(
            "${if (file != null) file.exists() else "FALSE"} " +
                    "Deleting file for messageId: $messageId, " +
                    "filePath: ${file?.absolutePath}"
        )
        // The result of delete is ignored, so a missing file passes silently.
        file?.delete()
    }

    /**
     * Each target is looked up on its own. A null list from the repository skips that target, and
     * null entries inside the list are skipped.
     */
    fun deleteFileOfThisThread(targets: List<String>, isGroup: Boolean) {
        targets.forEach { target ->
            MessageRepo.get().getMessageFilePathsByTargets(target, isGroup)?.forEach { filePath ->
                val file = if (filePath != null) File(filePath) else null
                // The log runs before the delete, so exists() reports whether the file was present
                // beforehand.
                Timber.log(
                    "${if (file != null) file.exists() else "FALSE"} " +
                            "Deleting file for target: $target, " +
                            "filePath: ${file?.absolutePath}"
                )
                file?.delete()
            }
        }
    }
}
