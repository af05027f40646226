/*
 * Runs one group or message job chosen by action, with groupId as its only argument. Actions 0 to
 * 5 each do one repository or messaging step. Any other value syncs sender keys for the group,
 * fetching the group info first when the group is unknown locally.
 */
package com.elvalio.itelmobiledialer.util

import com.solnetro.base.data.db.repo.GroupRepo
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.util.Toaster
import com.elvalio.itelmobiledialer.imbackend.WebSocketManager
import com.elvalio.logger.Timber
import app.messaging.image.GroupImageDownloader
import java.util.ArrayList

public class GroupTask : Runnable {
    val action: Int
    val groupId: String?

    public constructor(grpId: String?, action0: Int) {
        groupId = grpId
        action = action0
    }

    public override fun run() {
        // Action 1 only shows groupId as toast text.
        if (action == 1) {
            Toaster.toast(groupId)
            return
        } else if (action == 2) {
            Timber.e("updateE2EMessageStatus updating")
            // Action 2 treats groupId as a message id, turning a status of -1 into 100, the same
            // step DeliveryStatusTask takes.
            if (MessageRepo.get().getDeliveryStatus(groupId) == -1) {
                MessageRepo.get().updateMessageDeliveryStatus(groupId, 100)
            }
        } else if (action == 3) GroupImageDownloader.downloadE2eGroupImage(groupId!!)
        else if (action == 4) {
            val groupData = GroupRepo.get().getGroupById(groupId!!)
            // Action 4 sends the sender key only while the user is a member. The member numbers
            // are copied into an ArrayList for sendToListedUsers.
            if (groupData != null && groupData.isMember) {
                val groupMemberList = GroupRepo.get().getGroupNumbers(groupId)
                val groupMemberArray = ArrayList<String>()

                for (ress in groupMemberList!!) {
                    groupMemberArray.add(ress)
                }

                E2EGroupSenderKeyUtil.sendToListedUsers(groupId, groupMemberArray)
                Timber.a("libsignal Sending Key to $groupMemberArray")
            }
        } else if (action == 5) {
            // Action 5 keeps the id in newGroupCreatedList for 10 seconds and blocks this thread
            // meanwhile. The catch also removes the id if the sleep is interrupted.
            WebSocketManager.newGroupCreatedList.add(groupId!!)
            try {
                Thread.sleep(10000L)
                WebSocketManager.newGroupCreatedList.remove(groupId)
            } catch (e: Exception) {
                Timber.f(e, "Error while waiting for group creation")
                WebSocketManager.newGroupCreatedList.remove(groupId)
            }
        } else if (action == 0) {
            MessageRepo.get().makeLastGroupCallStartedMessageSeen(groupId)

        } else {
            val groupData0 = GroupRepo.get().getGroupById(groupId!!)
            if (groupData0 == null) {
                // For an unknown group only the group info is fetched; a known group where the
                // user is not a member does nothing.
                ImMessageSender.getInstance().fetchGroupInfo(groupId, true)
            } else if (groupData0.isMember) {
                val groupMemberList = GroupRepo.get().getGroupNumbers(groupId)
                for (member in groupMemberList!!) {
                    try {
                        // A failed request for one member is printed and the loop moves on;
                        // flushSenderKeys runs once after all members.
                        E2EGroupSenderKeyUtil.requestSenderKey(member!!, groupId)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                ImMessageSender.getInstance().flushSenderKeys()
            }
        }
        return
    }
}
