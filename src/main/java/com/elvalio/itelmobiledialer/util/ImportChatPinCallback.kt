/*
 * Decrypts an encrypted chat export with a pin the user enters, parses it as a JSON
 * MessagesPayload and hands it to ScrollRunnable only if its uid matches the stored user name.
 * Failures at each stage are posted to the UI thread as ToastMessageRunnable indexes: 7 for a
 * decryption error, 8 for a missing input, 2 for a uid mismatch, 3 for a parse error and 4 for a
 * missing decrypted file. The decrypted JSON file is removed in a finally block.
 */
package com.elvalio.itelmobiledialer.util

import android.app.Activity
import com.google.gson.Gson
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.logger.Timber
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

class ImportChatPinCallback(val it: File?, private val activity: Activity, private val file: File) : (String) -> Unit {
    override fun invoke(pin: String) {
        Timber.a("Pin entered for decryption")

        var decryptedFile: File? = null

        if (it != null && it.exists()) {
            // The package name is stripped from the input name, so encrypted_chat_5.pkg with
            // package pkg becomes DC_encrypted_chat_5..json.
            val enFile = File(
                activity.getExternalFilesDir("Export"),
                "DC_${it.name.replace(activity.packageName, "")}.json"
            )
            try {
                if (enFile.parentFile == null || !enFile.parentFile.exists()) enFile.parentFile?.mkdirs()
                enFile.createNewFile()
                ChatUtils.decryptFile(it, enFile, pin)
                Timber.a("Chat history decrypted successfully: ${enFile.absolutePath}")
                decryptedFile = enFile
            } catch (ex: Exception) {
                Timber.f(ex, "Failed to decrypt chat history")
                activity.runOnUiThread(ToastMessageRunnable(activity, 7))
            }
        } else  {
            Timber.d("Encrypted file does not exist or is null")
            activity.runOnUiThread(ToastMessageRunnable(activity, 8))
        }
        // The constructor's file is deleted on every path, before the decrypted result is
        // examined.
        file.delete()
        // A failed or skipped decryption leaves an empty name, so the json check fails and nothing
        // runs beyond the toast already posted.
        val extension = decryptedFile?.name ?: ""

        if (extension.endsWith("json")) {
            if (decryptedFile != null && decryptedFile.exists()) {
                try {
                    val jsonString = InputStreamReader(
                        FileInputStream(decryptedFile),
                        Charsets.UTF_8
                    ).use { it.readText() }
                    val messagesPayload = Gson().fromJson(jsonString, MessagesPayload::class.java)
                    Timber.a("Populating DB with transfer JSON file: ${messagesPayload.messages?.size} messages found")
                    // Kotlin's != compares by value and treats two nulls as equal, so a null uid
                    // passes only when the stored user name is also null.
                    if (messagesPayload.uid != PreferenceDataManager.getUserName()) {
                        activity.runOnUiThread(ToastMessageRunnable(activity, 2))
                        Timber.a("No messages found in the transfer JSON file")
                        return
                    } else {
                        activity.runOnUiThread(
                            ScrollRunnable(
                                activity,
                                messagesPayload
                            )
                        )
                        // The payload also goes to a second ScrollRunnable, built with the
                        // arguments in the opposite order and handed to Executor.ex.
                        Executor.ex(ScrollRunnable(messagesPayload, activity))
                    }
                    // The early return on a uid mismatch means this line is not reached in that
                    // case; the finally block below removes the decrypted file then.
                    decryptedFile.delete()
                } catch (ex: Exception) {
                    activity.runOnUiThread(ToastMessageRunnable(activity, 3))
                    Timber.f(ex, "Error populating DB with transfer JSON file")
                } finally {
                    decryptedFile?.delete()
                }
            } else {
                activity.runOnUiThread(ToastMessageRunnable(activity, 4))
                Timber.d("Transfer JSON file does not exist: ${decryptedFile?.absolutePath}")
            }
        }
    }

}
