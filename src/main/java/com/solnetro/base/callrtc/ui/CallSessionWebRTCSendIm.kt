/*
 * Sends raw text to a given target by setting up the shared chat controller as a group chat with
 * the requested encryption, then sending.
 */
package com.solnetro.base.callrtc.ui

import com.elvalio.itelmobiledialer.util.ChatController

internal fun CallSessionWebRTC.sendIM(to: String?, isEncryptedChat: Boolean, message: String) {
    val cc = ChatController.getInstance()
    val conf = ChatController.newConfiguration()
    conf.target = to
    conf.setEncryptedChat(isEncryptedChat)
    conf.groupChat = true
    // The configuration has to be applied before sending, because sendRawText takes only the
    // message.
    conf.apply()
    cc.sendRawText(message)
}
