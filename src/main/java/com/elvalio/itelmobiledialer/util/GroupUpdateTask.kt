/*
 * Applies a group change in one of three modes chosen by the constructor: admin changes (0),
 * member add or remove (1), or handing an Intent response to VoipSmsRequestUtil (2). Modes 0 and 1
 * update the Group row, build a JSON system message, and store it under a call ID made from the
 * group ID, a tag and the timestamp. Because of that ID, replaying the same update finds the
 * existing message and adds nothing. A group notification is shown only when the change came from
 * another user. Fields are lateinit and set by each constructor, so groupUpdateResponse exists
 * only in modes 0 and 1 and response only in mode 2.
 */
package com.elvalio.itelmobiledialer.util

import android.content.Context
import android.content.Intent
import android.util.Log
import app.dialer.tasks.SwitchTaskRunnable
import com.solnetro.base.apputil.Util
import com.solnetro.base.data.api.json.JsonMessageBuilder
import com.solnetro.base.data.api.json.JsonMessageContentProvider
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.entities.Group
import com.solnetro.base.data.db.repo.GroupRepo
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.data.util.ims.IMUtil.VoipSmsRequestUtil
import com.elvalio.itelmobiledialer.call.CallSession
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2EGroupUpdateResponse
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.logger.Timber

class GroupUpdateTask : Runnable {
    private lateinit var groupID: String
    private lateinit var notifyText: String
    private lateinit var context: Context
    private lateinit var groupUpdateResponse: WSE2EGroupUpdateResponse
    private lateinit var action: String
    private lateinit var source: String
    private var timestamp: Long = 0
    private var isImportant = false
    /**
     * Selects the branch in run; the first two constructors take the same parameter types in a
     * different order, so the order picks the mode.
     */
    private var type = 0
    private lateinit var response: Intent

    // Group admin add / remove update
    constructor(groupID: String, groupUpdateResponse: WSE2EGroupUpdateResponse, action: String, source: String, timestamp: Long, isImportant: Boolean, context: DialerService) {
        this.type = 0
        this.groupID = groupID
        this.groupUpdateResponse = groupUpdateResponse
        this.action = action
        this.source = source
        this.timestamp = timestamp
        this.isImportant = isImportant
        this.context = context
    }

    // Member Remove / Add Update
    constructor(groupID: String, groupUpdateResponse: WSE2EGroupUpdateResponse, isImportant: Boolean, action: String, source: String, context: DialerService, timestamp: Long) {
        this.type = 1
        this.groupID = groupID
        this.groupUpdateResponse = groupUpdateResponse
        this.isImportant = isImportant
        this.action = action
        this.source = source
        this.context = context
        this.timestamp = timestamp
    }

    // Intent response handled by VoipSmsRequestUtil
    constructor(groupID: String, intentResponse: Intent, isImportant: Boolean, action: String, timestamp: Long, source: String, context: Context) {
        this.type = 2
        this.groupID = groupID
        this.response = intentResponse
        this.isImportant = isImportant
        this.action = action
        this.timestamp = timestamp
        this.source = source
        this.context = context
    }

    override fun run() {
        when (type) {
            0 -> {
                val callID: String
                val jsonMessage: String
                // 1 when important, else 0; passed as the notify value of the system message.
                val isNotify = if (isImportant) 1 else 0

                val groupModel: Group?
                try {
                    // If the group is not stored, mode 0 updates nothing and creates no message.
                    groupModel = GroupRepo.get().getGroupById(groupID)
                    if (groupModel != null) {
                        val groupAdmins = groupUpdateResponse.body.groupAdmins
                        // Admins are joined with ";", for example ["a","b"] becomes "a;b".
                        val adminList = Util.join(";", groupAdmins)
                        groupModel.groupAdmins = adminList
                        GroupRepo.get().update(groupModel)

                        val changeList = groupUpdateResponse.body.changelist
                        // The last argument is true only when source equals "groupAddAdmin".
                        jsonMessage = JsonMessageBuilder.getJsonSystemMessageOnGroupAdminChanged(action, changeList, source == "groupAddAdmin")
                        // For example, groupID "g1" and timestamp 1700 give "g1admin_update_1700";
                        // a second run with the same values finds this message and skips creation
                        // and notification.
                        callID = groupID + "admin_update_" + timestamp
                        val messageModelID = MessageRepo.get().getMessageByCallId(callID)
                        if (messageModelID == null) {
                            MessageRepo.get().createSystemMessageWithNoTimeShifting(callID, groupID, jsonMessage, timestamp, 1.toShort(), isNotify)
                            // The notification is skipped when action equals the current user
                            // name, and action is also the name passed to it.
                            if (action != PreferenceDataManager.getUserName()) {
                                val readableMessage = JsonMessageContentProvider.getReadableMessage(jsonMessage)
                                Timber.a("notificationMessage  %s", readableMessage)
                                (context as DialerService).showGroupNotification(action, readableMessage, groupID)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception is only logged, so steps already done, such as the saved admin
                    // list, stay in place.
                    Timber.e(e)
                }
            }

            1 -> {
                // Declared outside the try so the second block can use the values read here.
                var group: Group? = null
                var members: List<String>? = null
                var oldGroupMember = ""
                var newGroupMember = ""
                try {
                    group = GroupRepo.get().getGroupById(groupID)
                    members = groupUpdateResponse.body.groupMembers
                    oldGroupMember = Util.join(";", members)
                    // Both strings are joined with ";" from body.groupMembers.
                    newGroupMember = Util.join(";", groupUpdateResponse.body.groupMembers)
                }
                catch (ex: Exception) {
                    Timber.d("Fatal/fatal OpenGroup Update %s", Log.getStackTraceString(ex))
                    // If reading the group or members fails, the run ends with no changes.
                    return
                }

                val isNotify = if (isImportant) 1 else 0
                try {
                    if (group == null) {
                        // An unknown group is created from the response; the value before isNotify
                        // is isNotify xor 1, so an important update passes 0 and 1.
                        GroupRepo.get().createOrUpdateGroup(
                            groupID, groupUpdateResponse.body.groupName, "",
                            oldGroupMember, newGroupMember, groupUpdateResponse.body.creator,
                            isNotify xor 1, isNotify
                        )
                        // Reloaded so the lines below work on the stored row.
                        group = GroupRepo.get().getGroupById(groupID)
                    }
                    group!!.isMember = members!!.contains(PreferenceDataManager.getUserName())
                    group.number = Util.join(";", members)
                    GroupRepo.get().update(group)

                    val jsonMessage =
                        if (action == "groupAddMember") {
                            val id = JsonMessageBuilder.getJsonSystemMessageOnGroupMemberAdd(source, groupUpdateResponse.body.changelist)
                            val changelist = groupUpdateResponse.body.changelist
                            CallSession.getInstance().handleGroupUpdate(groupID)
                            val hangupMap = ArrayList<String>()
                            hangupMap.addAll(changelist)

                            Executor.ex(SwitchTaskRunnable((context as DialerService), hangupMap, source, groupID))
                            id
                        }
                        else if(action == "groupRemoveMember") {
                            JsonMessageBuilder.getJsonSystemMessageOnGroupMemberRemove(source, groupUpdateResponse.body.changelist)
                        }
                        else {
                            JsonMessageBuilder.getJsonSystemMessageOnGroupMemberRemove(source, groupUpdateResponse.body.changelist)
                        }

                    val callID = groupID + "member_update_" + timestamp
                    val messageModelID = MessageRepo.get().getMessageByCallId(callID)
                    // A repeated update returns here, so it also skips the notification and the
                    // sender key step below.
                    if (messageModelID != null) return

                    MessageRepo.get().createSystemMessageWithNoTimeShifting(callID, groupID, jsonMessage, timestamp, 1.toShort(), isNotify)
                    // Unlike mode 0, this mode compares source, not action, with the current user
                    // name.
                    if (source != PreferenceDataManager.getUserName()) {
                        val readableMessage = JsonMessageContentProvider.getReadableMessage(jsonMessage)
                        Timber.a("notificationMessage  %s", readableMessage)
                        (context as DialerService).showGroupNotification(source, readableMessage, groupID)
                    }

                    // Uses type, else rType, else 0; only 61 makes the current user send its
                    // sender key to all members.
                    val intType = if(groupUpdateResponse.type != null) groupUpdateResponse.type else (if(groupUpdateResponse.rType != null) groupUpdateResponse.rType else 0)
                    if(intType == 61) {
                        E2EGroupSenderKeyUtil.sendToGroupUsers(groupID, members)
                    }

                } catch (e: Exception) {
                    Timber.d("Fatal/fatal OpenGroup Update %s", Log.getStackTraceString(e))
                }
            }

            // Mode 2 passes every stored field unchanged to VoipSmsRequestUtil.
            2 -> VoipSmsRequestUtil.handleResponse(groupID, response, isImportant, action, timestamp, source, context)
        }
    }
}
