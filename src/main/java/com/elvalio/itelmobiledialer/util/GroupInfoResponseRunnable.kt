/*
 * Applies a group creation or info-fetch response addressed to this user. The group row is stored,
 * a fetch event is dispatched, and a create system message naming creatorId is recorded. A
 * notification is shown when someone else created the group. The dialer service is then told about
 * the creation using the response body's name, members and type. The image is downloaded only when
 * a usable image value is present, and the group sender key is sent to all group users as the
 * final step.
 */
package com.elvalio.itelmobiledialer.util

import android.text.TextUtils
import com.solnetro.base.apputil.Util
import com.solnetro.base.apputil.dialer.DialerEvent
import com.solnetro.base.apputil.dialer.DialerEventHook
import com.solnetro.base.apputil.eventlistener.GroupInfoFetchRequestData
import com.solnetro.base.data.api.json.JsonMessageBuilder
import com.solnetro.base.data.api.json.JsonMessageContentProvider
import com.solnetro.base.data.db.repo.GroupRepo
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2EGroupCreationOrInfoFetchResponseForSelf
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2EGroupInfoFetchBody
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.logger.Timber
import app.messaging.image.GroupImageDownloader

class GroupInfoResponseRunnable(
    private val groupId: String,
    private val groupName: String?,
    private val groupImage: String?,
    private val membersString: String,
    private val adminString: String,
    private val ownerName: String?,
    private val creatorId: String?,
    private val callId: String,
    private val dialerService: DialerService,
    private val groupInfoBody: WSE2EGroupInfoFetchBody,
    private val groupResponse: WSE2EGroupCreationOrInfoFetchResponseForSelf
) : Runnable {
    override fun run() {

        GroupRepo.get().createOrUpdateGroup(
            groupId,
            groupName,
            groupImage,
            membersString,
            adminString,
            ownerName,
            0,
            1
        )

        DialerEventHook.getInstance().dispatchEvent(
            DialerEvent.RequestToFetchGroupInfo,
            GroupInfoFetchRequestData(groupId)
        )

        val systemMsg =
            JsonMessageBuilder.getJsonSystemMessageOnGroupCreate(creatorId)
        // This message is stamped with the raw device clock from System.currentTimeMillis, not an
        // adjusted time.
        MessageRepo.get().createSystemMessageWithNoTimeShifting(
            callId,
            groupId,
            systemMsg,
            System.currentTimeMillis(),
            1.toShort(),
            1
        )
        if (creatorId != PreferenceDataManager.getUserName()) {
            val notificationMessage =
                JsonMessageContentProvider.getReadableMessage(
                    systemMsg
                )
            Timber.a(
                "notificationMessage  %s",
                notificationMessage
            )
            dialerService.showGroupNotification(creatorId, notificationMessage, groupId)
        }

        // The id passed here is groupId with a suffix, so group "77" gives
        // "77web_socket_group_created". Members are joined with semicolons, so ["a","b"] gives
        // "a;b", and the group type is passed as text.
        dialerService.notifyGroupCreated(
            PreferenceDataManager.getUserName(),
            groupId + "web_socket_group_created",
            groupId,
            groupInfoBody.groupName,
            Util.join(";", groupInfoBody.groupMembers),
            1,
            groupInfoBody.groupType.toString() + "",
            1,
            groupResponse.timestamp
        )

        // The comparison ignores case, so an image value of "NULL" or "Null" also skips the
        // download, as does null or an empty string.
        if(!TextUtils.isEmpty(groupImage) && !groupImage.equals("null",true)) {
            Timber.d("GroupImageUtil jpg downloading image  ---")
            GroupImageDownloader.downloadE2eGroupImage(groupId)
        }

        Timber.a("New Group Created %s", groupId)
        // The sender key is distributed only after the group, message, notification and image
        // steps have run.
        E2EGroupSenderKeyUtil.sendToAllGroupUsers(groupId)
    }
}
