/*
 * Records a newly created group and announces it. The steps run on the calling thread in a fixed
 * order: the group row is created or updated, a group-info fetch event is dispatched, and a create
 * system message is stored under callId. A notification is shown unless the local user is the
 * creator. The group sender key is then sent to memberList, and the group image download starts
 * last.
 */
package com.elvalio.itelmobiledialer.util

import com.solnetro.base.apputil.dialer.DialerEvent
import com.solnetro.base.apputil.dialer.DialerEventHook
import com.solnetro.base.apputil.eventlistener.GroupInfoFetchRequestData
import com.solnetro.base.data.api.json.JsonMessageBuilder
import com.solnetro.base.data.api.json.JsonMessageContentProvider
import com.solnetro.base.data.db.repo.GroupRepo
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.logger.Timber
import app.messaging.image.GroupImageDownloader

class GroupCreatedRunnable(
    private val groupId: String,
    private val groupName: String?,
    private val groupImage: String?,
    private val membersString: String,
    private val adminString: String,
    private val ownerName: String?,
    private val callId: String,
    private val creatorId: String?,
    private val dialerService: DialerService,
    private val memberList: List<String>?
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
            GroupInfoFetchRequestData(
                groupId
            )
        )

        val systemMsg =
            JsonMessageBuilder.getJsonSystemMessageOnGroupCreate(ownerName)
        // The message time comes from the adjusted clock in PreferenceDataManager, not from the
        // raw device clock.
        MessageRepo.get().createSystemMessageWithNoTimeShifting(
            callId,
            groupId,
            systemMsg,
            PreferenceDataManager.getAdjustedTime(),
            1.toShort(),
            1
        )

        // A null creatorId never equals the stored user name, so in that case the notification is
        // shown.
        if (PreferenceDataManager.getUserName() != creatorId) {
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

        // memberList must not be null. Otherwise the !! throws NullPointerException after the
        // group and its system message are already stored, and the image download is skipped.
        E2EGroupSenderKeyUtil.sendToListedUsers(groupId, memberList!!)

        GroupImageDownloader.downloadE2eGroupImage(groupId)

        Timber.a("New Group Created %s", groupId)
    }
}
