/*
 * Takes files picked through an Intent, asks the user to confirm sending them to currentReceiver,
 * and then either sends them now or schedules them. sendFileFromIntentData is the entry point. A
 * clipData selection goes through the count confirmation, onMultipleFileSendingConfirmed and the
 * multi-file option dialog. A single data Uri goes through the single-file confirmation and its
 * option dialog. When FeatureFlags.futureSendEnabled is false, the option dialogs are skipped and
 * files go out at once with futureTime -1. Every path ends in processFileFromIntentData, which
 * checks scheme, size and free space before copyFileToTempFileAndSend hands a temp-file path to
 * ChatController.
 */
package com.solnetro.base.im.util

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.common.constants.FeatureFlags
import app.picker.NetworkDialogUtils
import app.res.DrawableIds
import app.res.StringRes
import com.solnetro.base.apputil.Util
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.apputil.dialog.DialogFactory
import com.solnetro.base.apputil.utils.image.imageListDialog.ImageListAdapter
import com.solnetro.base.apputil.utils.image.imageListDialog.ImageListItem
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.Gui
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.R
import com.solnetro.base.util.ToastUtils
import com.elvalio.itelmobiledialer.util.ChatController
import com.elvalio.logger.Timber
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.Date

class FileSendingHelper {
    companion object {
        /**
         * Shared companion state rather than a per-call argument: whatever was last assigned is
         * what every later confirmation message shows, so callers must set it before calling
         * sendFileFromIntentData.
         */
        var currentReceiver = ""

        /**
         * Maps an option label back to an icon item by comparing it with the localized strings.
         * Any other label throws IllegalStateException, so the option arrays built below and this
         * when must list the same strings.
         */
        private fun getImageItemList(item: String): ImageListItem {
            return when (item) {
                Supplier.getString(StringRes.Send) -> {
                    ImageListItem(item, DrawableIds.ic_send)
                }
                Supplier.getString(StringRes.send_in_future) -> {
                    ImageListItem(item, R.drawable.ic_scheduled_message)
                }
                else -> {
                    throw IllegalStateException("Unexpected value: $item")
                }
            }
        }

        private fun showFileSendingConfirmationDialog(activity: AppCompatActivity, uri: Uri, isRaw: Boolean) {
            Timber.Forest.debug("showFileSendingConfirmationDialog called 1")
            val alertDialog: AlertDialog = AlertDialog.Builder(activity).apply {
                val fileName = Util.getFileNameFromUri(activity, uri)
                Timber.Forest.debug("showFileSendingConfirmationDialog called 3")
                // The format string takes the file name first and the receiver second.
                val message = String.format(
                    activity.getString(StringRes.do_you_want_to_send_this_file_to_someone),
                    fileName, currentReceiver
                )

                setMessage(message)
                setPositiveButton(Supplier.getString(StringRes.yes_button)) { dialog, _ ->
                    dialog.dismiss()
                    // Only exceptions raised synchronously, such as from the content query in
                    // processFileFromIntentData, reach this catch and produce the failure toast.
                    try {
                        if (FeatureFlags.futureSendEnabled) {
                            Timber.Forest.debug("showFileSendingConfirmationDialog called 2")
                            showFutureOptionsDialog(activity, uri, isRaw)
                        } else {
                            // -1 means send now: copyFileToTempFileAndSend treats any futureTime
                            // that is not positive as an immediate send.
                            processFileFromIntentData(activity, uri, isRaw, -1)
                        }
                    } catch (e: Exception) {
                        Timber.Forest.error(e, "File send error: ")
                        ToastUtils.toast(activity.getString(StringRes.ft_sending_failed))
                    }
                }
                setNegativeButton(Supplier.getString(StringRes.no)) { dialog, which ->
                    dismissConfirmationDialog(dialog, which)
                }
            }.create()
            alertDialog.show()
        }

        private fun showFutureOptionsDialog(activity: AppCompatActivity, uri: Uri, isRaw: Boolean) {
            // Array order sets the adapter positions: index 0 is an immediate send and index 1 is
            // a scheduled send, which the which branches below depend on.
            val options = arrayOf(Supplier.getString(StringRes.Send), Supplier.getString(StringRes.send_in_future))
            Util.getFileNameFromUri(activity, uri)

            val itemList = ArrayList<ImageListItem>()
            for (i in options.indices) {
                val option = options[i]
                itemList.add(getImageItemList(option))
            }
            DialogFactory.getDialogBuilder(activity)
                .setTitle(Supplier.getString(StringRes.choose_send_option))
                .setAdapter(ImageListAdapter(activity, itemList, false)) { dialogInterface, which ->
                    when (which) {
                        // Position 0 sends immediately, with the same failure handling as the
                        // confirmation dialog.
                        0 -> {
                            try {
                                processFileFromIntentData(activity, uri, isRaw, -1)
                            } catch (ex: Exception) {
                                Timber.Forest.error(ex, "File send error: ")
                                ToastUtils.toast(activity.getString(StringRes.ft_sending_failed))
                            }
                        }
                        1 -> {
                            // Position 1 opens a date picker, and the file is sent only from that
                            // picker's callback.
                            NetworkDialogUtils.showSendInFutureDialog(activity) { date, _ ->
                                var selectedTime = date.time
                                // A past time is not rejected but moved forward. For example, with
                                // an adjusted time of 1,000,000 ms and a pick of 990,000 ms, the
                                // user sees the error toast and the send is scheduled for
                                // 1,060,000 ms.
                                if (selectedTime < PreferenceDataManager.getAdjustedTime()) {
                                    val futureTimeError = Supplier.getString(StringRes.future_error_message_time)
                                    showInfo(futureTimeError)
                                    selectedTime = Date(PreferenceDataManager.getAdjustedTime() + 60000L).time // 1 min from current time
                                }
                                processFileFromIntentData(activity, uri, isRaw, selectedTime)
                            }
                        }
                    }
                    // Runs for both choices; the date picker opened for position 1 is a separate
                    // dialog and stays up.
                    dialogInterface.dismiss()
                }
                .setPositiveButton(Supplier.getString(StringRes.cancel)) { dialog, which ->
                    dismissFutureOptionsDialog(dialog, which)
                }
                .show()
        }

        private fun showFutureOptionsDialogForMultipleFile(activity: AppCompatActivity, data: Intent) {
            if (!FeatureFlags.futureSendEnabled) {
                sendInRegularMode(activity, data)
                return
            }
            Timber.Forest.debug("showFutureOptionsDialogForMultipleFile called $data")
            // The item count is read once when the dialog is built. The !! throws if clipData is
            // null, and onMultipleFileSendingConfirmed catches that and shows the failure toast.
            val count = data.clipData!!.itemCount
            val options = arrayOf(Supplier.getString(StringRes.Send), Supplier.getString(StringRes.send_in_future))
            val itemList = ArrayList<ImageListItem>()
            for (option in options) {
                itemList.add(getImageItemList(option))
            }

            DialogFactory.getDialogBuilder(activity)
                .setTitle(Supplier.getString(StringRes.choose_send_option))
                .setAdapter(ImageListAdapter(activity, itemList, false)) { dialog, which ->
                    if (which == 1) {
                        NetworkDialogUtils.showSendInFutureDialog(activity) { date, _ ->
                            var selectedTime = date.time
                            if (selectedTime < PreferenceDataManager.getAdjustedTime()) {
                                val futureTimeError = Supplier.getString(StringRes.future_error_message_time)
                                showInfo(futureTimeError)
                                selectedTime = Date(PreferenceDataManager.getAdjustedTime() + 60000L).time // 1 min from current time
                            }
                            for (i in 0 until count) {
                                val item: ClipData.Item = data.clipData!!.getItemAt(i)
                                val uri: Uri = item.uri
                                // The raw flag comes from the "raw" extra and is false when there
                                // are no extras; it is the same for every item in the batch.
                                processFileFromIntentData(activity, uri, data.extras != null && data.extras!!.getBoolean("raw", false), selectedTime)
                            }
                        }
                    } else if (which == 0) {
                        /* Regular send logic */
                        try {
                            // One try wraps the whole loop, so an exception on one item skips all
                            // the items after it.
                            for (i in 0 until count) {
                                val item: ClipData.Item = data.clipData!!.getItemAt(i)
                                val uri: Uri = item.uri
                                processFileFromIntentData(activity, uri, data.extras != null && data.extras!!.getBoolean("raw", false), -1)
                            }
                        } catch (ex: Exception) {
                            Timber.Forest.error(ex, "File send error: ")
                            ToastUtils.toast(activity.getString(StringRes.ft_sending_failed))
                        }
                    }
                    dialog.dismiss()
                }
                .setPositiveButton(Supplier.getString(StringRes.cancel)) { dialog, which ->
                    dismissDialog(dialog, which)
                }
                .show()
        }

        private fun sendInRegularMode(activity: AppCompatActivity, data: Intent) {
            try {
                // Same per-item loop as the immediate branch above, used when scheduling is
                // disabled; an exception also stops the remaining items here.
                with(0 until data.clipData!!.itemCount) {
                    forEach {
                        val item = data.clipData!!.getItemAt(it)
                        val uri = item.uri
                        processFileFromIntentData(activity, uri, data.extras != null && data.extras!!.getBoolean("raw", false), -1)
                    }
                }
            } catch (ex: Exception) {
                Timber.Forest.error(ex, "File send error: ")
                ToastUtils.toast(activity.getString(StringRes.ft_sending_failed))
            }
        }

        private fun showFileSendingConfirmationDialog(activity: AppCompatActivity, data: Intent) {
            Timber.Forest.debug("showFileSendingConfirmationDialog called 5")
            val alertDialog: AlertDialog = AlertDialog.Builder(activity).apply {
                val count = data.clipData!!.itemCount
                // The format string takes the item count first and the receiver second.
                val message = String.format(activity.getString(StringRes.do_you_want_to_send_selected_attachments_to_someone), count, currentReceiver)
                setMessage(message)
                // Yes hands over to onMultipleFileSendingConfirmed, which dismisses this dialog
                // and opens the send-option step.
                setPositiveButton(Supplier.getString(StringRes.yes_button)) { dialog, which ->
                    onMultipleFileSendingConfirmed(activity, data, dialog, which)
                }
                setNegativeButton(Supplier.getString(StringRes.no)) { dialog, which ->
                    dismissMultipleFileDialog(dialog, which)
                }
            }.create()
            alertDialog.show()
        }

        /**
         * Runs on Executor.ex, off the calling thread. The current millis are put in front of the
         * temp file name, e.g. "<millis>_photo.jpg", so repeated sends of one name get separate
         * files. futureTime > 0 schedules through sendVideoFile; otherwise isRaw picks sendFileRaw
         * over sendText.
         */
        private fun copyFileToTempFileAndSend(context: Context, sourceUri: Uri, fileName: String, isRaw: Boolean, futureTime: Long) {
            Executor.ex {
                try {
                    val fis: InputStream?
                    val tempfile = ProfilePicUploadDownloadHelper.getTempSendFile(context, System.currentTimeMillis().toString() + "_" + fileName)
                    fis = context.contentResolver.openInputStream(sourceUri)
                    val fos = FileOutputStream(tempfile)
                    try {
                        // Copies in 1024-byte chunks until read returns -1. A null stream leaves
                        // an empty temp file that is still sent.
                        val buffer = ByteArray(1024)
                        var length: Int
                        if (fis != null) {
                            length = fis.read(buffer, 0, buffer.size)
                            while (length != -1) {
                                fos.write(buffer, 0, length)
                                length = fis.read(buffer, 0, buffer.size)
                            }
                            fis.close()
                        }
                        fos.flush()
                    } finally {
                        fis?.close()
                        fos.close()
                    }
                    // This branch only runs after the file is fully written and closed, so
                    // ChatController always receives a complete file.
                    if (futureTime > 0) {
                        ChatController.getInstance().sendVideoFile(tempfile.absolutePath, "", futureTime, false, true)
                    } else {
                        if (isRaw)
                            ChatController.getInstance().sendFileRaw(tempfile.absolutePath, "")
                        else ChatController.getInstance().sendText(tempfile.absolutePath)
                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                    ToastUtils.toast(context.getString(StringRes.ft_sending_failed))
                }
            }
        }

        @SuppressLint("Range")
        private fun processFileFromIntentData(context: Context, uri: Uri, isRaw: Boolean, futureTime: Long) {
            // Only content URIs are handled; any other scheme, such as file, gets the failure
            // toast and nothing is sent.
            if ("content" == uri.scheme) {
                val cursor = context.contentResolver.query(uri, null, null, null, null)
                if (cursor != null) {
                    cursor.moveToFirst()
                    val displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                    // Keeps the part after the last slash and replaces commas and equals signs
                    // with spaces. For example, "a/b,c=d.jpg" becomes "b c d.jpg".
                    var fileName = displayName.substringAfterLast('/').replace(",", " ").replace("=", " ")
                    val fileExtension = getFileExtensionFromUri(context, uri)
                    // Adds the MIME-derived extension when the name lacks it. For example,
                    // "report" with type application/pdf becomes "report.pdf". The check is a
                    // plain substring match anywhere in the name.
                    if (!fileName.contains(fileExtension)) {
                        fileName = "$fileName.$fileExtension"
                    }
                    val size = cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE))
                    // 50 MB upload limit
                    if (size > 52428800L) {
                        ToastUtils.toast(Supplier.getString(StringRes.sending_file_size_warning))
                        cursor.close()
                        return
                    }
                    // Refuses the file when copying it would leave 50 MiB or less free; see
                    // hasStorageEnoughSpace.
                    if (!hasStorageEnoughSpace(size)) {
                        ToastUtils.toast(StringRes.sending_file_not_enough_space)
                        cursor.close()
                        return
                    }
                    // The copy and send run asynchronously, so this method returns before the file
                    // is sent.
                    copyFileToTempFileAndSend(context, uri, fileName, isRaw, futureTime)
                }
                // Closes the cursor on the normal path; each early return above closes it itself.
                cursor?.close()
            } else {
                ToastUtils.toast(context.getString(StringRes.ft_sending_failed))
            }
        }

        /** The multi-file confirmation: the future-send choice follows, or an error toast. */
        fun onMultipleFileSendingConfirmed(activity: AppCompatActivity, data: Intent, dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
            try {
                showFutureOptionsDialogForMultipleFile(activity, data)
            } catch (e: Exception) {
                Timber.Forest.error("File send error: $e")
                ToastUtils.toast(activity.getString(StringRes.ft_sending_failed))
            }
        }

        // The dialogs' refusals: each only closes its dialog.
        fun dismissConfirmationDialog(dialog: DialogInterface, which: Int) = dialog.dismiss()

        fun dismissFutureOptionsDialog(dialog: DialogInterface, which: Int) = dialog.dismiss()

        fun dismissDialog(dialog: DialogInterface, which: Int) = dialog.dismiss()

        fun dismissMultipleFileDialog(dialog: DialogInterface, which: Int) = dialog.dismiss()

        fun sendFileFromIntentData(context: AppCompatActivity, data: Intent) {
            Timber.Forest.debug("FILE_TRACK $data -- ${data.extras}")
            // clipData is checked first, so an Intent that carries both clipData and data is
            // treated as a multi-file selection.
            if (data.clipData != null) { //If multiple files will need a dialog
                showFileSendingConfirmationDialog(context, data)
            } else if (data.data != null) { //If any file was found
                val uri = data.data!!
                // The raw flag comes from the "raw" extra and defaults to false when extras are
                // missing.
                val isRaw = (data.extras != null) && data.extras!!.getBoolean("raw", false)
                showFileSendingConfirmationDialog(context, uri, isRaw)
            }
        }

        private fun hasStorageEnoughSpace(fileSize: Long): Boolean {
            // Free space must stay above 50 MiB after the copy. For example, with 100 MiB free a
            // 40 MiB file passes (60 > 50), while with 80 MiB free it fails (40 is not above 50).
            val freeSpaceThreshold: Long = 50 * 1024 * 1024

            // Uses the application context from AppContext, not the caller's context. The !!
            // throws when the external files directory is null.
            val externalFilesDir = AppContext.getAccess().getContext().getExternalFilesDir(null)
            return externalFilesDir!!.freeSpace - fileSize > freeSpaceThreshold
        }

        fun getFileExtensionFromUri(context: Context, uri: Uri): String {
            // Asks MimeTypeMap first and falls back to parsing the raw MIME type only when it has
            // no mapping.
            var extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uri))

            if (extension == null) {
                val type = context.contentResolver.getType(uri)
                if (type != null && type.split("/").size == 2) {
                    // Takes the subtype. For example, "text/x-foo; charset=utf-8" gives "x-foo;
                    // charset=utf-8", which the next step trims to "x-foo". A type with no slash
                    // or more than one slash yields no extension.
                    extension = type.split("/")[1]
                }
                if (extension != null && extension.contains(";")) {
                    val tempArray = extension.split(";")
                    extension = tempArray[0]
                }
            }
            return extension ?: ""
        }

        private fun showInfo(message: String) {
            // Routes the toast through Gui.get().run rather than calling ToastUtils directly,
            // since it is called from the date-picker callback.
            Gui.get().run(Runnable { ToastUtils.toast(message) })
        }
    }
}
