/*
 * Handles content shared into the app from other apps and messages forwarded from chat selections,
 * sending them to the contacts or groups picked in MessageForwardSelectedItems.
 * handleDataFromOtherApps reads the incoming intent: plain text goes into textToSend, and each
 * shared file is resolved or copied by prepareFileUri into filePathList. shareAndExit later sends
 * both to every selected recipient and closes the activity. forwardMessage instead queues a
 * ForwardTask, and the companion's send and complete steps run through it. Several methods talk to
 * the rest of the app through broadcasts on the dialer GUI action, limited to this package when a
 * context is given.
 */
package com.solnetro.base.im.forward

import android.app.Activity
import android.app.ActivityManager
import android.app.ProgressDialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Parcelable
import android.provider.MediaStore.Images
import android.provider.OpenableColumns
import android.text.TextUtils
import android.util.Log
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar

import com.solnetro.base.apputil.Util
import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster
import com.solnetro.base.apputil.utils.AppUtil
import com.solnetro.base.apputil.utils.number.NumberUtil
import com.solnetro.base.apputil.utils.services.MessageBag
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper
import com.solnetro.base.im.chat_window.memory.MessageSelection
import com.solnetro.base.im.chat_window.messageSender.CustomizableSender
import com.solnetro.base.im.chatList.picker.ViewActionRunnable
import com.solnetro.base.im.theWindow.ChatWindowActivity
import com.elvalio.itelmobiledialer.contact.picker.SelectedContacts as ContactSelection
import com.elvalio.itelmobiledialer.types.IMHistoryFetcherType
import com.elvalio.itelmobiledialer.ui2.dashboard.DashboardActivity
import com.elvalio.itelmobiledialer.util.ChatConfiguration
import com.elvalio.itelmobiledialer.util.ChatController
import com.elvalio.itelmobiledialer.util.IntentFactory
import com.elvalio.logger.Timber

import java.io.File
import java.io.FileOutputStream
import java.util.Locale

import app.calllog.MessageEntry
import app.common.constants.DialerSettings

class ShareFromExternalAppActivityHelper {
    /**
     * Reset to a fresh empty list on each handleDataFromOtherApps call and filled by
     * prepareFileUri; shareAndExit sends every entry to every selected recipient, so it must be
     * filled before shareAndExit runs.
     */
    var filePathList: ArrayList<String>? = null
    /**
     * Set only for ACTION_SEND text shares that carry no stream; while it stays empty,
     * shareAndExit sends no text message.
     */
    var textToSend = ""

    /**
     * Does nothing unless the search view exists and is expanded; a collapsed or null view leaves
     * the toolbar subtitle untouched.
     */
    fun clearSearchIfExists(
        subTitle: String?,
        sv_main_message: SearchView?,
        toolbar: Toolbar,
        selected_contact: String
    ) {
        if (sv_main_message != null && !sv_main_message.isIconified) { /* for collapsing search */
            // The call is made twice because SearchView's close handling first clears any query
            // text and only collapses the view on a later call when the text is already empty.
            sv_main_message.setIconified(true)
            sv_main_message.setIconified(true)
            // selected_contact serves as the format pattern; the current selection count and
            // subTitle are its two arguments, in that order.
            toolbar.subtitle =
                String.format(
                    Locale.ENGLISH,
                    selected_contact,
                    ContactSelection.selectedCountText(),
                    subTitle
                )
        }
    }

    /**
     * Sends an in-app broadcast with a boolean flag asking the receiver to handle files that could
     * not be downloaded earlier; the file-handling paths call it before working with files.
     */
    fun downloadUnDownloadedFile() {
        val intent = Intent("com.elvalio.itelmobiledialer.dialerguiintent")
        intent.putExtra("process_un_downlad_file_lack_of_storage_permission", true)
        SimpleBroadcaster.broadcast(intent)
    }

    /**
     * Tells the dialer side that the share screen was the last activity, then closes the given
     * activity; prepareFileUri uses it to bail out after a failed file.
     */
    fun finishActivityAndSendBroadCast(shareFromExternalAppActivity: AppCompatActivity) {
        shareFromExternalAppActivity.sendBroadcast(
            IntentFactory.createDialerIntent(
                shareFromExternalAppActivity.packageName,
                "last_activity_share"
            )
        )
        shareFromExternalAppActivity.finish()
    }

    /**
     * Forwards the messages picked in MessageSelection to the recipients in
     * MessageForwardSelectedItems on a background Executor. The chat configuration is captured
     * before the task is queued so the completion step can restore it. The task gets 1 when the
     * selection holds a file (after asking for undownloaded files to be fetched) and 2 otherwise.
     */
    fun forwardMessage(activity: AppCompatActivity) {
        Timber.a("Forwarding " + MessageForwardSelectedItems.getInstance().selectedItemList)
        val options: IMHistoryFetcherType = DialerSettings.imHistoryFetcher
        if (MessageForwardSelectedItems.getInstance().selectedItemList.size > 0) {
            if (MessageSelection.containsFile()) {
                downloadUnDownloadedFile()
                val progressDialog = ProgressDialog(activity)
                progressDialog.setTitle("Forwarding message...")
                progressDialog.setCancelable(false)
                val current_configuration = ChatController.getInstance().configuration
                Executor.ex(ForwardTask(activity, progressDialog, current_configuration, 1))
            }else{
                val progressDialog = ProgressDialog(activity)
                progressDialog.setTitle("Forwarding message...")
                progressDialog.setCancelable(false)
                val current_configuration = ChatController.getInstance().configuration
                Executor.ex(ForwardTask(activity, progressDialog, current_configuration, 2))
            }
        }
        // Runs whether or not anything was selected, and straight after queuing, without waiting
        // for the task to finish.
        activity.finish()
    }

    fun getRealPathFromURI(contentUri: Uri?, shareFromExternalAppActivity: Activity): String {
        val proj = arrayOf<String?>(Images.Media.DATA)
        val cursor: Cursor? = shareFromExternalAppActivity.managedQuery(contentUri, proj, null, null, null)
        val cursorId = cursor!!.getColumnIndexOrThrow(Images.Media.DATA)
        //this will make it point to the first record
        cursor.moveToFirst()
        return cursor.getString(cursorId)
    }

    /**
     * Only ACTION_SEND and ACTION_SEND_MULTIPLE with a MIME type are handled; any other intent
     * leaves filePathList empty and textToSend unchanged.
     */
    fun handleDataFromOtherApps(shareFromExternalAppActivity: AppCompatActivity, sorry_file_sending_failed: String) {
        val intent = shareFromExternalAppActivity.intent
        val action = intent.action
        val type = intent.type
        filePathList = ArrayList()
        Timber.A("ShareExternalData")
        Timber.a("handleDataFromOtherApps: Type :" + type)
        if (Intent.ACTION_SEND == action && type != null) {
            if (type.startsWith("text/") && intent.getParcelableExtra<Parcelable?>(Intent.EXTRA_STREAM) == null) {
                Timber.A("ShareExternalData")
                Timber.a("handleDataFromOtherApps:  Text: " + intent.getStringExtra(Intent.EXTRA_TEXT))
                // A missing EXTRA_TEXT becomes the empty string, which shareAndExit treats as no
                // text to send.
                textToSend = intent.getStringExtra(Intent.EXTRA_TEXT) ?: ""
            } else {
                downloadUnDownloadedFile()
                prepareFileUri(
                    intent.getParcelableExtra(Intent.EXTRA_STREAM),
                    shareFromExternalAppActivity,
                    sorry_file_sending_failed
                )
            }
        } else if (Intent.ACTION_SEND_MULTIPLE == action && type != null) {
            downloadUnDownloadedFile()
            // A failure reading the URI list is only printed, so the screen goes on with whatever
            // files were added before the error.
            try {
                val imageUris =
                    intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)
                if (imageUris != null) {
                    for (uri in imageUris) {
                        prepareFileUri(
                            uri,
                            shareFromExternalAppActivity,
                            sorry_file_sending_failed
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * True only when the most recent running task holds exactly one activity and that activity is
     * this class, meaning that closing it would leave the task empty. It reads index 0 without a
     * check, so it expects at least one task to be returned.
     */
    fun ifLastTask(shareFromExternalAppActivity: AppCompatActivity): Boolean {
        val am = shareFromExternalAppActivity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val task = am.getRunningTasks(10)
        return task[0].numActivities == 1 && task[0].topActivity?.className == shareFromExternalAppActivity.javaClass.name
    }

    /**
     * Adds one usable local path to filePathList for the given URI. Non-content URIs are used in
     * place when their path passes the data-directory check; content URIs, and any non-content URI
     * whose lookup throws, are copied into a temp send file instead. A failure on the copy path
     * shows the given message and closes the activity through finishActivityAndSendBroadCast.
     */
    fun prepareFileUri(
        fileUri: Uri?,
        shareFromExternalAppActivity: AppCompatActivity,
        sorry_file_sending_failed: String
    ) {
        var cw: ContextWrapper? = null
        try {
            cw = ContextWrapper(shareFromExternalAppActivity.applicationContext)
            if (!fileUri.toString().startsWith("content://")) {
                try {
                    Timber.A("ShareExternalData")
                    Timber.a("handleDataFromOtherApps: FileURI: %s", fileUri)
                    val path: String?
                    // Referencing a File based on the absolute path
                    if (fileUri.toString().startsWith("file://")) path = fileUri.toString().replace("file://", "") else path = this
                        .getRealPathFromURI(fileUri, shareFromExternalAppActivity)
                    // Canonical paths resolve ".." and links before the prefix check. With a data
                    // dir of /data/user/0/pkg, /storage/emulated/0/a.jpg is kept and
                    // /data/user/0/pkg/files/a.jpg is dropped; the added separator stops
                    // /data/user/0/pkg2/a.jpg from matching as well.
                    if (path != null && !File(path).canonicalPath.startsWith(
                            File(shareFromExternalAppActivity.applicationInfo.dataDir).canonicalPath + File.separator
                        )
                    ) {
                        filePathList?.add(path)
                    }
                    // Returns whether or not the path was kept, so a rejected path adds nothing
                    // and is not copied.
                    return
                } catch (ignored: Exception) {
                    // A lookup that throws falls through to the content-resolver copy below
                    // instead of ending the method.
                    ignored.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(
                shareFromExternalAppActivity,
                sorry_file_sending_failed,
                Toast.LENGTH_SHORT
            ).show()
            finishActivityAndSendBroadCast(shareFromExternalAppActivity)
            return
        }

        try {
            val mCursor = cw!!.contentResolver.query(
                fileUri!!,
                null,
                null,
                null,
                null
            )
            // The name comes from the provider's DISPLAY_NAME, reduced with File.name to its last
            // segment so that a name such as "a/../b.pdf" yields "b.pdf". Without a usable row it
            // falls back to the URI's last path segment, then to "shared_file".
            val name = mCursor.use {
                var indexedname = mCursor?.getColumnIndex(OpenableColumns.DISPLAY_NAME) ?: -1
                if (indexedname >= 0 && mCursor?.moveToFirst() == true) mCursor?.getString(indexedname) else null
            }?.let { File(it).name } ?: File(fileUri.lastPathSegment ?: "shared_file").name
            // The copy is written into the temp send file for that name, and its absolute path,
            // not the content URI, is what later gets sent.
            val newFile: File = ProfilePicUploadDownloadHelper.getTempSendFile(name)
            val inputStream = cw.contentResolver.openInputStream(fileUri)

            // Both streams are closed by use. The loop copies 1024-byte chunks until read returns
            // -1; if openInputStream gave null, read yields null, len!! throws, and the catch
            // below shows the failure message and closes the activity.
            inputStream.use { FileOutputStream(newFile).use { out ->
            // Transfer bytes from in to out
            val buf = ByteArray(1024)
            var len: Int?
            while ((inputStream?.read(buf).also { len = it }) != -1) {
                out.write(buf, 0, len!!)
            }
            } }
            filePathList?.add(newFile.absolutePath)
            Timber.A("ShareExternalData")
            Timber.a("handleDataFromOtherApps: generated file path: %s", newFile.absolutePath)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(
                shareFromExternalAppActivity,
                sorry_file_sending_failed,
                Toast.LENGTH_SHORT
            ).show()
            finishActivityAndSendBroadCast(shareFromExternalAppActivity)
        }
    }

    /**
     * Records an outgoing file message for the group locally, then broadcasts the upload request.
     * The content wraps path and caption as "senderSendFILESender:{{{" + path + ":::::" + caption
     * + "}}}", so "/x/a.jpg" with caption "hi" becomes senderSendFILESender:{{{/x/a.jpg:::::hi}}}.
     */
    fun sendFileToGroupViaHTTP(
        filepath: String,
        groupId: String?,
        caption: String,
        shareFromExternalAppActivity: AppCompatActivity?
    ) {
        val message = MessageEntry()
        message.content = "senderSendFILESender:{{{" + filepath + ":::::" + caption + "}}}"
        message.number = ""
        message.time = System.currentTimeMillis()
        message.type = 0
        message.status = 0
        message.deliveryStatus = -1
        // Concatenates the current millis, the empty number and a random value as text; for
        // example 1000, "" and 7 give "10007".
        message.callerId =
            "" + System.currentTimeMillis() + message.number + NumberUtil.random()
        message.filePath = filepath
        message.groupId = groupId
        message.isEncrypted = 0
        // ViewActionRunnable gets action code 3 and runs on the Executor, while the upload
        // broadcast below goes out at once on the calling thread.
        Executor.ex(ViewActionRunnable(message, 3))
        // The same callerId goes into the upload request, tying the stored entry to its upload;
        // the E2E value is always 0 here.
        sendIntentMessageFileUploadToDialer(
            groupId,
            filepath,
            message.callerId,
            caption,
            0,
            shareFromExternalAppActivity
        )
    }

    /**
     * Puts a MessageBag with text, group id and E2E flag under the extra key actionName. With a
     * null context nothing is sent; setPackage limits delivery to this app.
     */
    fun sendGroupIntentMessageToDialer(
        actionName: String?,
        groupId: String?,
        message: String?,
        is_e2e: Int,
        context: AppCompatActivity?
    ) {
        val intent = Intent("com.elvalio.itelmobiledialer.dialerguiintent")
        intent.putExtra(
            actionName, MessageBag.newBuilder()
                .messageData(message)
                .groupId(groupId)
                .e2e(is_e2e)
                .build()
        )
        if (context != null) {
            intent.setPackage(context.packageName)
            context.sendBroadcast(intent)
        }
    }

    /**
     * Builds a "fileupload" MessageBag with group, path, call id, caption and E2E value. It is
     * broadcast only when an activity is given, and only within this app's package.
     */
    fun sendIntentMessageFileUploadToDialer(
        groupId: String?,
        filePath: String?,
        callerID: String?,
        caption: String?,
        e2eValue: Int,
        shareFromExternalAppActivity: AppCompatActivity?
    ) {
        Log.d("Dana", "File TransfersendIntentMessageFileUploadToDialer")
        val intent = Intent("com.elvalio.itelmobiledialer.dialerguiintent")
        intent.putExtra(
            "fileupload", MessageBag.newBuilder()
                .groupId(groupId)
                .filePath(filePath)
                .callId(callerID)
                .caption(caption)
                .e2e(e2eValue)
                .build()
        )
        if (shareFromExternalAppActivity != null) {
            intent.setPackage(shareFromExternalAppActivity.packageName)
            shareFromExternalAppActivity.sendBroadcast(intent)
        }
    }

    /**
     * Same as sendGroupIntentMessageToDialer but addresses a user id through the number field
     * instead of a group id.
     */
    fun sendIntentMessageToDialer(
        actionName: String?,
        userId: String?,
        message: String?,
        is_e2e: Int,
        context: AppCompatActivity?
    ) {
        val intent = Intent("com.elvalio.itelmobiledialer.dialerguiintent")
        intent.putExtra(
            actionName, MessageBag.newBuilder()
                .messageData(message)
                .number(userId)
                .e2e(is_e2e)
                .build()
        )
        if (context != null) {
            intent.setPackage(context.packageName)
            context.sendBroadcast(intent)
        }
    }

    /**
     * Tints the optional back and close icons with the colour resolved from color_accent using
     * SRC_IN, which keeps each icon's shape and replaces its colour. A null ImageView is skipped.
     */
    fun setSearchCursorColorToAccent(
        activity: Context,
        img_search_back: ImageView?,
        img_search_close: ImageView?,
        color_accent: Int,
        sv_message_txt: AutoCompleteTextView?,
        drawable_attr_cursor_accent: Int
    ) {
        if (img_search_back != null) { /*setting the proper accent colors to the ui elements*/
            img_search_back.setColorFilter(
                AppUtil.getAttributeColor(
                    activity,
                    color_accent
                ),
                PorterDuff.Mode.SRC_IN
            )
        }
        if (img_search_close != null) {
            img_search_close.setColorFilter(
                AppUtil.getAttributeColor(
                    activity,
                    color_accent
                ),
                PorterDuff.Mode.SRC_IN
            )
        }
        // Writes the cursor drawable resource into TextView's private mCursorDrawableRes field; if
        // that field is missing or not accessible, the exception is only printed and the cursor
        // keeps its default look.
        try { // Set the cursor drawable resource through reflection
            val field_CursorDrawable = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            field_CursorDrawable.setAccessible(true)
            field_CursorDrawable.set(sv_message_txt, drawable_attr_cursor_accent)
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    /**
     * Sends the shared text and files to every selected recipient, then opens the chat history and
     * finishes the activity. The finish runs even when nothing was selected.
     */
    fun shareAndExit(shareFromExternalAppActivity: AppCompatActivity) {
        Timber.A("ShareExternalData")
        Timber.a("shareAndExit ++ %s", textToSend)
        Timber.a("OtherAppIntent " + MessageForwardSelectedItems.getInstance().selectedItemList)

        if (MessageForwardSelectedItems.getInstance().selectedItemList.size > 0) {
            run {
                // Text goes to every recipient before any file; a non-null group id sends to the
                // group, otherwise to the recipient's number, and encryptMessage == 1 turns
                // encryption on.
                for (item in MessageForwardSelectedItems.getInstance().selectedItemList) {
                    if (!Util.isEmptyString(textToSend)) {
                        if (item.groupId != null) {
                            CustomizableSender.sendMessage(
                                textToSend,
                                item.groupId,
                                true,
                                item.encryptMessage == 1
                            )
                            // A chat window is started for each send, so several recipients open
                            // several windows.
                            ChatWindowActivity.simpleTestStart(
                                shareFromExternalAppActivity.applicationContext,
                                null,
                                item.groupId,
                                false,
                                false,
                                item.encryptMessage == 1,
                                null
                            )
                        } else {
                            CustomizableSender.sendMessage(
                                textToSend,
                                item.number,
                                false,
                                item.encryptMessage == 1
                            )
                            ChatWindowActivity.simpleTestStart(
                                shareFromExternalAppActivity.applicationContext,
                                item.number,
                                null,
                                false,
                                false,
                                item.encryptMessage == 1,
                                null
                            )
                        }
                    }
                }

                // Files are looped outside and recipients inside, so 2 files and 3 recipients
                // produce 6 file sends, each named after its file and sent with an empty caption.
                if (filePathList != null && filePathList!!.size > 0) {
                    downloadUnDownloadedFile()
                    for (filePath in filePathList!!) {
                        for (item in MessageForwardSelectedItems.getInstance().selectedItemList) {
                            if (item.groupId != null) {
                                CustomizableSender.sendFileMessageWithCaption(
                                    filePath,
                                    File(filePath).name,
                                    "",
                                    item.groupId,
                                    true,
                                    item.encryptMessage == 1
                                )
                                ChatWindowActivity.simpleTestStart(
                                    shareFromExternalAppActivity.applicationContext,
                                    null,
                                    item.groupId,
                                    false,
                                    false,
                                    item.encryptMessage == 1,
                                    null
                                )
                            } else {
                                CustomizableSender.sendFileMessageWithCaption(
                                    filePath,
                                    File(filePath).name,
                                    "",
                                    item.number,
                                    false,
                                    item.encryptMessage == 1
                                )
                                ChatWindowActivity.simpleTestStart(
                                    shareFromExternalAppActivity.applicationContext,
                                    item.number,
                                    null,
                                    false,
                                    false,
                                    item.encryptMessage == 1,
                                    null
                                )
                            }
                        }
                    }
                }


                // With the dashboard closed and more than one recipient, the launcher activity is
                // restarted in a fresh task with the chat tab flag; otherwise an in-app broadcast
                // asks the running dashboard to show the IM history page.
                if (!DashboardActivity.dashboardActive && MessageForwardSelectedItems.getInstance().selectedItemList.size > 1) {
                    Timber.h("move to chat history page1")
                    val packageManager: PackageManager =
                        shareFromExternalAppActivity.packageManager
                    val packageName = shareFromExternalAppActivity.packageName
                    val intent = packageManager.getLaunchIntentForPackage(packageName)
                    val mainIntent = Intent.makeRestartActivityTask(intent?.component)
                    mainIntent.putExtra(
                        "chatTabSelected",
                        true
                    )
                    shareFromExternalAppActivity.startActivity(mainIntent)
                } else {
                    Timber.h("move to chat history page2")
                    val applicationContext = shareFromExternalAppActivity.applicationContext
                    val intent = Intent("com.elvalio.itelmobiledialer.dashboardintent")
                    intent.putExtra("show_im_history_page", "")
                    intent.setPackage(applicationContext.packageName)
                    applicationContext.sendBroadcast(intent)
                }
            }
        }

        shareFromExternalAppActivity.finish()

        Timber.h("shareAndExit --")
    }

    companion object {
        /**
         * Last step of a forward to recipients split on a null group id: closes the progress
         * dialog, confirms with a toast, leaves message selection, restores the chat configuration
         * captured in forwardMessage and closes the activity.
         */
        private fun completeNullGroupForward(
            progressDialog: ProgressDialog,
            activity: AppCompatActivity,
            configuration: ChatConfiguration?
        ) {
            progressDialog.dismiss()
            Toast.makeText(activity, "Message forwarded", Toast.LENGTH_LONG).show()
            MessageSelection.exitSelection()
            ChatController.getInstance().configure(configuration)
            activity.finish()
        }

        /**
         * Sends the selected messages to each recipient. A null group id means a direct chat, and
         * a leading "+" is removed from the stored number, so "+8801" becomes "8801". The
         * completion task is then posted with 0 to the UI thread, since it touches the dialog and
         * the activity.
         */
        private fun forwardToNullGroups(activity: AppCompatActivity, progressDialog: ProgressDialog, configuration: ChatConfiguration?) {
            for (item in MessageForwardSelectedItems.getInstance().selectedItemList) {
                if (item.groupId == null) {
                    if (item.number.startsWith("+")) {
                        item.number = item.number.substring(1)
                    }
                    MessageSelection.sendSelectedMessages(
                        item.number,
                        false,
                        item.encryptMessage == 1
                    )
                } else {
                    MessageSelection.sendSelectedMessages(
                        item.groupId,
                        true,
                        item.encryptMessage == 1
                    )
                }
            }
            activity.runOnUiThread(ForwardTask(progressDialog, activity, configuration, 0))
        }

        /**
         * Same completion steps as completeNullGroupForward, paired with forwardToEmptyGroups.
         */
        private fun completeEmptyGroupForward(progressDialog: ProgressDialog, activity: AppCompatActivity, configuration: ChatConfiguration?) {
            progressDialog.dismiss()
            Toast.makeText(activity, "Message forwarded", Toast.LENGTH_LONG).show()
            MessageSelection.exitSelection()
            ChatController.getInstance().configure(configuration)
            activity.finish()
        }


        /**
         * Differs from forwardToNullGroups only in its test: an empty group id "" also counts as a
         * direct chat here, while the null variant would send to a group "". The completion task
         * is posted with 3.
         */
        private fun forwardToEmptyGroups(activity: AppCompatActivity, progressDialog: ProgressDialog, configuration: ChatConfiguration?) {
            for (item in MessageForwardSelectedItems.getInstance().selectedItemList) {
                if (TextUtils.isEmpty(item.groupId)) {
                    if (item.number.startsWith("+")) {
                        item.number = item.number.substring(1)
                    }
                    MessageSelection.sendSelectedMessages(
                        item.number,
                        false,
                        item.encryptMessage == 1
                    )
                } else {
                    MessageSelection.sendSelectedMessages(
                        item.groupId,
                        true,
                        item.encryptMessage == 1
                    )
                }
            }
            activity.runOnUiThread(ForwardTask(progressDialog, activity, configuration, 3))
        }

        /**
         * Passes the entry on to MessageRepo, which writes it to the message log.
         */
        @JvmStatic
        fun logMessageSent(entry: MessageEntry) {
            MessageRepo.get().createMessageLog(entry)
        }

        /** The forward steps under the names that [ForwardTask] runs them by. */
        @JvmStatic
        fun completeForwardNullGroup(progressDialog: ProgressDialog, activity: AppCompatActivity, configuration: ChatConfiguration?) =
            completeNullGroupForward(progressDialog, activity, configuration)

        /**
         * Entry point for the null-group send step; note the argument order differs from the
         * private method it calls.
         */
        @JvmStatic
        fun sendForwardedMessagesNullGroup(progressDialog: ProgressDialog, activity: AppCompatActivity, configuration: ChatConfiguration?) =
            forwardToNullGroups(activity, progressDialog, configuration)

        /**
         * Entry point for the empty-group send step, which treats an empty group id like a missing
         * one.
         */
        @JvmStatic
        fun sendForwardedMessagesEmptyGroup(progressDialog: ProgressDialog, activity: AppCompatActivity, configuration: ChatConfiguration?) =
            forwardToEmptyGroups(activity, progressDialog, configuration)

        /**
         * Entry point for the empty-group completion step, which ends the forward and closes the
         * activity.
         */
        @JvmStatic
        fun completeForwardEmptyGroup(progressDialog: ProgressDialog, activity: AppCompatActivity, configuration: ChatConfiguration?) =
            completeEmptyGroupForward(progressDialog, activity, configuration)
    }
}
