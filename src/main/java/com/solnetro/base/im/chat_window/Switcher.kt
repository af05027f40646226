package com.solnetro.base.im.chat_window

import android.content.Context
import app.devicepermission.DevicePermissionUtils
import app.signal.ChatLauncher
import com.solnetro.base.data.db.entities.message.Message

/** The chat screens' way to other screens: a chat window, a contact's details, a message's document. */
object Switcher {
    @JvmStatic
    fun switchToChatWindow(context: Context, number: String?, isGroup: Boolean, isBroadcast: Boolean, isSMSChat: Boolean, isEncrypted: Boolean) {
        ChatLauncher.startChat(context, number, isGroup, isBroadcast, isSMSChat, isEncrypted)
    }

    @JvmStatic
    fun switchToContactDetails(context: Context, number: String?) {
        DevicePermissionUtils.openContactDetails(context, null, number)
    }

    @JvmStatic
    fun openDocument(path: String?) {
        ChatLauncher.openDocument(path ?: "")
    }

    @JvmStatic
    fun openDocument(message: Message) {
        ChatLauncher.openMessageAttachment(com.solnetro.base.data.util.Message.from(message))
    }
}
