/*
 * Writes one chat's messages into a Markdown file and hands its folder to ChatUtils for zipping
 * and sharing, as a Runnable meant to run off the UI thread. It first clears the old external
 * "Export" directory and then loads the messages from MessageRepo. After resolving a display name
 * for the chat and for each sender, it writes a title, a heading and one formatted block per
 * message into the file. Any exception along the way is logged and ends the export without
 * sharing.
 */
package com.elvalio.itelmobiledialer.util

import android.app.Activity
import android.text.TextUtils
import app.res.StringRes
import com.solnetro.base.data.NameResolver
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.logger.Timber
import java.io.File
import java.io.FileWriter
import java.io.Writer

public class ChatExportTask(val activity: Activity, val number: String, val isGroup: Boolean, val encrypted: Boolean, val option: Boolean) : Runnable {
    public override fun run() {
        ChatUtils.deleteRecursively(activity.getExternalFilesDir("Export"))
        val msgRepo = MessageRepo.get()
        val messages = msgRepo.getMessagesForExport(number, isGroup, encrypted)

        val chatName =
            if (isGroup) NameResolver.getGroupName(number) else NameResolver.getContactNameFromNumberOrEmail(number)

        // For a group named Team this gives "Chat History - Team_Group.md". The file sits in
        // filesDir/MarkDown/<dirName>, and dirName also depends on the encrypted flag.
        val fileName = "Chat History - " + chatName + (if (isGroup) "_Group" else "") + ".md"
        val dirName = ChatUtils.getExportFileName(chatName, isGroup, encrypted)

        var openWriter: Writer? = null
        try {
            val folderPath = File(activity.getFilesDir(), "MarkDown/" + dirName)
            // mkdirs also creates the MarkDown parent on the first export.
            if (!folderPath.exists()) folderPath.mkdirs()
            val file = File(folderPath, fileName)
            val fileWriter: Writer = FileWriter(file)
            openWriter = fileWriter

            val exportDateTime = ChatUtils.formatDateTimeFull(System.currentTimeMillis())

            val titleLines = chatName + " (" + number + ") until " + exportDateTime + "\n\n"

            fileWriter.append("# $titleLines")
                .append("## Messages:\n\n")

            // A null list from the repo throws here and lands in the catch, so nothing is shared.
            for (message in messages!!) {
                // A messageType of 0 takes the user's own full name; any other type is resolved
                // from the message's number or email.
                var sender =
                    if (message.messageType == 0) PreferenceDataManager.getFullName() else NameResolver.getContactNameFromNumberOrEmail(
                        message.number
                    )
                if (TextUtils.isEmpty(sender)) {
                    sender = activity.getString(StringRes.unknown)
                }

                fileWriter.append(
                    ChatUtils.formatMessageForExport(
                        sender!!,
                        message,
                        folderPath,
                        option
                    )
                )
            }

            fileWriter.flush()
            fileWriter.close()

            Timber.a("Chat exported successfully to " + file.absolutePath + " -- " + fileName)

            // This runs only after the writer is flushed and closed, so the zip sees the complete
            // file.
            ChatUtils.zipAndShareChatHistory(folderPath, activity)

        } catch (e: Exception) {
            Timber.e(e)
        } finally {
            // Closes the writer when an exception skipped the close above; runCatching drops any
            // error from this close.
            runCatching { openWriter?.close() }
        }
    }
}
