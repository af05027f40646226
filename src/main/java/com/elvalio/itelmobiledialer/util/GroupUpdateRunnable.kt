/*
 * Applies a group update from a WSE2EGroupUpdateResponse to the stored group. Type 0 handles a
 * name change, which may also carry an image; type 1 handles an image change and starts the image
 * download. After that, both build one system message whose call id is groupId +
 * "name_image_update_" + timestamp. They create it only if no message with that id exists, and
 * then notify through dialerService when the sender is not the current user. The public
 * constructor that is called sets type: the two take the same values, with notification in a
 * different position.
 */
package com.elvalio.itelmobiledialer.util

import android.text.TextUtils
import com.solnetro.base.data.api.json.JsonMessageBuilder
import com.solnetro.base.data.api.json.JsonMessageContentProvider
import com.solnetro.base.data.db.repo.GroupRepo
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2EGroupUpdateResponse
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.logger.Timber
import app.messaging.image.GroupImageDownloader

/**
 * The primary constructor is private, so type can only be 0 or 1, set by the secondary constructor
 * that was used.
 */
class GroupUpdateRunnable private constructor(
    groupId: String?,
    type: Int,
    wsE2EGroupUpdateResponse: WSE2EGroupUpdateResponse?,
    notification: Boolean,
    senderNumber: String?,
    timestamp: Long,
    dialerService: DialerService?
) : Runnable {
    @JvmField val groupId: String?
    @JvmField val type: Int
    @JvmField val wsE2EGroupUpdateResponse: WSE2EGroupUpdateResponse?
    @JvmField val notification: Boolean
    /**
     * Passed into the system-message builders. It is also compared with
     * PreferenceDataManager.getUserName() to decide whether to notify.
     */
    @JvmField val senderNumber: String?
    @JvmField val timestamp: Long
    /**
     * Dereferenced only when a notification must be shown, where a null value throws.
     */
    @JvmField val dialerService: DialerService?
    
    constructor(
        groupId: String?,
        wsE2EGroupUpdateResponse: WSE2EGroupUpdateResponse?,
        senderNumber: String?,
        timestamp: Long,
        notification: Boolean,
        dialerService: DialerService?
    ) : this(groupId, 0, wsE2EGroupUpdateResponse, notification, senderNumber, timestamp, dialerService) {
    }
    
    /**
     * Same values as the constructor above, with notification moved to third place. This ordering
     * gives type 1, the image update.
     */
    constructor(
        groupId: String?,
        wsE2EGroupUpdateResponse: WSE2EGroupUpdateResponse?,
        notification: Boolean,
        senderNumber: String?,
        timestamp: Long,
        dialerService: DialerService?
    ) : this(groupId, 1, wsE2EGroupUpdateResponse, notification, senderNumber, timestamp, dialerService) {
    }
    
    init {
        this.groupId = groupId
        this.type = type
        this.wsE2EGroupUpdateResponse = wsE2EGroupUpdateResponse
        this.notification = notification
        this.senderNumber = senderNumber
        this.timestamp = timestamp
        this.dialerService = dialerService
    }
    
    override fun run() {
        if (type == 0) {
            val group = GroupRepo.get().getGroupById(groupId)
            // An unknown group id ends the job with no update and no system message.
            if (group == null) return
            // A null or empty name skips the whole branch, including the system message. A null
            // response throws at the `!!`.
            if (!TextUtils.isEmpty(wsE2EGroupUpdateResponse!!.body.groupName)) {
                group.groupName = wsE2EGroupUpdateResponse.body.groupName
                try {
                    // A combined value carries the name and the image, split by a literal separator
                    if (group.groupName!!.contains("_:::*:::_")) {
                        val foundGroupArr =
                            group.groupName.split("_:::\\*:::_".toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()
                        group.groupName = foundGroupArr[0]
                        if ((TextUtils.isEmpty(group.groupImage) || group.groupImage == "0" ||
                                group.groupImage == "-1" || group.groupImage == "null") && foundGroupArr.size > 1
                        ) {
                            group.groupImage = foundGroupArr[1]
                        }
                    }
                } catch (ignored: Exception) {
                }
                // The group is saved even when the system message for this update already exists.
                GroupRepo.get().update(group)
                Timber.Forest.a("FoundGroupName %s", group.groupName)
                val systemMessage: String =
                    JsonMessageBuilder.getJsonSystemMessageOnGroupNameChange(
                        senderNumber,
                        group.groupName
                    )
                // Both types build the same id form. An update whose group and timestamp were
                // already recorded creates no second message and no second notification.
                val callIdSys = "" + groupId + "name_image_update_" + timestamp
                val messageObj = MessageRepo.get().getMessageByCallId(callIdSys)
                if (messageObj == null) {
                    MessageRepo.get().createSystemMessageWithNoTimeShifting(
                        callIdSys, groupId,
                        systemMessage, timestamp, 1.toShort(), if (notification) 1 else 0
                    )
                    // A notification follows only a newly created message and only when someone
                    // other than the current user sent it.
                    if (senderNumber != PreferenceDataManager.getUserName()) {
                        val notificationMessage =
                            JsonMessageContentProvider.getReadableMessage(systemMessage)
                        Timber.Forest.a("notificationMessage  %s", notificationMessage)
                        val number = senderNumber
                        dialerService!!.showGroupNotification(
                            number,
                            notificationMessage,
                            groupId
                        )
                    }
                }
            }
        } else {
            val group = GroupRepo.get().getGroupById(groupId)
            if (group == null) return
            // The image is replaced by whatever the response carries, with no check for empty
            // values.
            group.groupImage = wsE2EGroupUpdateResponse!!.body.groupImage
            GroupRepo.get().update(group)
            // The flag picks the download path: true uses the E2E image download and false the
            // plain one. Both take the response's groupID, not the groupId field.
            if (notification) {
                GroupImageDownloader.downloadE2eGroupImage(
                    wsE2EGroupUpdateResponse.groupID
                )
            } else {
                GroupImageDownloader.downloadGroupImage(
                    wsE2EGroupUpdateResponse.groupID
                )
            }
            
            val sys_body: String = JsonMessageBuilder.getJsonSystemMessageOnGroupImageChange(
                senderNumber
            )
            val callIdSys = "" + groupId + "name_image_update_" + timestamp
            val messageObj = MessageRepo.get().getMessageByCallId(callIdSys)
            if (messageObj == null) {
                MessageRepo.get().createSystemMessageWithNoTimeShifting(
                    callIdSys, groupId,
                    sys_body, timestamp, 1.toShort(), if (notification) 1 else 0
                )
                // The same rule as the name branch: notify only for a new message from another
                // user.
                if (senderNumber != PreferenceDataManager.getUserName()) {
                    val notificationMessage = JsonMessageContentProvider.getReadableMessage(sys_body)
                    Timber.Forest.a("notificationMessage  %s", notificationMessage)
                    val number = senderNumber
                    dialerService!!.showGroupNotification(
                        number,
                        notificationMessage,
                        groupId
                    )
                }
            }
        }
    }
}
