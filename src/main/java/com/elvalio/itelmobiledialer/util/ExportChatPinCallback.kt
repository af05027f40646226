/*
 * Encrypts an exported chat file with a pin the user enters and offers the result through a share
 * intent that can carry several files. The caller supplies the plaintext file and an Activity, and
 * the pin arrives when the callback is invoked. The plaintext file is deleted whether or not
 * encryption succeeded. Sharing happens only when an encrypted copy exists on disk.
 */
package com.elvalio.itelmobiledialer.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import app.res.StringRes
import com.elvalio.logger.Timber
import java.io.File
import java.util.ArrayList

class ExportChatPinCallback(private val file: File?, private val activity: Activity) : (String) -> Unit {
    override fun invoke(pin: String) {
        var encryptedFile: File? = null
        if (file != null && file.exists()) {
            // The name uses the current time and ends with the package name as its extension, so
            // exports made in different milliseconds get separate files in the Export directory.
            val enFile = File(
                activity.getExternalFilesDir("Export"),
                "encrypted_chat_${System.currentTimeMillis()}.${activity.packageName}"
            )
            try {
                if (enFile.parentFile == null || !enFile.parentFile.exists()) enFile.parentFile?.mkdirs()
                enFile.createNewFile()
                ChatUtils.encryptFile(file, enFile, pin)
                Timber.a("Chat history encrypted successfully: ${enFile.absolutePath}")
                encryptedFile = enFile
            } catch (ex: Exception) {
                Timber.f(ex, "Failed to encrypt chat history")
            }
        } else Timber.d("Zipped file does not exist or is null")

        // Runs on every path, including a failed encryption, so the unencrypted export is not left
        // on disk.
        file?.delete()

        // encryptedFile stays null when the input was missing or encryption threw, so nothing is
        // shared in those cases.
        if (encryptedFile == null || !encryptedFile.exists()) {
            Timber.d("Encrypted file does not exist: ${encryptedFile?.absolutePath}")
        } else {

            Timber.a("Throwing file to be sent: ${encryptedFile.absolutePath}")
            val recipients = emptyArray<String>()
            val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
            intent.setType("text/plain")
            intent.putExtra(Intent.EXTRA_EMAIL, recipients)
            intent.putExtra(
                Intent.EXTRA_SUBJECT,
                activity.getString(StringRes.transfer_chat)
            )
            intent.putExtra(Intent.EXTRA_TEXT, "")

            val uris = ArrayList<Uri?>()
            // The authority is the package name plus .logprovider; FileProvider throws if no
            // provider with that authority covers this path.
            val fileUri = FileProvider.getUriForFile(
                activity,
                activity.packageName + ".logprovider",
                encryptedFile
            )
            uris.add(fileUri)
            intent.setType("text/plain")
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            Timber.a("Sharing chat history: ${fileUri.path} and ${encryptedFile.absolutePath}")
            activity.startActivity(intent)
        }
    }

}
