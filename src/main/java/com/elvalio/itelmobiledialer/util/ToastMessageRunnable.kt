/*
 * Acts as a dispatcher keyed by messageIndex, and callers post it with runOnUiThread. Index 0
 * writes every message as JSON to a timestamped file under filesDir/MarkDown. It then opens the
 * pin dialog with an ExportChatPinCallback, which encrypts the file and shares it. Indexes 1, 3, 6
 * and 8 all show the generic error toast, and any index outside 0 to 8 shows the six-digit pin
 * message.
 */
package com.elvalio.itelmobiledialer.util

import android.app.Activity
import android.widget.Toast
import app.res.StringRes
import com.elvalio.logger.Timber
import java.io.File
import java.io.FileWriter
import java.io.Writer

class ToastMessageRunnable(private val activity: Activity, private val messageIndex: Int) : Runnable {
    override fun run() {
        when (messageIndex) {
            // Index 0 exports the chat history; every other index shows a toast
            0 -> {
                // The external Export directory, where ExportChatPinCallback writes encrypted
                // copies, is passed to ChatUtils.deleteRecursively before a new export starts.
                ChatUtils.deleteRecursively(activity.getExternalFilesDir("Export"))
                val userDetails = ChatUtils.getExportFileName("All", false, false)
                val defaultExportFilename = "Transfer_${System.currentTimeMillis()}" + ".json"

                try {
                    // The plaintext export goes to internal storage, in a subfolder named by
                    // getExportFileName; ExportChatPinCallback deletes it after encrypting.
                    val directory = File(activity.filesDir, "MarkDown/$userDetails")
                    if (!directory.exists()) directory.mkdirs()
                    val utilityFile = File(directory, defaultExportFilename)

                    val writer: Writer = FileWriter(utilityFile)
                    writer.use {
                        writer.append(ChatUtils.exportAllMessagesAsJson())
                        writer.flush()
                    }
                    Timber.a("Chat exported successfully to ${utilityFile.absolutePath} -- $defaultExportFilename")
                    // The dialog is opened only after the writer is closed, so the callback
                    // receives a fully written file.
                    ChatUtils.showPinDialog(activity, true, ExportChatPinCallback(utilityFile, activity))

                } catch (ex: Exception) {
                    Timber.e(ex)
                    // A failure while writing re-posts this class with index 1, which shows the
                    // generic error toast.
                    activity.runOnUiThread(ToastMessageRunnable(activity, 1))
                }
            }

            1 -> Toast.makeText(activity, StringRes.somethingWentWrong, Toast.LENGTH_SHORT).show()
            2 -> Toast.makeText(activity, StringRes.these_are_not_your_messages, Toast.LENGTH_SHORT).show()
            3 -> Toast.makeText(activity, StringRes.somethingWentWrong, Toast.LENGTH_SHORT).show()
            4 -> Toast.makeText(activity, StringRes.file_does_not_exist, Toast.LENGTH_SHORT).show()
            5 -> Toast.makeText(activity, StringRes.done, Toast.LENGTH_SHORT).show()
            6 -> Toast.makeText(activity, StringRes.somethingWentWrong, Toast.LENGTH_SHORT).show()
            7 -> Toast.makeText(activity, StringRes.failed_to_decrypt_file, Toast.LENGTH_SHORT).show()
            8 -> Toast.makeText(activity, StringRes.somethingWentWrong, Toast.LENGTH_SHORT).show()
            else -> Toast.makeText(activity, StringRes.pin_must_be_exactly_6_digits, Toast.LENGTH_SHORT).show()
        }
    }

}
