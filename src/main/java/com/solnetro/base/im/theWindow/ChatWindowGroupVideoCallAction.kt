/*
 * Starts a video call from the chat window. It refuses with a toast when the user is blocked and
 * with the call-limit dialog when a call already exists. One-to-one chats start call type 2. Group
 * chats load the group off the UI thread and start type 3 only when the member count is at most
 * CallSettings.maxMembers.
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
import app.common.constants.CallSettings
import app.res.StringRes

class ChatWindowGroupVideoCallAction(private val activity: ChatWindowActivity) : UnitCallback {
    override fun invoke() {
        if (ChatWindowActivity.isUserBlocked(activity)) {
            Toaster.toast(activity.getString(StringRes.unblock_user_to_make_calls))
            return
        }

        if (CallSession.getInstance().hasCall()) {
            DialogActivity.show(activity, DialogType.CALL_LIMIT_EXCEED)
            return
        }

        if (ChatWindowActivity.isGroupChat(activity)) {
            // Only the group lookup runs on Executor; the call start or the toast is handed back
            // through runOnUiThread.
            Executor.ex {
                val group = Group(GroupRepo.get().getGroupById(ChatWindowActivity.getGroupId(activity)))
                activity.runOnUiThread {
                    if (group.numberOfGroupMembersIncludingMyNumberAndCreatorsNumber.size <= CallSettings.maxMembers) {
                        ChatWindowActivity.startCallOfType(activity, 3)
                    } else {
                        Toaster.toast("Group video calling with more than " + CallSettings.maxMembers + " member is not supported")
                    }
                }
            }
        } else {
            ChatWindowActivity.startCallOfType(activity, 2)
        }
    }
}
