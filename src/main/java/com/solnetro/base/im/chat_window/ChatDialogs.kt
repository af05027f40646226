package com.solnetro.base.im.chat_window

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import android.view.MenuItem
import androidx.core.content.ContextCompat
import com.elvalio.itelmobiledialer.util.ChatController
import com.elvalio.itelmobiledialer.util.ImMessageSender
import com.elvalio.logger.Timber
import com.solnetro.base.apputil.dialog.DialogFactory
import com.solnetro.base.apputil.utils.MapUtil
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.entities.message.Message
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.im.ChatDialogClickListener
import com.solnetro.base.im.ChatStateRunnable
import com.solnetro.base.im.DialogClickRouter
import app.res.StringRes
import java.util.Locale

/**
 * The chat window's dialogs: clearing a chat (on this device and, over the IM websocket, on the
 * server), answering a location request, and a chat's on/off settings. Their buttons reach the
 * handlers below through DialogClickRouter, ChatDialogClickListener, ChatDialogTask and
 * DialogDismissListener.
 */
object ChatDialogs {

    /** The target and kind of the location request that the open dialog answers. */
    private var locationTarget: String? = null
    private var locationTargetIsGroup = false
    private var locationTargetEncrypted = false

    // The clear-chat dialog's "delete for everyone" choice while it is open.
    private var deleteForEveryone = false

    @JvmStatic
    fun showDeleteChatConfirmationDialogWebSocket(
        activity: Activity,
        groupId: String?,
        isGroupChat: Boolean,
        initialSelection: Boolean = false,
        deletePermanent: Boolean = false
    ) = showDeleteChatConfirmationDialogWebSocket(
        activity, groupId, groupId, isGroupChat, initialSelection, deletePermanent
    )

    /**
     * Asks before a chat is cleared. "Delete for everyone" starts as initialSelection; a permanent
     * delete leaves no trace on the server whatever the choice.
     */
    @JvmStatic
    fun showDeleteChatConfirmationDialogWebSocket(
        activity: Activity,
        chatTarget: String?,
        groupId: String?,
        isGroupChat: Boolean,
        initialSelection: Boolean = false,
        deletePermanent: Boolean = false
    ) {
        val target = if (isGroupChat) groupId else chatTarget
        if (target.isNullOrEmpty()) return
        deleteForEveryone = initialSelection
        DialogFactory.getDialogBuilder(activity)
            .setTitle(activity.getString(StringRes.clear_chat))
            .setMultiChoiceItems(
                arrayOf<CharSequence>(activity.getString(StringRes.delete_for_everyone)),
                booleanArrayOf(initialSelection)
            ) { _, _, checked -> deleteForEveryone = checked }
            .setPositiveButton(StringRes.yes, ChatDialogClickListener(2, target, isGroupChat, deletePermanent))
            .setNegativeButton(StringRes.no, DialogClickRouter(9))
            .setOnDismissListener(DialogDismissListener())
            .show()
    }

    /**
     * The clear-chat confirmation: the chat's messages go from this device, and the server is
     * asked to delete the thread; with a trace kept unless the delete is permanent or for everyone.
     */
    @JvmStatic
    fun onToggleDialogClick(isGroupChat: Boolean, deletePermanent: Boolean, target: String?, dialog: DialogInterface?, which: Int) {
        val keepTrace = if (deletePermanent || deleteForEveryone) 0 else 1
        Executor.ex {
            if (isGroupChat) {
                MessageRepo.get().deleteMessageByGroupId(target)
            } else {
                MessageRepo.get().deleteMessageByNumber(target)
            }
            ImMessageSender.getInstance()?.clearChat(keepTrace, target, isGroupChat)
        }
        dialog?.dismiss()
    }

    /**
     * Answers the other side's location request. With location off, the dialog offers the
     * location settings; else "yes" sends this device's last known location.
     */
    @JvmStatic
    fun showLocationRequestResponseDialog(activity: Activity, message: Message?) {
        if (!MapUtil.isGPSEnabled(activity)) {
            DialogFactory.getDialogBuilder(activity)
                .setMessage(activity.getString(StringRes.location_service_not_available))
                .setPositiveButton(StringRes.open_location_settings) { dialog, _ ->
                    dialog.dismiss()
                    ChatDialogTask(activity, 0).run()
                }
                .setNegativeButton(StringRes.no, DialogClickRouter(5))
                .show()
            return
        }
        locationTarget = message?.let { if (it.groupId != null) it.groupId else it.number }
        locationTargetIsGroup = message?.groupId != null
        locationTargetEncrypted = message?.isEncrypted ?: false
        DialogFactory.getDialogBuilder(activity)
            .setTitle(activity.getString(StringRes.location_request))
            .setMessage(activity.getString(StringRes.do_you_want_to_share_your_location))
            .setPositiveButton(StringRes.yes, DialogClickRouter(8))
            .setNegativeButton(StringRes.no, DialogClickRouter(9))
            .setOnDismissListener(DialogDismissListener())
            .show()
    }

    @JvmStatic
    fun onYesDialogClick(dialog: DialogInterface, which: Int) {
        shareLastKnownLocation()
        dialog.dismiss()
    }

    @JvmStatic
    fun onOkDialogClick(dialog: DialogInterface, which: Int) {
        shareLastKnownLocation()
        dialog.dismiss()
    }

    @JvmStatic
    fun onConfirmDialogClick(dialog: DialogInterface, which: Int) {
        shareLastKnownLocation()
        dialog.dismiss()
    }

    @JvmStatic
    fun onNoDialogClick(dialog: DialogInterface, which: Int) = dialog.dismiss()

    @JvmStatic
    fun onCancelDialogClick(dialog: DialogInterface, which: Int) = dialog.dismiss()

    @JvmStatic
    fun onCloseDialogClick(dialog: DialogInterface, which: Int) = dialog.dismiss()

    /** A closed dialog answers nothing more. */
    @JvmStatic
    fun onDialogDismissed(dialogInterface: DialogInterface?) {
        locationTarget = null
        deleteForEveryone = false
    }

    @SuppressLint("MissingPermission")
    private fun shareLastKnownLocation() {
        val target = locationTarget ?: return
        val context = com.solnetro.base.apputil.arch.AppContext.getAccess().context
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) return
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        var best: Location? = null
        for (provider in manager.getProviders(true)) {
            val location = manager.getLastKnownLocation(provider) ?: continue
            if (best == null || location.time > best.time) best = location
        }
        val location = best ?: return
        val isGroup = locationTargetIsGroup
        val encrypted = locationTargetEncrypted
        Executor.ex {
            val configuration = ChatController.newConfiguration()
            configuration.target = target
            configuration.groupChat = isGroup
            configuration.smsChat = false
            configuration.encryptedChat = encrypted
            configuration.apply()
            ChatController.getInstance().createLiveLocationTarget(
                String.format(Locale.US, "location:{{%f,%f}}", location.latitude, location.longitude), false
            )
        }
    }

    /** Opens the system's location settings. */
    @JvmStatic
    fun runPrimaryActivityTask(activity: Activity) {
        try {
            activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        } catch (e: Exception) {
            Timber.w(e)
        }
    }

    /** Opens this app's settings page, where a refused permission is granted. */
    @JvmStatic
    fun runSecondaryActivityTask(activity: Activity) {
        try {
            activity.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
            )
        } catch (e: Exception) {
            Timber.w(e)
        }
    }

    // The chat menu's mute pair: one item shows while the other hides.
    @JvmStatic
    fun runPrimaryMenuItemsTask(firstItem: MenuItem?, secondItem: MenuItem?) {
        firstItem?.isVisible = false
        secondItem?.isVisible = true
    }

    @JvmStatic
    fun runSecondaryMenuItemsTask(firstItem: MenuItem?, secondItem: MenuItem?) {
        firstItem?.isVisible = true
        secondItem?.isVisible = false
    }

    @JvmStatic
    fun runDefaultMenuItemsTask(firstItem: MenuItem?, secondItem: MenuItem?) {
        firstItem?.isVisible = true
        secondItem?.isVisible = true
    }

    /** A chat's notification mute, under the key that GroupDetailsViewModel reads: "<target>NOTIFICATION_MUTE_STATUS". */
    @JvmStatic
    fun saveChatSetting(target: String?, enabled: Boolean) {
        PreferenceDataManager.quickPut(target + "NOTIFICATION_MUTE_STATUS", enabled)
    }

    @JvmStatic
    fun applyChatSetting(target: String?, enabled: Boolean) {
        Executor.ex(ChatStateRunnable(2, target, enabled))
    }

    /** A clear-chat confirmation for a number or, when groupId is given, a group; a trace is kept. */
    @JvmStatic
    fun onDialogConfirmed(context: Context?, chatTarget: String?, groupId: String?, dialog: DialogInterface?, which: Int) {
        val isGroup = !groupId.isNullOrEmpty()
        deleteForEveryone = false
        onToggleDialogClick(isGroup, false, if (isGroup) groupId else chatTarget, dialog, which)
    }
}
