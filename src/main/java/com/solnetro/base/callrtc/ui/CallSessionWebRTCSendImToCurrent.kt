/*
 * Sends a chat message to the other side of the current call: the call's group if one exists,
 * otherwise the second participant.
 */
package com.solnetro.base.callrtc.ui

import com.elvalio.itelmobiledialer.util.ChatController

internal fun CallSessionWebRTC.sendIM(message: String?) {
    val targetAddress: String?
    val encryptedFlag: Boolean
    // Group sends are encrypted only when isE2e is 1, and one-to-one sends never are; the target
    // is null if there is no second participant.
    if (group.exists()) {
        targetAddress = group.groupId
        encryptedFlag = group.isE2e == 1
    } else {
        targetAddress = getSecondParticipant()?.userId
        encryptedFlag = false
    }
    val cc = ChatController.getInstance()
    val conf = ChatController.newConfiguration()
    conf.target = targetAddress
    conf.groupChat = group.exists()
    conf.group = group.chatGroup
    conf.smsChat = false
    conf.broadcastChat = false
    conf.setEncryptedChat(encryptedFlag)
    // Apply before sending, since sendRawText takes no target.
    conf.apply()
    cc.sendRawText(message)
}
