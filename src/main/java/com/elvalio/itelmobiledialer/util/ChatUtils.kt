/*
 * Provides static helpers for chat features: exporting and importing chats, encrypting files with
 * a password, rendering mentions, formatting dates, setting up toolbars and full-screen windows,
 * and configuring the file and billing APIs. Export works in three steps. formatMessageForExport
 * turns each message into a text entry and may copy its attachment into an export folder through
 * copyFileToDirectory. zipAndShareChatHistory then zips that folder, shares the archive and
 * deletes the folder. encryptFile and decryptFile use the same byte layout and the same key
 * derivation in deriveAesKey, so they must change together. Most helpers take the application
 * context and strings from AppContext and Supplier rather than from a parameter.
 */
package com.elvalio.itelmobiledialer.util

import android.app.ActionBar
import android.app.Activity
import android.app.ActivityManager
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableString
import android.text.TextUtils
import android.text.format.DateUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat

import config.AppState
import app.dialer.ui.DialogClickHandler
import app.helper.DialerUtils
import app.res.ColorIds
import app.res.DrawableIds
import app.res.StringRes
import app.res.ViewIds
import app.dispatch.BalanceNotifier
import app.dispatch.TypedPredicate

import com.abedelazizshe.lightcompressorlibrary.VideoQuality
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.apputil.utils.IonUtil
import com.solnetro.base.apputil.utils.ViewUtil
import com.solnetro.base.data.NameResolver
import com.solnetro.base.data.db.entities.message.Message
import com.solnetro.base.data.db.repo.ContactRepo
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper
import com.solnetro.base.data.mime.MimeType
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.data.util.ChatContentParser
import com.solnetro.base.other.helper_chat.MentionIndex
import com.solnetro.base.other.helper_chat.MentionItem
import com.solnetro.base.util.Country
import com.elvalio.api.fileApi.ApiResultHolder
import com.elvalio.api.fileApi.ApiUtil
import com.elvalio.api.fileApi.BillingApi
import com.elvalio.api.fileApi.FileApiHelper
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.base.BaseWithoutCredentialActivity
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.itelmobiledialer.ui.feature.did.settings.DialogClickListener
import com.elvalio.logger.Timber

import java.io.BufferedOutputStream
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.spec.InvalidKeySpecException
import java.util.ArrayList
import java.util.Calendar
import java.util.regex.Pattern
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

import org.json.JSONException
import org.json.JSONObject

/**
 * The class holds no state. Its only instance member is the abstract handleCallback, and every
 * helper is in the companion. The DEPRECATION suppression covers the older window, system UI and
 * task APIs that the pre-R branches below call.
 */
@Suppress("DEPRECATION")
abstract class ChatUtils {
    /**
     * Subclasses must implement this. It receives a callback name and one string argument. None of
     * the companion helpers call it.
     */
    abstract fun handleCallback(callbackName: String, arg: String)

    companion object {
        /**
         * Shows a PIN dialog for encryption/decryption operations.
         *
         * @param activity Activity context
         * @param encrypt true for encryption, false for decryption
         * @param callback Callback to handle the PIN result
         */
        @JvmStatic
        fun showPinDialog(activity: Activity, encrypt: Boolean, callback: (String) -> Unit) {
            // The field accepts only digits, masks them and stops at six characters, which matches
            // the six-digit hint shown inside it.
            val input = EditText(activity).apply {
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
                filters = arrayOf<InputFilter>(InputFilter.LengthFilter(6))
                hint = context.getString(StringRes.enter_6_digit_pin)
                gravity = Gravity.CENTER
                // Autofill flags exist only from API 26, so older devices skip this step. Here the
                // PIN field is marked as not important for autofill.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
                }
                // setRawInputType changes only the keyboard class. The password masking that the
                // inputType assignment installed above stays in place, and a plain numeric keypad
                // is requested.
                setRawInputType(InputType.TYPE_CLASS_NUMBER)
            }

            // This method only configures the builder. The message text depends on encrypt, the OK
            // button passes the field and the callback to DialogClickHandler, and Cancel uses
            // DialogClickListener. Nothing here calls show or create.
            val builder = AlertDialog.Builder(activity)
                .setTitle(activity.getString(StringRes.encryption_pin))
                .setMessage(if (encrypt) StringRes.enter_pin_to_encrypt else StringRes.enter_pin_to_decrypt)
                .setView(input)
                .setPositiveButton(
                    StringRes.ok_button,
                    DialogClickHandler(input, activity, callback)
                )
                .setNegativeButton(
                    StringRes.cancel,
                    DialogClickListener(14))

            // The builder and the field are handed to TaskRunnable through runOnUiThread. That
            // call runs the runnable at once when already on the UI thread and posts it otherwise.
            activity.runOnUiThread(TaskRunnable(2, builder, input))
        }

        /**
         * Zips the chat history folder for sharing.
         *
         * @param folderToBeZipped The folder containing chat history to zip
         * @param activity Activity context
         */
        @JvmStatic
        fun zipAndShareChatHistory(folderToBeZipped: File, activity: Activity) {
            // The archive is named after the folder, so a folder "Chat_1" becomes Chat_1.zip in
            // the Export directory under the app's external files. Any earlier archive with that
            // name is truncated and rewritten.
            val zipFile = File(activity.getExternalFilesDir("Export"), folderToBeZipped.name + ".zip")

            try {
                // use closes the zip stream before the share intent is built. This writes the
                // zip's central directory, so the file is complete before any other app can read
                // it. Every entry starts with the folder's own name.
                ZipOutputStream(BufferedOutputStream(zipFile.outputStream())).use { zipOut ->
                    addFolderToZip(folderToBeZipped, folderToBeZipped.name, zipOut)
                }

                // ACTION_SEND_MULTIPLE expects EXTRA_STREAM to be a list. That is why a
                // one-element ArrayList of URIs is built below, even though only one archive is
                // shared.
                val emailIntent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                    type = "text/plain" // MIME type for text files
                    putExtra(Intent.EXTRA_EMAIL, arrayOf<String>()) // Email recipients
                    putExtra(Intent.EXTRA_SUBJECT, activity.getString(StringRes.export_chat)) // Email subject
                    putExtra(Intent.EXTRA_TEXT, "") // Email body
                }

                // Add the file attachment
                val fileUris = ArrayList<Uri>().apply {
                    // The authority must match a FileProvider declared for this package whose
                    // paths include the Export directory. If it does not, getUriForFile throws and
                    // the catch below handles the failure.
                    val fileProviderUri = FileProvider.getUriForFile(
                        activity,
                        activity.packageName + ".logprovider",
                        zipFile
                    )
                    add(fileProviderUri)
                }
                emailIntent.type = "text/plain"
                emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUris) // Add file URIs
                Timber.i("Sharing chat history: ${fileUris[0].path} and ${zipFile.absolutePath}")
                // startActivity returns once the intent is dispatched, and the receiving app reads
                // the zip afterwards. Deleting the source folder right after this does not change
                // what is shared.
                activity.startActivity(emailIntent)
                // clear the data in folderToBeZipped
                folderToBeZipped.walkBottomUp().forEach { it.delete() }
                // walkBottomUp visits children before their parent, so each directory is already
                // empty when its own delete runs. The top folder is removed last.
                Timber.i("Deleted directory: ${folderToBeZipped.absolutePath}")
            } catch (e: Exception) {
                // Every failure ends up here, for example a FileProvider path mismatch, an I/O
                // error while zipping, or no app to take the intent. Because the delete step above
                // is skipped, the source folder is left in place.
                Timber.e(e, "Failed to zip and share chat history")
                // The exception and the activity are passed to TaskRunnable, which runs on the UI
                // thread.
                activity.runOnUiThread(TaskRunnable(1, activity, e))
            }
        }

        /**
         * Recursively adds folder contents to a zip file.
         *
         * @param folder Folder to add to zip
         * @param parentFolder Parent folder name in zip
         * @param zipOut Zip output stream
         */
        @JvmStatic
        @Throws(IOException::class)
        fun addFolderToZip(folder: File, parentFolder: String, zipOut: ZipOutputStream) {
            // listFiles returns null for a path that is not a directory or cannot be read, and ?.
            // turns that into no entries. Directories add no entry of their own, so an empty
            // subfolder is absent from the archive. Example: parentFolder "chat" with a.txt and
            // media/b.jpg inside gives the entries chat/a.txt and chat/media/b.jpg.
            folder.listFiles()?.forEach { file ->
                val zipEntryName = "$parentFolder/${file.name}"
                if (file.isDirectory) {
                    // The recursion passes the entry path built so far as the new prefix, which
                    // keeps nested paths intact inside the archive.
                    addFolderToZip(file, zipEntryName, zipOut)
                } else {
                    // The file is opened before putNextEntry, so a file that cannot be read throws
                    // without leaving an entry open. closeEntry finishes each entry before the
                    // next putNextEntry.
                    file.inputStream().use { fis ->
                        zipOut.putNextEntry(ZipEntry(zipEntryName))
                        fis.copyTo(zipOut)
                        zipOut.closeEntry()
                    }
                }
            }
        }

        /**
         * Copies filePath to given folder, after copying it will have same file name as filePath
         *
         * @return the copied file, or null if the source is missing or the copy failed
         */
        @JvmStatic
        fun copyFileToDirectory(folderToBeZipped: File, filePath: String): File? {
            val sourceFile = File(filePath)
            // If the source is missing, the method returns null and creates nothing in the
            // destination folder. Callers such as formatMessageForExport treat null as a failed
            // copy.
            if (!sourceFile.exists()) {
                Timber.d("Source file does not exist: $filePath")
                return null
            }

            // Only the source file's name is kept. Two sources with the same name from different
            // directories therefore map to one destination, and the later copy overwrites the
            // earlier one.
            val destinationFile = File(folderToBeZipped, sourceFile.name)
            try {
                // use closes both streams even when copyTo throws. Any exception during the copy
                // is logged and turned into a null return instead of being thrown.
                sourceFile.inputStream().use { iis ->
                    destinationFile.outputStream().use { fos ->
                        iis.copyTo(fos)
                    }
                }
                Timber.i("File copied to ${destinationFile.absolutePath}")
                return destinationFile
            } catch (e: Exception) {
                Timber.e(e, "Failed to copy file: $filePath")
                return null
            }
        }

        /**
         * Recursively deletes the given folder and all files in it
         */
        @JvmStatic
        fun deleteRecursively(folder: File?) {
            // A null or missing folder is a no-op.
            if (folder == null || !folder.exists()) return
            // If listFiles returns null, the ?: return leaves the whole function, so the folder
            // itself is not deleted either.
            for (f in folder.listFiles() ?: return) {
                Timber.i("Deleting file: ${f.absolutePath}")
                if (f.isDirectory) {
                    deleteRecursively(f)
                } else {
                    f.delete()
                }
            }

            // This runs after the children are handled because File.delete removes a directory
            // only when it is empty. Its boolean result is ignored, like those of the file deletes
            // above.
            folder.delete()
        }

        // Derives a password-based key with PBKDF2 and HMAC-SHA256, using 65536 iterations and a
        // 256-bit output, wrapped as an AES key. The same password and salt always give the same
        // key, which is how decryptFile rebuilds the key from the salt stored in the file.
        // Changing the iteration count, the key length or the algorithm would make files written
        // earlier fail to decrypt.
        @JvmStatic
        @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
        fun deriveAesKey(password: String, salt: ByteArray): SecretKeySpec {
            val spec = PBEKeySpec(password.toCharArray(), salt, 65536, 256)
            val factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
            val key = factory.generateSecret(spec).encoded
            return SecretKeySpec(key, "AES")
        }

        // Output layout: 16 random salt bytes, then 12 random IV bytes, then the AES-GCM
        // ciphertext with its 16-byte tag at the end. A 100-byte input therefore becomes 16 + 12 +
        // 100 + 16 = 144 bytes. The output file is truncated and rewritten, and the input file is
        // only read.
        @JvmStatic
        @Throws(
            IOException::class,
            InvalidAlgorithmParameterException::class,
            InvalidKeyException::class,
            NoSuchAlgorithmException::class,
            InvalidKeySpecException::class,
            NoSuchPaddingException::class
        )
        fun encryptFile(inputFile: File, outputFile: File, password: String) {
            // A new salt for every call gives a new key, and a new IV means that encrypting the
            // same file twice produces different bytes. GCM must never reuse an IV with the same
            // key.
            val salt = ByteArray(16).also { SecureRandom().nextBytes(it) }
            val iv = ByteArray(12).also { SecureRandom().nextBytes(it) } // GCM IV size = 12 bytes

            val key = deriveAesKey(password, salt)

            // GCM works as a stream mode, so no padding is applied and the ciphertext is exactly
            // as long as the plaintext, plus the tag.
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            val gcmSpec = GCMParameterSpec(128, iv) // 128-bit tag
            cipher.init(Cipher.ENCRYPT_MODE, key, gcmSpec)

            // Salt and IV are written unencrypted before the cipher stream wraps fos. decryptFile
            // reads them back with the same sizes and in the same order.
            outputFile.outputStream().use { fos ->
                // Save salt + IV at start of file (needed for decryption)
                fos.write(salt)
                fos.write(iv)

                // Closing the CipherOutputStream finishes the cipher, which writes the tag.
                // Without that close the file would lack its final bytes and could not be
                // decrypted. The close also closes fos.
                CipherOutputStream(fos, cipher).use { cos ->
                    inputFile.inputStream().use { fis ->
                        fis.copyTo(cos)
                    }
                }
            }
        }

        // Reverses encryptFile. It reads the 16-byte salt and the 12-byte IV from the start of the
        // file, rebuilds the key from the password and that salt, and streams the remaining bytes
        // through AES-GCM into outputFile. The password and the layout must match encryptFile
        // exactly. With a wrong password or a changed byte, the GCM tag check fails instead of
        // producing readable output.
        @JvmStatic
        @Throws(
            IOException::class,
            InvalidAlgorithmParameterException::class,
            InvalidKeyException::class,
            NoSuchAlgorithmException::class,
            InvalidKeySpecException::class,
            NoSuchPaddingException::class
        )
        fun decryptFile(inputFile: File, outputFile: File, password: String) {
            inputFile.inputStream().use { fis ->
                // Read salt + IV
                val salt = ByteArray(16)
                // These header sizes must equal the ones in encryptFile, because the cipher stream
                // starts right after them.
                fis.read(salt)
                val iv = ByteArray(12)
                fis.read(iv)

                val key = deriveAesKey(password, salt)

                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                val gcmSpec = GCMParameterSpec(128, iv)
                cipher.init(Cipher.DECRYPT_MODE, key, gcmSpec)

                // At this point fis is already past the header, so the cipher sees only the
                // ciphertext and the tag.
                CipherInputStream(fis, cipher).use { cis ->
                    outputFile.outputStream().use { fos ->
                        cis.copyTo(fos)
                    }
                }
            }
        }

        // Maps a two-letter ISO code to a string resource. The match is exact and case-sensitive,
        // so an unlisted code, or a lowercase code such as "gb", falls back to the Country's own
        // name.
        @JvmStatic
        fun getCountryName(choice: Country): String {
            // Each branch returns the text of the resource named after its code; for example, "DE"
            // returns Supplier.getString(StringRes.country_DE).
            return when (choice.isoCode) {
                "AF" -> Supplier.getString(StringRes.country_AF)
                "AL" -> Supplier.getString(StringRes.country_AL)
                "DZ" -> Supplier.getString(StringRes.country_DZ)
                "AS" -> Supplier.getString(StringRes.country_AS)
                "AD" -> Supplier.getString(StringRes.country_AD)
                "AO" -> Supplier.getString(StringRes.country_AO)
                "AI" -> Supplier.getString(StringRes.country_AI)
                "AG" -> Supplier.getString(StringRes.country_AG)
                "AR" -> Supplier.getString(StringRes.country_AR)
                "AM" -> Supplier.getString(StringRes.country_AM)
                "AW" -> Supplier.getString(StringRes.country_AW)
                "AU" -> Supplier.getString(StringRes.country_AU)
                "AT" -> Supplier.getString(StringRes.country_AT)
                "AZ" -> Supplier.getString(StringRes.country_AZ)
                "BS" -> Supplier.getString(StringRes.country_BS)
                "BH" -> Supplier.getString(StringRes.country_BH)
                "BD" -> Supplier.getString(StringRes.country_BD)
                "BB" -> Supplier.getString(StringRes.country_BB)
                "BY" -> Supplier.getString(StringRes.country_BY)
                "BE" -> Supplier.getString(StringRes.country_BE)
                "BZ" -> Supplier.getString(StringRes.country_BZ)
                "BJ" -> Supplier.getString(StringRes.country_BJ)
                "BM" -> Supplier.getString(StringRes.country_BM)
                "BT" -> Supplier.getString(StringRes.country_BT)
                "BN" -> Supplier.getString(StringRes.country_BN)
                "BO" -> Supplier.getString(StringRes.country_BO)
                "BA" -> Supplier.getString(StringRes.country_BA)
                "BW" -> Supplier.getString(StringRes.country_BW)
                "BR" -> Supplier.getString(StringRes.country_BR)
                "IO" -> Supplier.getString(StringRes.country_IO)
                "GB" -> Supplier.getString(StringRes.country_GB)
                "BL" -> Supplier.getString(StringRes.country_BL)
                "BG" -> Supplier.getString(StringRes.country_BG)
                "BF" -> Supplier.getString(StringRes.country_BF)
                "BI" -> Supplier.getString(StringRes.country_BI)
                "KH" -> Supplier.getString(StringRes.country_KH)
                "CM" -> Supplier.getString(StringRes.country_CM)
                "CA" -> Supplier.getString(StringRes.country_CA)
                "CV" -> Supplier.getString(StringRes.country_CV)
                "BQ" -> Supplier.getString(StringRes.country_BQ)
                "KY" -> Supplier.getString(StringRes.country_KY)
                "CF" -> Supplier.getString(StringRes.country_CF)
                "TD" -> Supplier.getString(StringRes.country_TD)
                "CL" -> Supplier.getString(StringRes.country_CL)
                "CN" -> Supplier.getString(StringRes.country_CN)
                "CX" -> Supplier.getString(StringRes.country_CX)
                "CO" -> Supplier.getString(StringRes.country_CO)
                "KM" -> Supplier.getString(StringRes.country_KM)
                "CK" -> Supplier.getString(StringRes.country_CK)
                "CR" -> Supplier.getString(StringRes.country_CR)
                "CI" -> Supplier.getString(StringRes.country_CI)
                "HR" -> Supplier.getString(StringRes.country_HR)
                "CU" -> Supplier.getString(StringRes.country_CU)
                "CW" -> Supplier.getString(StringRes.country_CW)
                "CY" -> Supplier.getString(StringRes.country_CY)
                "CZ" -> Supplier.getString(StringRes.country_CZ)
                "CD" -> Supplier.getString(StringRes.country_CD)
                "CG" -> Supplier.getString(StringRes.country_CG)
                "DK" -> Supplier.getString(StringRes.country_DK)
                "DJ" -> Supplier.getString(StringRes.country_DJ)
                "DM" -> Supplier.getString(StringRes.country_DM)
                "DO" -> Supplier.getString(StringRes.country_DO)
                "EC" -> Supplier.getString(StringRes.country_EC)
                "EG" -> Supplier.getString(StringRes.country_EG)
                "SV" -> Supplier.getString(StringRes.country_SV)
                "GQ" -> Supplier.getString(StringRes.country_GQ)
                "ER" -> Supplier.getString(StringRes.country_ER)
                "EE" -> Supplier.getString(StringRes.country_EE)
                "SZ" -> Supplier.getString(StringRes.country_SZ)
                "ET" -> Supplier.getString(StringRes.country_ET)
                "FK" -> Supplier.getString(StringRes.country_FK)
                "FO" -> Supplier.getString(StringRes.country_FO)
                "FJ" -> Supplier.getString(StringRes.country_FJ)
                "FI" -> Supplier.getString(StringRes.country_FI)
                "FR" -> Supplier.getString(StringRes.country_FR)
                "GF" -> Supplier.getString(StringRes.country_GF)
                "PF" -> Supplier.getString(StringRes.country_PF)
                "GA" -> Supplier.getString(StringRes.country_GA)
                "GM" -> Supplier.getString(StringRes.country_GM)
                "GE" -> Supplier.getString(StringRes.country_GE)
                "DE" -> Supplier.getString(StringRes.country_DE)
                "GH" -> Supplier.getString(StringRes.country_GH)
                "GI" -> Supplier.getString(StringRes.country_GI)
                "GR" -> Supplier.getString(StringRes.country_GR)
                "GL" -> Supplier.getString(StringRes.country_GL)
                "GD" -> Supplier.getString(StringRes.country_GD)
                "GP" -> Supplier.getString(StringRes.country_GP)
                "GU" -> Supplier.getString(StringRes.country_GU)
                "GT" -> Supplier.getString(StringRes.country_GT)
                "GG" -> Supplier.getString(StringRes.country_GG)
                "GN" -> Supplier.getString(StringRes.country_GN)
                "GW" -> Supplier.getString(StringRes.country_GW)
                "GY" -> Supplier.getString(StringRes.country_GY)
                "HT" -> Supplier.getString(StringRes.country_HT)
                "HN" -> Supplier.getString(StringRes.country_HN)
                "HK" -> Supplier.getString(StringRes.country_HK)
                "HU" -> Supplier.getString(StringRes.country_HU)
                "IS" -> Supplier.getString(StringRes.country_IS)
                "IN" -> Supplier.getString(StringRes.country_IN)
                "ID" -> Supplier.getString(StringRes.country_ID)
                "IR" -> Supplier.getString(StringRes.country_IR)
                "IQ" -> Supplier.getString(StringRes.country_IQ)
                "IE" -> Supplier.getString(StringRes.country_IE)
                "IM" -> Supplier.getString(StringRes.country_IM)
                "IL" -> Supplier.getString(StringRes.country_IL)
                "IT" -> Supplier.getString(StringRes.country_IT)
                "JM" -> Supplier.getString(StringRes.country_JM)
                "JP" -> Supplier.getString(StringRes.country_JP)
                "JE" -> Supplier.getString(StringRes.country_JE)
                "JO" -> Supplier.getString(StringRes.country_JO)
                "KZ" -> Supplier.getString(StringRes.country_KZ)
                "KE" -> Supplier.getString(StringRes.country_KE)
                "KI" -> Supplier.getString(StringRes.country_KI)
                "KW" -> Supplier.getString(StringRes.country_KW)
                "KG" -> Supplier.getString(StringRes.country_KG)
                "LA" -> Supplier.getString(StringRes.country_LA)
                "LV" -> Supplier.getString(StringRes.country_LV)
                "LB" -> Supplier.getString(StringRes.country_LB)
                "LS" -> Supplier.getString(StringRes.country_LS)
                "LR" -> Supplier.getString(StringRes.country_LR)
                "LY" -> Supplier.getString(StringRes.country_LY)
                "LI" -> Supplier.getString(StringRes.country_LI)
                "LT" -> Supplier.getString(StringRes.country_LT)
                "LU" -> Supplier.getString(StringRes.country_LU)
                "MO" -> Supplier.getString(StringRes.country_MO)
                "MG" -> Supplier.getString(StringRes.country_MG)
                "MW" -> Supplier.getString(StringRes.country_MW)
                "MY" -> Supplier.getString(StringRes.country_MY)
                "MV" -> Supplier.getString(StringRes.country_MV)
                "ML" -> Supplier.getString(StringRes.country_ML)
                "MT" -> Supplier.getString(StringRes.country_MT)
                "MH" -> Supplier.getString(StringRes.country_MH)
                "MQ" -> Supplier.getString(StringRes.country_MQ)
                "MR" -> Supplier.getString(StringRes.country_MR)
                "MU" -> Supplier.getString(StringRes.country_MU)
                "YT" -> Supplier.getString(StringRes.country_YT)
                "MX" -> Supplier.getString(StringRes.country_MX)
                "FM" -> Supplier.getString(StringRes.country_FM)
                "MD" -> Supplier.getString(StringRes.country_MD)
                "MC" -> Supplier.getString(StringRes.country_MC)
                "MN" -> Supplier.getString(StringRes.country_MN)
                "ME" -> Supplier.getString(StringRes.country_ME)
                "MS" -> Supplier.getString(StringRes.country_MS)
                "MA" -> Supplier.getString(StringRes.country_MA)
                "MZ" -> Supplier.getString(StringRes.country_MZ)
                "MM" -> Supplier.getString(StringRes.country_MM)
                "NA" -> Supplier.getString(StringRes.country_NA)
                "NR" -> Supplier.getString(StringRes.country_NR)
                "NP" -> Supplier.getString(StringRes.country_NP)
                "NL" -> Supplier.getString(StringRes.country_NL)
                "NC" -> Supplier.getString(StringRes.country_NC)
                "NZ" -> Supplier.getString(StringRes.country_NZ)
                "NI" -> Supplier.getString(StringRes.country_NI)
                "NE" -> Supplier.getString(StringRes.country_NE)
                "NG" -> Supplier.getString(StringRes.country_NG)
                "NU" -> Supplier.getString(StringRes.country_NU)
                "KP" -> Supplier.getString(StringRes.country_KP)
                "NF" -> Supplier.getString(StringRes.country_NF)
                "MK" -> Supplier.getString(StringRes.country_MK)
                "MP" -> Supplier.getString(StringRes.country_MP)
                "NO" -> Supplier.getString(StringRes.country_NO)
                "OM" -> Supplier.getString(StringRes.country_OM)
                "PK" -> Supplier.getString(StringRes.country_PK)
                "PW" -> Supplier.getString(StringRes.country_PW)
                "PS" -> Supplier.getString(StringRes.country_PS)
                "PA" -> Supplier.getString(StringRes.country_PA)
                "PG" -> Supplier.getString(StringRes.country_PG)
                "PY" -> Supplier.getString(StringRes.country_PY)
                "PE" -> Supplier.getString(StringRes.country_PE)
                "PH" -> Supplier.getString(StringRes.country_PH)
                "PL" -> Supplier.getString(StringRes.country_PL)
                "PT" -> Supplier.getString(StringRes.country_PT)
                "PR" -> Supplier.getString(StringRes.country_PR)
                "PM" -> Supplier.getString(StringRes.country_PM)
                "QA" -> Supplier.getString(StringRes.country_QA)
                "RE" -> Supplier.getString(StringRes.country_RE)
                "RO" -> Supplier.getString(StringRes.country_RO)
                "RU" -> Supplier.getString(StringRes.country_RU)
                "RW" -> Supplier.getString(StringRes.country_RW)
                "SH" -> Supplier.getString(StringRes.country_SH)
                "KN" -> Supplier.getString(StringRes.country_KN)
                "LC" -> Supplier.getString(StringRes.country_LC)
                "MF" -> Supplier.getString(StringRes.country_MF)
                "SX" -> Supplier.getString(StringRes.country_SX)
                "VC" -> Supplier.getString(StringRes.country_VC)
                "WS" -> Supplier.getString(StringRes.country_WS)
                "SM" -> Supplier.getString(StringRes.country_SM)
                "ST" -> Supplier.getString(StringRes.country_ST)
                "SA" -> Supplier.getString(StringRes.country_SA)
                "SN" -> Supplier.getString(StringRes.country_SN)
                "RS" -> Supplier.getString(StringRes.country_RS)
                "SC" -> Supplier.getString(StringRes.country_SC)
                "SL" -> Supplier.getString(StringRes.country_SL)
                "SG" -> Supplier.getString(StringRes.country_SG)
                "SK" -> Supplier.getString(StringRes.country_SK)
                "SI" -> Supplier.getString(StringRes.country_SI)
                "SB" -> Supplier.getString(StringRes.country_SB)
                "SO" -> Supplier.getString(StringRes.country_SO)
                "ZA" -> Supplier.getString(StringRes.country_ZA)
                "KR" -> Supplier.getString(StringRes.country_KR)
                "ES" -> Supplier.getString(StringRes.country_ES)
                "LK" -> Supplier.getString(StringRes.country_LK)
                "SD" -> Supplier.getString(StringRes.country_SD)
                "SR" -> Supplier.getString(StringRes.country_SR)
                "SJ" -> Supplier.getString(StringRes.country_SJ)
                "SE" -> Supplier.getString(StringRes.country_SE)
                "CH" -> Supplier.getString(StringRes.country_CH)
                "SY" -> Supplier.getString(StringRes.country_SY)
                "TW" -> Supplier.getString(StringRes.country_TW)
                "TJ" -> Supplier.getString(StringRes.country_TJ)
                "TZ" -> Supplier.getString(StringRes.country_TZ)
                "TH" -> Supplier.getString(StringRes.country_TH)
                "TL" -> Supplier.getString(StringRes.country_TL)
                "TG" -> Supplier.getString(StringRes.country_TG)
                "TK" -> Supplier.getString(StringRes.country_TK)
                "TO" -> Supplier.getString(StringRes.country_TO)
                "TT" -> Supplier.getString(StringRes.country_TT)
                "TN" -> Supplier.getString(StringRes.country_TN)
                "TR" -> Supplier.getString(StringRes.country_TR)
                "TM" -> Supplier.getString(StringRes.country_TM)
                "TC" -> Supplier.getString(StringRes.country_TC)
                "TV" -> Supplier.getString(StringRes.country_TV)
                "UG" -> Supplier.getString(StringRes.country_UG)
                "UA" -> Supplier.getString(StringRes.country_UA)
                "AE" -> Supplier.getString(StringRes.country_AE)
                "US" -> Supplier.getString(StringRes.country_US)
                "UY" -> Supplier.getString(StringRes.country_UY)
                "UZ" -> Supplier.getString(StringRes.country_UZ)
                "VU" -> Supplier.getString(StringRes.country_VU)
                "VA" -> Supplier.getString(StringRes.country_VA)
                "VE" -> Supplier.getString(StringRes.country_VE)
                "VN" -> Supplier.getString(StringRes.country_VN)
                "VG" -> Supplier.getString(StringRes.country_VG)
                "VI" -> Supplier.getString(StringRes.country_VI)
                "WF" -> Supplier.getString(StringRes.country_WF)
                "EH" -> Supplier.getString(StringRes.country_EH)
                "YE" -> Supplier.getString(StringRes.country_YE)
                "ZM" -> Supplier.getString(StringRes.country_ZM)
                "ZW" -> Supplier.getString(StringRes.country_ZW)
                else -> choice.name
            }
        }

        // The result always starts with "@". Once NameResolver reports that its data is loaded,
        // every id, including the user's own and "-1", goes through its number-or-email lookup.
        // Before that, the current user name maps to the StringRes.you_ text, "-1" maps to the
        // StringRes.all text, and any other id gets the contact repository's name for that number.
        @JvmStatic
        fun getMentionName(mentionTo: String): String {
            if (NameResolver.isDataLoaded()) {
                return "@" + NameResolver.getContactNameFromNumberOrEmail(mentionTo)
            } else {
                if (mentionTo == PreferenceDataManager.getUserName())
                    return "@" + Supplier.getString(StringRes.you_)
                else if (mentionTo == "-1")
                    return "@" + Supplier.getString(StringRes.all)
                else
                    return "@" + ContactRepo.get().getNameByNumber(mentionTo)
            }

        }

        /**
         * Format date for display in chat messages
         */
        @JvmStatic
        fun formatMessageDate(timestamp: Long): String {
            // The checks run from newest to oldest: today, then yesterday (a timestamp that lands
            // on today once a day is added), then a weekday name for recent times, and finally a
            // date with or without the year.
            if (DateUtils.isToday(timestamp)) {
                return Supplier.getString(StringRes.today)
            } else if (DateUtils.isToday(timestamp + DateUtils.DAY_IN_MILLIS)) {
                return Supplier.getString(StringRes.yesterday)
            } else {
                // Check if the message is within the last five days
                val currentTimeMillis = System.currentTimeMillis()
                // Rounding down to a multiple of DAY_IN_MILLIS gives the latest midnight UTC since
                // the epoch, not local midnight, and the five-day window is measured from that
                // point. With startOfToday = S, a message at S minus three days shows its weekday,
                // one at S minus six days falls through to the date formats, and anything before S
                // plus one day also counts as recent.
                val startOfToday = currentTimeMillis - (currentTimeMillis % DateUtils.DAY_IN_MILLIS)
                val fiveDaysAgo = startOfToday - (DateUtils.DAY_IN_MILLIS * 5)
                val tomorrow = startOfToday + DateUtils.DAY_IN_MILLIS
                if (timestamp > fiveDaysAgo && timestamp < tomorrow) {
                    // Show the day of the week
                    return DateUtils.formatDateTime(AppContext.getAccess().context, timestamp, DateUtils.FORMAT_SHOW_WEEKDAY)
                } else {
                    // Both calendars use the device's default time zone, so the year comparison
                    // follows local time.
                    val messageCalendar = Calendar.getInstance()
                    val currentCalendar = Calendar.getInstance()
                    messageCalendar.timeInMillis = timestamp
                    currentCalendar.timeInMillis = System.currentTimeMillis()

                    if (currentCalendar.get(Calendar.YEAR) == messageCalendar.get(Calendar.YEAR)) {
                        // Same year: show the date without the year
                        return DateUtils.formatDateTime(AppContext.getAccess().context, timestamp, DateUtils.FORMAT_SHOW_DATE)
                    } else {
                        // Previous year: show the date with the year
                        return DateUtils.formatDateTime(AppContext.getAccess().context, timestamp, DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR)
                    }
                }
            }
        }

        // A timestamp on the current day shows only the abbreviated time. Any other timestamp,
        // past or future, also gets the abbreviated date.
        @JvmStatic
        fun formatDateTimeShort(timestamp: Long): String {
            if (DateUtils.isToday(timestamp)) {
                return DateUtils.formatDateTime(AppContext.getAccess().context,  timestamp, DateUtils.FORMAT_ABBREV_ALL or DateUtils.FORMAT_SHOW_TIME)
            } else {
                return DateUtils.formatDateTime(AppContext.getAccess().context,  timestamp, DateUtils.FORMAT_ABBREV_ALL or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
            }
        }

        /**
         * Format date and time with abbreviated names
         */
        @JvmStatic
        fun formatDateTimeFull(timestamp: Long): String {
            // Always includes the date and the time, whatever the timestamp's age.
            // formatMessageForExport stamps every exported entry with this format.
            return DateUtils.formatDateTime(
                AppContext.getAccess().context,
                timestamp,
                DateUtils.FORMAT_ABBREV_ALL or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME
            )
        }

        @JvmStatic
        fun formatRelativeDateTime(timestamp: Long): String {
            // Labels upcoming times. A timestamp that lands on today once a day is subtracted is
            // tomorrow. Yesterday gets no label of its own and falls through to the full date and
            // time.
            if (DateUtils.isToday(timestamp)) {
                return Supplier.getString(StringRes.today) + " " + DateUtils.formatDateTime(AppContext.getAccess().context,  timestamp, DateUtils.FORMAT_ABBREV_ALL or DateUtils.FORMAT_SHOW_TIME)
            } else if (DateUtils.isToday(timestamp - DateUtils.DAY_IN_MILLIS)) {
                return Supplier.getString(StringRes.tomorrow) + " " + DateUtils.formatDateTime(AppContext.getAccess().context,  timestamp, DateUtils.FORMAT_ABBREV_ALL or DateUtils.FORMAT_SHOW_TIME)
            } else {
                return DateUtils.formatDateTime(AppContext.getAccess().context,  timestamp, DateUtils.FORMAT_ABBREV_ALL or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
            }
        }

        /**
         * Creates ClickableSpan segments for the mentions on a String and formats the string with the correct Mention Names
         *
         * @param msg String with Mention Ids to be spanned
         *
         * @return SpannableString with the mention names and their spans
         */
        @JvmStatic
        fun buildMentionSpans(msg: String): SpannableString {
            // Tokens have the form "@(" followed by an optional minus sign, digits and ")", for
            // example "@(123)" or "@(-1)". Any other text containing @ is left unchanged.
            val pattern: Pattern = Pattern.compile("@\\([-]?[0-9]+\\)")
            val matcher = pattern.matcher(msg)
            val mentionList = ArrayList<MentionItem>()
            var MsgHolder: String = msg
            // staticIndex is the running length difference between MsgHolder and msg. Matcher
            // positions refer to the unchanged msg, so each cut in MsgHolder is shifted by the net
            // growth or shrinkage of all earlier replacements.
            var staticIndex = 0

            while (matcher.find()) {
                val numberTxtIndex = MentionIndex()
                numberTxtIndex.start = matcher.start()
                numberTxtIndex.end = matcher.end()

                // Whole mention token, e.g. "@(123)"
                val s = msg.substring(numberTxtIndex.start, numberTxtIndex.end)
                //Number
                val numberTxt = msg.substring(numberTxtIndex.start + 2, numberTxtIndex.end - 1)
                val displayTxt = getMentionName(numberTxt)

                val mention = MentionItem()
                mention.number = numberTxt
                mention.name = displayTxt
                mention.originalTextIndex = numberTxtIndex
                Timber.d(numberTxt)
                // Example: msg is "Hi @(123) and @(-1)". The first token spans 3..9 in msg. If its
                // name is "@Bob" (4 characters), MsgHolder becomes "Hi @Bob and @(-1)" and
                // staticIndex becomes 0 + 4 - 6 = -2. The second token spans 14..19 in msg, so it
                // is cut at 12..17 in MsgHolder.
                MsgHolder = MsgHolder.substring(0, numberTxtIndex.start + staticIndex) + displayTxt + MsgHolder.substring(
                    numberTxtIndex.end + staticIndex)
                Timber.d(MsgHolder)

                val displayTxtIndex = MentionIndex()
                // The display range is in MsgHolder coordinates: the original start shifted by the
                // offset of earlier replacements. In the example above, the first mention gets
                // 3..7. The spans below use these ranges.
                displayTxtIndex.start = numberTxtIndex.start + staticIndex
                displayTxtIndex.end = displayTxtIndex.start + displayTxt.length
                staticIndex = staticIndex + displayTxt.length - s.length
                mention.displayTextIndex = displayTxtIndex
                mentionList.add(mention)
            }

            // Spans are applied only after every replacement is done, so each stored display range
            // already refers to the final text.
            val spannedString = SpannableString(MsgHolder)

            for (mSpan in mentionList) {
                val mClickSpan = MentionClickableSpan(mSpan)
                // Each mention gets three spans over the same range: a MentionClickableSpan that
                // carries the MentionItem, bold style, and a foreground color read from
                // ColorIds.black for each mention.
                spannedString.setSpan(mClickSpan, mSpan.displayTextIndex.start, mSpan.displayTextIndex.end, 0)
                val mentionColor = ContextCompat.getColor(AppContext.getAccess().context, ColorIds.black)
                val mentionStyle = StyleSpan(Typeface.BOLD) //Span to make text bold
                spannedString.setSpan(mentionStyle, mSpan.displayTextIndex.start, mSpan.displayTextIndex.end, 0)
                val mentionColorSpan = ForegroundColorSpan(mentionColor)
                spannedString.setSpan(mentionColorSpan, mSpan.displayTextIndex.start, mSpan.displayTextIndex.end, 0)
            }

            return spannedString
        }

        /**
         * Returns String with Mention Ids formatted to Mention Names
         *
         * @param msg Mention Id String to be formatted to Mention Names
         *
         * @return Mention Name String
         */
        @JvmStatic
        fun replaceMentionsWithNames(msg: String): String {
            // Uses the same token pattern and offset bookkeeping as buildMentionSpans, but returns
            // only the rewritten text, with no spans. Example: "Hi @(123)" with the name "@Bob"
            // returns "Hi @Bob". Text without tokens comes back unchanged.
            val pattern: Pattern = Pattern.compile("@\\([-]?[0-9]+\\)")
            val matcher = pattern.matcher(msg)
            var MsgHolder: String = msg
            var staticIndex = 0

            while (matcher.find()) {
                val numberTxtIndex = MentionIndex()
                numberTxtIndex.start = matcher.start()
                numberTxtIndex.end = matcher.end()

                // Whole mention token, e.g. "@(123)"
                val s = msg.substring(numberTxtIndex.start, numberTxtIndex.end)
                //Number
                val numberTxt = msg.substring(numberTxtIndex.start + 2, numberTxtIndex.end - 1)
                val displayTxt = getMentionName(numberTxt)

                Timber.d(numberTxt)
                MsgHolder = MsgHolder.substring(0, numberTxtIndex.start + staticIndex) + displayTxt + MsgHolder.substring(
                    numberTxtIndex.end + staticIndex)
                Timber.d(MsgHolder)

                val displayTxtIndex = MentionIndex()
                displayTxtIndex.start = numberTxtIndex.start + staticIndex
                displayTxtIndex.end = displayTxtIndex.start + displayTxt.length
                // staticIndex must be updated after each replacement. Otherwise the second and
                // later tokens would be cut at their positions in msg, which no longer line up
                // with MsgHolder.
                staticIndex = staticIndex + displayTxt.length - s.length
            }

            return MsgHolder
        }

        /**
         * Formats a single message as an entry of the exported chat history.
         * When copyFiles is set, attached files are copied into exportFolder.
         */
        @JvmStatic
        fun formatMessageForExport(senderName: String, message: Message, exportFolder: File, copyFiles: Boolean): String {
            // Every result ends with a blank line that separates it from the next entry. Text and
            // link messages print their content as it is. Attachments print a markdown-style link.
            // Any other type prints a fallback line that names the type.
            val line: String
            when (message.mimeType) {
                MimeType.Text, MimeType.Link -> {
                    // Example: sender " Ann " with content "hello" gives the date, then " -
                    // **Ann**: hello", then two newlines. An empty sender stays empty here, unlike
                    // in the attachment branch.
                    line = formatDateTimeFull(message.date.time) + " - **" + senderName.trim() + "**: " +
                            message.content + "\n\n"
                }
                MimeType.Image, MimeType.GIF, MimeType.Sticker, MimeType.Video, MimeType.Audio,
                MimeType.File, MimeType.Document -> {
                    val builder = StringBuilder()
                    // Attachments without a sender name are attributed to "User".
                    val name = if (TextUtils.isEmpty(senderName)) "User" else senderName.trim()
                    builder.append(formatDateTimeFull(message.date.time))
                    builder.append(" -**")
                    builder.append(name)
                    builder.append("**: ")
                    val mimeType = message.mimeType
                    // Image-like attachments are written as markdown images
                    val imagePrefix = if (mimeType != MimeType.Image && mimeType != MimeType.GIF && mimeType != MimeType.Sticker) "" else "!"
                    try {
                        // With copyFiles, the link target is the bare name of the copy in
                        // exportFolder. Without it, File(message.filePath) is never null, so that
                        // case always takes the first branch below and also appends the server
                        // path parsed from the content.
                        val exportedFile: File? = if (copyFiles) {
                            copyFileToDirectory(exportFolder, message.filePath)
                        } else {
                            File(message.filePath)
                        }
                        if (exportedFile != null) {
                            builder.append(" " + imagePrefix + "[" + message.mimeType.name + "](" + exportedFile.name + ")")
                            if (!copyFiles) {
                                builder.append(" Path: " + ChatContentParser.getServerFilePath(message.content))
                            }
                        } else {
                            // This is reached only when copying was requested and
                            // copyFileToDirectory returned null. The link target is then the
                            // server path parsed from the message content.
                            builder.append(" " + imagePrefix + "[" + message.mimeType.name + "](" +
                                    ChatContentParser.getServerFilePath(message.content) + ")")
                        }
                        // A caption parsed from the content is appended only when it is non-empty.
                        val caption = ChatContentParser.parseCaption(message.content)
                        if (!TextUtils.isEmpty(caption)) {
                            builder.append(" - Caption: $caption")
                        }
                    } catch (e: Exception) {
                        // A failure in this block is logged and swallowed. Whatever was already
                        // appended stays, and the entry still ends with the blank line below.
                        Timber.e(e, "Error copying file: " + message.filePath + " - " + e.message)
                    }
                    line = builder.append("\n\n").toString()
                }
                else -> {
                    // Any type not listed above gets a generic line that names the type, so every
                    // message produces an entry.
                    line = formatDateTimeFull(message.date.time) + " - **" + senderName.trim() +
                            "**: Other message type: " + message.mimeType + " at " +
                            formatDateTimeFull(message.date.time) + "\n\n"
                }
            }
            return line
        }

        // Example: chatName "Team" for a group with encryption gives
        // "ExportedChat_Team_Group__Encrypted__" followed by the current milliseconds. With
        // neither flag it gives "ExportedChat_Team_" followed by the milliseconds. No extension is
        // added, and chatName is inserted as it is.
        @JvmStatic
        fun getExportFileName(chatName: String, isGroup: Boolean, isEncrypted: Boolean): String {
            val groupPart = if (isGroup) "_Group_" else ""
            val encryptedPart = if (isEncrypted) "_Encrypted_" else ""
            val currentTimeMillis = System.currentTimeMillis()
            return "ExportedChat_" + chatName + groupPart + encryptedPart + "_" + currentTimeMillis
        }

        /**
         * Serializes all viewable, non-deleted messages as indented JSON
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun exportAllMessagesAsJson(): String {
            // Loads every message from the repository in one call. Only messages that are ready to
            // view and are not of the Deleted type are kept, in repository order.
            val all: List<Message> = MessageRepo.get().getAll()
            val chatExport = MessagesPayload()
            chatExport.messages = ArrayList<Any?>()
            for (message in all) {
                if (message.isReadyToView && message.mimeType != MimeType.Deleted) {
                    chatExport.messages?.add(message)
                }
            }
            // The payload's name and version are filled in before serialization.
            chatExport.setDefaultName()
            chatExport.setDefaultVersion()
            // The payload's uid is the current user name from preferences.
            chatExport.uid = PreferenceDataManager.getUserName()
            // Gson serializes the payload's fields by reflection and produces compact JSON.
            // Parsing that with JSONObject and calling toString(4) re-emits it with four-space
            // indentation.
            val json = Gson().toJson(chatExport)
            return JSONObject(json).toString(4)
        }

        /**
         * Format time for display
         */
        @JvmStatic
        fun formatDateOnly(timestamp: Long): String {
            // Produces only the abbreviated time of day for the timestamp, with no date part.
            return DateUtils.formatDateTime(
                AppContext.getAccess().context,
                timestamp,
                DateUtils.FORMAT_ABBREV_ALL or DateUtils.FORMAT_SHOW_TIME
            )
        }

        @JvmStatic
        fun getTopActivityClassName(context: Context): String {
            // Asks ActivityManager for one running task and returns the class name of that task's
            // top activity. From API 21 on, getRunningTasks lists only the caller's own tasks. Any
            // exception is swallowed, including the one !! throws when topActivity is null, and
            // that case, like an empty list, returns an empty string.
            try {
                val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val rootActivity = am.getRunningTasks(1)
                if (rootActivity != null && !rootActivity.isEmpty()) {
                    val topActivityName: String = rootActivity[0].topActivity!!.className
                    return topActivityName
                }
            } catch (e: java.lang.Exception) {
            }
            return ""
        }

        // A non-null file opens the PIN dialog in decrypt mode, with an ImportChatPinCallback
        // built from the file and the activity as the receiver of the PIN. A null file skips the
        // dialog and posts ToastMessageRunnable to the UI thread instead.
        @JvmStatic
        fun importChatFile(tempFile: File?, activity: Activity) {
            if (tempFile != null) {
                showPinDialog(
                    activity,
                    false,
                    ImportChatPinCallback(
                        tempFile,
                        activity,
                        tempFile
                    )
                )
            } else {
                activity.runOnUiThread(ToastMessageRunnable(activity, 1))
            }
        }

        @JvmStatic
        fun initFileApi() {
            // Writes shared static settings on ApiUtil, FileApiHelper, BillingApi and
            // DialerService, using the current preferences and the billing URL. Calling it again
            // overwrites them with fresh values, so it has to run again after the credentials or
            // the URL change.
            val sslMiddleware = com.koushikdutta.ion.Ion.getDefault(AppContext.getAccess().context).conscryptMiddleware
            // Turns Conscrypt off: the middleware drops its SSL context and the platform one is used.
            sslMiddleware.enable(false)
            // The media directory falls back to an empty string when the helper returns none.
            val dir: String =
                if (ProfilePicUploadDownloadHelper.getTempFileMediaDirectory() != null) {
                    ProfilePicUploadDownloadHelper.getTempFileMediaDirectory().getAbsolutePath()
                } else {
                    ""
                }
            val quality = VideoQuality.MEDIUM
            val enableDownscale: Boolean = AppState.ENABLE_IMAGE_ENCODING
            // Math.max(80, 50) always evaluates to 80, and this value goes into retryCount below.
            val cacheLimitMB = Math.max(80, 50)
            // The holder's fields receive the values in this order: data gets the media directory,
            // success the image encoding flag, code 1024, retryCount 80, and error the video
            // quality. The same object becomes ApiUtil.settings.config below.
            val config = ApiResultHolder()
            config.data = dir
            config.success = enableDownscale
            config.code = 1024
            config.retryCount = cacheLimitMB
            config.error = quality
            val url: String? = DialerService.billingUrl
            val staticTextitelUserName: String? = PreferenceDataManager.getUserName()
            val staticTextitelPassword: String? = PreferenceDataManager.getUserPassword()
            // A missing billing URL, or one that is the literal text "null", is only logged, here
            // and again below. Configuration continues with that value.
            if (TextUtils.isEmpty(url) || "null" == url) {
                Timber.e("Api configured with invalid billing url")
            }
            ApiUtil.authRealm = url
            ApiUtil.username = staticTextitelUserName
            ApiUtil.authSecret = staticTextitelPassword
            ApiUtil.enabled = false
            // getInstance is called only for its effect; the returned helper is not kept.
            FileApiHelper.getInstance()
            FileApiHelper.verbose = true
            ApiUtil.settings.config = config
            if (TextUtils.isEmpty(url) || "null" == url) {
                Timber.e("Api configured with invalid billing url")
            }
            BillingApi.baseUrl = url
            // Ensures the URL ends in one slash: "x/api" and "x/api/" both become "x/api/".
            DialerService.baseUrl = url?.removeSuffix("/") + "/"
            BillingApi.username = staticTextitelUserName
            BillingApi.password = staticTextitelPassword
            // 120000 ms is two minutes.
            BillingApi.nonceTimeout = 120000L
            BillingApi.maxRetries = 3
            Timber.d("getUrl: %s", url)
            Timber.d("getKtUrl [%s]", null)
            Timber.d("getUserName: %s", staticTextitelUserName)
            // The password is never logged. It appears as "****" when it is set and as an empty
            // string otherwise.
            Timber.d("getPassword: %s", if (TextUtils.isEmpty(staticTextitelPassword)) "" else "****")
        }

        @JvmStatic
        fun setupFullscreenLayout(activity: BaseWithoutCredentialActivity, layout: View) {

            // Hide the system bars
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // On R and later, both bars are hidden through the decor view's controller. If
                // that controller is null, the bars are not hidden at this step.
                val controller: WindowInsetsController? = activity.getWindow().getDecorView().getWindowInsetsController()
                if (controller != null) {
                    controller.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                }
            } else {
                // requestWindowFeature must run before setContentView, or the framework throws.
                // That is why this branch comes before the content is set.
                activity.requestWindowFeature(Window.FEATURE_NO_TITLE)
                activity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
            }


            activity.setContentView(layout)

            // Handle AppBarLayout if present
            val appBar: AppBarLayout? = activity.findViewById<AppBarLayout?>(ViewIds.appBar)
            // Bars are hidden in three places, because a screen may use an AppBarLayout with id
            // appBar, a support action bar or a framework action bar. Each one is checked for null
            // on its own.
            if (appBar != null) {
                appBar.setVisibility(View.GONE)
            }
            val actionBar = activity.getSupportActionBar()
            if (actionBar != null) {
                actionBar.hide()
            }
            val localActionBar: ActionBar? = activity.getActionBar()
            if (localActionBar != null) {
                localActionBar.hide()
            }

            // Handle window insets for edge-to-edge display
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val window: Window = activity.getWindow()
                // With decor fitting turned off, content draws behind the system bars. The
                // listener hides the status bar again each time insets are dispatched and returns
                // the insets unconsumed.
                window.setDecorFitsSystemWindows(false)

                ViewCompat.setOnApplyWindowInsetsListener(layout) { view, insets ->
                    // Full screen, as the flags below give on older versions: the status bar is hidden.
                    androidx.core.view.WindowCompat.getInsetsController(window, view)
                        .hide(androidx.core.view.WindowInsetsCompat.Type.statusBars())
                    insets
                }
            } else {
                // Before R, system UI flags give the same full-screen result as the listener does
                // on newer versions.
                activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_FULLSCREEN
                )
            }
            // 24 dp is added on top of the layout's existing top padding, so calling this twice on
            // the same layout adds 48 dp.
            val paddingPx: Int = ViewUtil.convertDpToPixels(activity, 24f)
            layout.setPadding(
                layout.getPaddingLeft(),
                layout.getPaddingTop() + paddingPx,
                layout.getPaddingRight(),
                layout.getPaddingBottom()
            )
        }

        @JvmStatic
        fun startFileUploadTask(
            messageId: String,
            originalFilePath: String,
            isGroup: Boolean,
            isEncrypted: Boolean
        ) {
            // Each call starts a new, unpooled thread and returns at once. The only difference
            // from startFileDownloadTask is the second FileSendRunnable argument: 1 here, 0 there.
            Thread(
                FileSendRunnable(
                    originalFilePath,
                    1,
                    messageId,
                    isGroup,
                    isEncrypted
                )
            ).start()
        }

        @JvmStatic
        fun startFileDownloadTask(
            messageId: String,
            originalFilePath: String,
            isGroup: Boolean,
            isEncrypted: Boolean
        ) {
            // Runs FileSendRunnable with 0 on a thread of its own. Nothing here waits for it or
            // keeps track of it.
            Thread(
                FileSendRunnable(
                    originalFilePath,
                    0,
                    messageId,
                    isGroup,
                    isEncrypted
                )
            ).start()
        }

        /**
         * Sets up the activity toolbar without the balance bar
         *
         * @param activity The activity
         * @param title The title to display
         * @param showBackButton Whether to show back button
         */
        @JvmStatic
        fun setupToolbar(
            activity: AppCompatActivity,
            title: String,
            showBackButton: Boolean
        ): Toolbar? {
            Timber.i("$activity $title $showBackButton")
            // Delegates with showBalance set to false, so the custom bar is hidden and the title
            // goes on the main toolbar.
            return setupToolbarWithBalance(activity, title, showBackButton, false)
        }

        // Sets the title either in the custom bar or on the main toolbar. When the balance bar is
        // requested, it registers the balance and registration views with BalanceNotifier and
        // paints their current values. It then makes the main toolbar the support action bar.
        @JvmStatic
        fun setupToolbarWithBalance(
            activity: AppCompatActivity,
            title: String,
            showBackButton: Boolean,
            showBalance: Boolean
        ): Toolbar? {
            // Both views are looked up in the activity's current content, so setContentView must
            // already have run, and either view may be missing.
            val mainToolbar: Toolbar? = activity.findViewById<Toolbar>(ViewIds.toolbar)
            var toolbarLayout: ViewGroup? = activity.findViewById<ViewGroup>(ViewIds.customToolBar)

            // If this toolbar screen does not want balances, hide the custom bar entirely.
            if (!showBalance) {
                if (toolbarLayout != null) toolbarLayout.setVisibility(View.GONE)
                // Clearing the local reference makes the branch below treat a screen without
                // balances like one without a custom bar, so the title goes on the main toolbar.
                toolbarLayout = null
            }

            val tvBalance: TextView?
            val ivRegisterStatus: ImageView?

            if (toolbarLayout == null) {
                if (mainToolbar != null) mainToolbar.setTitle(title)
            } else {
                // When the custom bar is shown, the title goes only into its tvTitle view. The
                // main toolbar's own title is not set here.
                toolbarLayout.setVisibility(View.VISIBLE)
                val tvTitle: TextView? = toolbarLayout.findViewById<TextView>(ViewIds.tvTitle)
                if (tvTitle != null) {
                    tvTitle.setText(title)
                }

                val notifier: BalanceNotifier = BalanceNotifier.instance

                // --- Balance ---
                tvBalance = activity.findViewById<TextView>(ViewIds.tvAppBalance)
                // The balance view is looked up across the whole activity, not inside
                // toolbarLayout. Entries that TypedPredicate(0) matches are removed from the
                // notifier's list, then the view is added as a WeakReference so the list does not
                // keep the view or its activity alive.
                if (tvBalance != null) {
                    val balanceListeners = notifier.balanceListeners
                    balanceListeners.removeIf(TypedPredicate(0))
                    balanceListeners.add(WeakReference(tvBalance))
                    // initial paint
                    tvBalance.setText(DialerUtils.getFormattedBalance())
                }

                // --- Registration ---
                ivRegisterStatus = activity.findViewById<ImageView>(ViewIds.ivAppRegisterStatus)
                if (ivRegisterStatus != null) {
                    val registrationListeners = notifier.registrationListeners
                    // The registration list is handled the same way as the balance list, using
                    // TypedPredicate(1) and a WeakReference to the status icon.
                    registrationListeners.removeIf(TypedPredicate(1))
                    registrationListeners.add(WeakReference(ivRegisterStatus))

                    // The icon shows the value of BalanceNotifier.isRegistered at the time of this
                    // call.
                    ivRegisterStatus.setImageResource(
                        if (BalanceNotifier.isRegistered) DrawableIds.ic_registered else DrawableIds.ic_unregisterred
                    )
                }
            }

            // This runs whether or not the custom bar was used, so the support action bar is
            // always the main toolbar view, or null when the layout has none.
            activity.setSupportActionBar(mainToolbar)

            val actionBar = activity.getSupportActionBar()
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(true)
                // When showBackButton is false, the home and up settings keep their current
                // values; they are not turned off.
                if (showBackButton) {
                    actionBar.setDisplayHomeAsUpEnabled(true)
                    actionBar.setDisplayShowHomeEnabled(true)
                }
            }

            if (mainToolbar != null) {
                // The overflow menu icon is replaced with ic_more whenever a main toolbar exists.
                val overflowIcon = ContextCompat.getDrawable(activity, DrawableIds.ic_more)
                mainToolbar.setOverflowIcon(overflowIcon)
            }

            return mainToolbar
        }

        @JvmStatic
        fun hideSystemBars(activity: BaseDialerActivity) {
            // On R and later, both bars are hidden through the window's controller, and a swipe
            // shows them briefly. Older versions get a similar effect from the sticky immersive
            // flags, with the layout flags keeping the content from moving when the bars appear.
            val apiLevel = Build.VERSION.SDK_INT

            if (apiLevel >= Build.VERSION_CODES.R) {
                val controller: WindowInsetsController? =
                    activity.getWindow().getInsetsController()
                // If the controller is null, the bars stay visible and no error is raised.
                if (controller != null) {
                    controller.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                    controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
                }
            } else {
                val decorView: View = activity.getWindow().getDecorView()
                decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                )
            }
        }

    }
}
