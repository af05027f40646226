/*
 * Applies one message from a history fetch response to local state. First it updates the per-chat
 * lower time bound in DialerService.historyFetchTimeBundle. That bound is keyed by the group id
 * string for groups and by the other party's user name for one-to-one chats. Next it builds or
 * reuses a WSSingleMessageData, queues a MessageActionTask for some responses and hands the result
 * to MessageReceiveUtil.processIncomingMessage. Any exception along the way is logged, and the
 * message is skipped.
 */
package com.elvalio.itelmobiledialer.util

import android.text.TextUtils
import com.google.gson.Gson
import com.solnetro.base.data.NameResolver
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.data.util.ChatUtil
import com.elvalio.itelmobiledialer.imbackend.WebSocketManager
import com.elvalio.itelmobiledialer.imbackend.WsGroupUtil
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSIMHistoryFetchResponse
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.Message
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSMessageBody
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSSingleMessageData
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.logger.Timber
import java.util.Date

abstract class HistoryFetchHandler {

    companion object{
        @JvmStatic
        fun processHistoryFetchMessage(
                message: Message,
                wsimHistoryFetchResponse: WSIMHistoryFetchResponse,
                sendTimeEnabled: Boolean,
                manager: WebSocketManager
        ){
            try {
                if (WsGroupUtil.isThisAGroup(message.groupID)) {
                    // With no stored value, the default Long.MAX_VALUE always passes the check
                    // below. When the stored bound is above the response's toTimeStamp, it is
                    // lowered to this message's time. For example, with a stored 5000 and a
                    // toTimeStamp of 4000, the key is set to message.time.
                    var curToTs = DialerService.historyFetchTimeBundle.getLong(message.groupID.toString() + "", Long.MAX_VALUE)
                    if (curToTs > wsimHistoryFetchResponse.toTimeStamp) {
                        DialerService.historyFetchTimeBundle.putLong(message.groupID.toString() + "", message.time)
                        Timber.log("HistoryFetch tots update [%s][%s]\n%s",
                                Date(curToTs),
                                Date(DialerService.historyFetchTimeBundle.getLong(message.groupID.toString() + "", System.currentTimeMillis())),
                                NameResolver.getGroupNameById(message.groupID.toString() + ""))
                    }
                } else {
                    // The chat is keyed by the other party: the receiver when the current user
                    // sent the message, otherwise the sender.
                    val chatId: String? = if (message.sender == PreferenceDataManager.getUserName()) {
                        message.receiver
                    } else {
                        message.sender
                    }

                    var curToTs = DialerService.historyFetchTimeBundle.getLong(chatId, Long.MAX_VALUE)
                    if (curToTs > wsimHistoryFetchResponse.toTimeStamp) {
                        DialerService.historyFetchTimeBundle.putLong(chatId, message.time)
                        Timber.log("HistoryFetch tots update [%s][%s]\n%s",
                                Date(curToTs),
                                Date(DialerService.historyFetchTimeBundle.getLong(chatId, Long.MAX_VALUE)),
                                NameResolver.getContactNameFromNumberOrEmail(chatId))
                    }
                }
                Timber.log("Wss Message %s", message.toString())

                var data: WSSingleMessageData? = null
                // An empty messageContent means the body arrived pre-parsed in messageContentJson.
                // Otherwise a body is built here from the raw string.
                if (TextUtils.isEmpty(message.messageContent)) {
                    data = message.messageContentJson
                }
                else {
                    data = WSSingleMessageData()
                    data.deviceId = -111 /// -111 as marker

                    // A null receiver throws here and is caught by the outer handler, dropping the
                    // message.
                    data.toUser = message.receiver!!
                    val msgData = WSMessageBody()
                    // Old-style file content becomes a type 5003 body with fileStatus 7 and
                    // progress 0. The one extracted path fills filePath, serverFilePath and
                    // originalFileName.
                    if (ChatUtil.isOldFileContent(message.messageContent)) {
                        msgData.type = 5003
                        msgData.fileStatus = 7
                        msgData.progress = 0.0
                        msgData.filePath = ChatUtil.getFilePathFromContent(message.messageContent)
                        msgData.serverFilePath = ChatUtil.getFilePathFromContent(message.messageContent)
                        msgData.caption = ChatUtil.getCaption(message.messageContent)
                        msgData.originalFileName = msgData.filePath
                    } else {
                        msgData.text = message.messageContent
                        msgData.type = 5001
                    }
                    data.msgData = msgData
                }

                Timber.log("On Receive %s", message.groupID.toString())
                var groupId = -1L
                // A null or negative groupID leaves -1, which processIncomingMessage and the
                // checks below treat as a one-to-one chat.
                if (message.groupID != null && message.groupID!! >= 0) {
                    try {
                        groupId = message.groupID!!.toLong()
                    } catch (e: Exception) {

                    }
                }

                try {
                    // A failure reading multicast only logs the message as JSON, and processing
                    // continues.
                    if (data!!.multicast != null) data.multicast!!
                } catch (e: Exception) {
                    Timber.logError(e, Gson().toJson(message))
                }

                // Runs only for messages with a negative editCount, and only when the response's
                // toUser is null, empty or "-1".
                if (message.editCount < 0 && (TextUtils.isEmpty(wsimHistoryFetchResponse.toUser) || (wsimHistoryFetchResponse.toUser != null && "-1" == wsimHistoryFetchResponse.toUser))) {
                    // For one-to-one chats, action 4 gets an empty first argument and the other
                    // party as the second. For groups, the group id goes first and the sender
                    // second.
                    if (groupId <= 0)
                        Executor.ex(MessageActionTask("", if (message.sender != PreferenceDataManager.getUserName()) message.sender!! else message.receiver!!, 4))
                    else Executor.ex(MessageActionTask("" + groupId, message.sender!!, 4))
                }

                // The future-send time is forwarded only when sendTimeEnabled is true; otherwise 0
                // is passed.
                MessageReceiveUtil.processIncomingMessage(message.sender!!, data!!.msgData!!, message.callID, message.sessionID, message.receiver, message.editCount, groupId, message.time, message.status, message.readTime, message.deliveryTime, data!!.multicast, if (sendTimeEnabled) message.sendInFutureTime else 0, manager)

            } catch (e: Exception) {
                Timber.logError(e, "fatal History Fetch error")
            }
        }
    }
}
