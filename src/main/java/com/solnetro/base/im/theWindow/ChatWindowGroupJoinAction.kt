/*
 * Joins the ongoing call of the current group chat. If that group's call is already running, its
 * call screen is reopened. Any other active call shows the call-limit dialog. For group chats the
 * group is loaded on Executor and joined on the UI thread when its member count is within
 * CallSettings.maxMembers; non-group chats do nothing.
 */
package com.solnetro.base.im.theWindow

import app.callback.UnitCallback
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.repo.GroupRepo
import com.solnetro.base.other.helper_chat.Group
import com.solnetro.base.util.Toaster
import com.elvalio.itelmobiledialer.call.CallSession
import com.elvalio.itelmobiledialer.dialogues.DialogActivity
import com.elvalio.itelmobiledialer.types.DialogType
import com.elvalio.itelmobiledialer.util.GroupCallJoiner
import app.common.constants.CallSettings

class ChatWindowGroupJoinAction(private val activity: ChatWindowActivity) : UnitCallback {
    override fun invoke() {
        // This is checked before hasCall, so being in this group's own call reopens that call
        // instead of reporting a limit.
        if (CallSession.getInstance().isGroupCallRunning(ChatWindowActivity.getGroupId(activity))) {
            CallSession.getInstance().openActivity(activity)
            return
        }

        if (CallSession.getInstance().hasCall()) {
            DialogActivity.show(activity, DialogType.CALL_LIMIT_EXCEED)
            return
        }

        if (ChatWindowActivity.isGroupChat(activity)) {
            Executor.ex {
                val group = Group(GroupRepo.get().getGroupById(ChatWindowActivity.getGroupId(activity)))
                activity.runOnUiThread {
                    // The count includes the user's own number and the creator's number, and
                    // equality with maxMembers still joins.
                    if (group.numberOfGroupMembersIncludingMyNumberAndCreatorsNumber.size <= CallSettings.maxMembers) {
                        GroupCallJoiner.joinGroupCall(activity, ChatWindowActivity.getGroupId(activity))
                    } else {
                        Toaster.toast("Joining to a group call with more than " + CallSettings.maxMembers + " member is not supported")
                    }
                }
            }
        }
    }
}
