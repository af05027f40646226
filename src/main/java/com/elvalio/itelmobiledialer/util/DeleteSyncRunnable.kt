/*
 * Runs one background job per instance, chosen by the kind code given to the constructor, and
 * casts the untyped target to the type that job expects. Kind 0 copies a stored burn timer into a
 * ChatController. Kind 1 marks a local group as left, or requests its info if the group is not
 * stored. Kind 2 sends a group-info fetch request, and kind 3 rewrites a stored location message
 * from a JSON body. Every other kind treats the target as a delete response and applies it to
 * messages, files and threads by its subject. A target whose type does not match the kind throws
 * ClassCastException out of run.
 */
package com.elvalio.itelmobiledialer.util

import com.solnetro.base.data.api.json.JsonMessageBuilder
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.entities.Group
import com.solnetro.base.data.db.repo.BurnTimerRepo
import com.solnetro.base.data.db.repo.GroupRepo
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.websocketim.fileExchange.FileExchangeUtil
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2ESendMsgResponse
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSGroupInfoFetchRequest
import com.elvalio.itelmobiledialer.imbackend.wsdto.WsDeleteResponse
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.ConcurrentMessageBody
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.ChatActionRunnable
import com.elvalio.logger.Timber
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * Callers pass raw integers, because the kind constants are private. For example, kind 2 with an
 * ObjectRef whose element is "42" sends a fetch request for group 42, while kind 7 falls through
 * to the delete handling.
 */
class DeleteSyncRunnable(private val target: Any, kind: Int) :
        Runnable {
    companion object {
        private const val SYNC_UPDATE = 0
        private const val UPDATE_MEMBER_STATUS = 1
        private const val UPDATE_GROUP_INFO = 2
        private const val HANDLE_LOCATION_MESSAGE = 3
    }

    private val kind: Int

    init {
        this.kind = kind
    }

    override fun run() {
        when (kind) {
            SYNC_UPDATE -> {
                // When no burn timer is stored for the controller's target, lastSentTime is reset
                // to 0 rather than left at its old value.
                val burnState = target as ChatController
                val burnTimer = BurnTimerRepo.get().getBurnTimerForTarget(burnState.target)
                burnState.lastSentTime = if (burnTimer != null) burnTimer.burnTimeMillis else 0L
            }
            UPDATE_MEMBER_STATUS -> {
                val response = target as WSE2ESendMsgResponse
                try {
                    // Any exception from the lookup, the fetch or the update is caught and only
                    // logged, so this kind never throws past run.
                    val group: Group? = GroupRepo.get().getGroupById(response.groupId)
                    if (group == null) {
                        // An unknown group cannot be marked locally, so its info is fetched
                        // instead, with the flag set to true.
                        ImMessageSender.getInstance().fetchGroupInfo(response.groupId, true)
                    } else {
                        // Clearing the number and the membership flag changes only the loaded
                        // object, and the update call that follows persists both.
                        group.number = ""
                        group.isMember = false
                        GroupRepo.get().update(group)
                    }
                } catch (e: Exception) {
                    Timber.e(e, "Failed to update group membership status %s")
                }
            }
            UPDATE_GROUP_INFO -> {
                // The element must be a String of decimal digits; a value such as "12a" makes
                // toLong throw NumberFormatException, which is not caught here.
                val groupId = (target as Ref.ObjectRef<*>).element as String
                val alwaysFetch = false
                Timber.d("Fetching Group Info for %s %s", groupId, alwaysFetch)
                val groupInfoFetchRequest = WSGroupInfoFetchRequest()
                groupInfoFetchRequest.groupId = groupId.toLong()
                ImMessageSender.getInstance().sendRequest(groupInfoFetchRequest)
            }
            HANDLE_LOCATION_MESSAGE -> {
                // The JSON getters throw JSONException when a key is missing or has the wrong
                // type. The body needs msgId and a concLoc object with lat, lng, live_location and
                // live.
                val body = target as JSONObject
                val msgId: String = body.getString("msgId")
                Timber.a("handleLocationMessage InterUserCommunicationBody : $msgId")

                val concurrentLocation: JSONObject = body.getJSONObject("concLoc")
                Timber.a("handleLocationMessage InterUserCommunicationBody :$concurrentLocation")
                val messageBody = ConcurrentMessageBody()
                messageBody.latitude = concurrentLocation.getDouble("lat")
                messageBody.longitude = concurrentLocation.getDouble("lng")
                messageBody.isLiveLocation = concurrentLocation.getBoolean("live_location")
                messageBody.setLiveLocationRunning(concurrentLocation.getBoolean("live"))
                val concurrentMessage = JsonMessageBuilder.getConcurrentMessage(messageBody)
                // The stored content for msgId is replaced by the JSON rebuilt from the location
                // fields, so any other fields of the old content are not kept.
                MessageRepo.get().updateMessageContent(msgId, concurrentMessage)
                Timber.a("handleLocationMessage Message updated successfully \uD83D\uDE01")
            }
            else -> {
                val deleteApiResponse = target as WsDeleteResponse
                // A subject that matches no branch is ignored, and a null body or a null
                // message_cid also does nothing.
                when (deleteApiResponse.subject) {
                    "deleteMessage" -> {
                        val data = deleteApiResponse.body
                        if (data != null) {
                            val msgCallId = data.message_cid
                            if (msgCallId != null) {
                                // The local file is removed before the message is hidden for this
                                // user only, while the message row itself stays stored.
                                FileExchangeUtil.deleteFileOfThisMessage(msgCallId)
                                MessageRepo.get().hideDeletedForMyselfMessages(listOf(msgCallId))
                            }
                        }
                    }
                    "deleteMessageForAll" -> {
                        val data = deleteApiResponse.body
                        if (data != null) {
                            val msgCallId = data.message_cid
                            if (msgCallId != null) {
                                FileExchangeUtil.deleteFileOfThisMessage(msgCallId)
                                // Unlike the deleteMessage branch, the message is marked as
                                // deleted for everyone rather than hidden.
                                MessageRepo.get().markAsDeleted(msgCallId)
                            }
                        }
                    }
                    "deleteMessageThread" -> {
                        val data = deleteApiResponse.body
                        if (data != null) {
                            val members = data.members
                            if (members != null) {
                                // True only when exactly one member is listed; this value is then
                                // passed to each per-member clear.
                                val isSingleConversation = members.size == 1
                                FileExchangeUtil.deleteFileOfThisThread(members, false)
                                MessageRepo.get().hideDeletedForMyselfThread(members, false)
                                for (member in members) {
                                    // Threads are hidden in every case, but their contents are
                                    // cleared only when keepTrace equals 1; a null keepTrace skips
                                    // clearing.
                                    if (data.keepTrace != null && data.keepTrace == 1) {
                                        MessageRepo.get().clearSingleChatByNumberWithEncryptionSupport(
                                            member,
                                            isSingleConversation,
                                            false
                                        )
                                    }
                                }
                            }
                            // Groups are handled independently of members, so one response can
                            // affect both direct threads and group threads.
                            val groups = data.groups
                            if (groups != null) {
                                val isSingleConversation = groups.size == 1
                                val groupIds: MutableList<String> = ArrayList()
                                for (id in groups) {
                                    // Each id goes through toLong before being turned back into
                                    // text. An id that cannot convert throws and stops the rest of
                                    // the thread handling.
                                    groupIds.add(id.toLong().toString() + "")
                                }
                                // Both calls are skipped for an empty groups list, so no empty
                                // list is passed on for file deletion or hiding.
                                if (!groupIds.isEmpty()) {
                                    FileExchangeUtil.deleteFileOfThisThread(groupIds, false)
                                }
                                if (!groupIds.isEmpty()) {
                                    MessageRepo.get().hideDeletedForMyselfThreadGroups(groupIds)
                                }
                                for (id in groups) {
                                    val groupId = id.toLong()
                                    // A group's chat is cleared only while checkIfMember reports 1
                                    // for it; for other groups the hiding step above is the only
                                    // effect.
                                    if (GroupRepo.get()
                                            .checkIfMember(groupId.toString() + "") == 1
                                    ) {
                                        MessageRepo.get()
                                            .clearGroupChatByGroupIdWithEncryptionSupport(groupId.toString(),
                                                isSingleConversation,
                                                false
                                            )
                                    }
                                }
                            }
                        }
                    }
                    "clearAllMessageThreads" -> Executor.ex(ChatActionRunnable(16))
                }
            }
        }
    }

}
