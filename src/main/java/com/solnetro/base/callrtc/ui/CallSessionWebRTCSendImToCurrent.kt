package com.solnetro.base.callrtc.ui

import com.elvalio.itelmobiledialer.util.ChatController

internal fun CallSessionWebRTC.sendIM(message: String?) {
    val targetAddress: String?
    val encryptedFlag: Boolean
    // A group call messages the group, encrypted only when its type is 1; otherwise it messages
    // the other participant unencrypted.
    if (group.exists()) {
        targetAddress = group.groupId
        encryptedFlag = group.isE2e == 1
    } else {
        targetAddress = getSecondParticipant()?.userId
        encryptedFlag = false
    }
    val cc = ChatController.getInstance()
    val conf = cc.newConfiguration()
    conf.target = targetAddress
    conf.setGroupChat(group.exists())
    conf.setGroup(group.chatGroup)
    conf.setSmsChat(false)
    conf.setBroadcastChat(false)
    conf.setEncryptedChat(encryptedFlag)
    conf.apply()
    cc.sendRawText(message)
}
