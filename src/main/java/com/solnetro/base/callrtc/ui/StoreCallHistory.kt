/*
 * Records a finished group call twice: as a system message in the group's chat that carries the
 * call duration, and as a call-log entry built from a CallLogModel. The duration arrives in a
 * Ref.LongRef and is scaled by 1000 wherever the model or TimeUtil takes milliseconds.
 */
package com.solnetro.base.callrtc.ui

import app.calllog.CallLogModel
import com.solnetro.base.apputil.utils.date_time.TimeUtil
import com.solnetro.base.data.api.json.JsonMessageBuilder
import com.solnetro.base.data.db.mapper.CallLogEntry
import com.solnetro.base.data.db.repo.CallLogRepo
import com.solnetro.base.data.db.repo.GroupRepo
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.other.helper_chat.ChatProperties
import com.solnetro.base.other.helper_chat.Group
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSCallTerminationMessage
import kotlin.jvm.internal.Ref

internal suspend fun CallSessionWebRTC.storeCallHistory(
    groupID: String,
    duration: Ref.LongRef,
    response: WSCallTerminationMessage
) {
    val isE2E: Int = GroupRepo.get().getGroupE2EValue(groupID)
    val time: String = TimeUtil.getDurationTime(duration.element * 1000).toString()

    // isRead is 0 when ChatProperties reports the group chat as active, and 1 otherwise.
    val isRead = if (ChatProperties.isActive("", groupID, isE2E)) 0 else 1
    val smsBody: String = JsonMessageBuilder.getJsonSystemMessageOnGroupCall(duration.element)
    // The message id joins the server's groupCallId and the groupID, so the same call yields the
    // same id for the same group.
    MessageRepo.get().createSystemMessage(
        "${response.groupCallId}_$groupID",
        groupID,
        smsBody,
        System.currentTimeMillis(),
        isRead.toShort(),
        isE2E
    )

    val model = CallLogModel()
    val group = Group(GroupRepo.get().getGroupById(groupID))
    model.number = group.name
    // The call-log id is the current millisecond timestamp followed by the groupID.
    model.callId = "${System.currentTimeMillis()}$groupID"
    model.callRate = 0.0
    model.duration = duration.element * 1000
    model.isVideoCall = true
    // Back-dates the entry to the call's start: with now 1,000,000 ms, no adjustment and a 60 s
    // call, duration is 60,000 and time is 940,000.
    model.time = System.currentTimeMillis() + PreferenceDataManager.getTimeAdjustment() - model.duration
    model.callStarted = false
    model.groupId = groupID
    model.type = 4
    val status = MessageRepo.get().getLastGroupCallSStartedMessageStatus(groupID)
    val entry = CallLogEntry.from(model)

    CallLogRepo.get().createCallLog(entry, false)
}
