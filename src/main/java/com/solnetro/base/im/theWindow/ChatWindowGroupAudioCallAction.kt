/*
 * Starts an audio call from the chat window. An existing call is refused with the call-limit
 * dialog. One-to-one chats start call type 1 directly. Group chats first load the group on
 * Executor, then start type 4 on the UI thread only if the member count fits
 * CallSettings.maxMembers.
 */
package com.solnetro.base.im.theWindow

import app.callback.UnitCallback
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.repo.GroupRepo
import com.solnetro.base.other.helper_chat.Group
import com.elvalio.itelmobiledialer.call.CallSession
import com.elvalio.itelmobiledialer.dialogues.DialogActivity
import com.elvalio.itelmobiledialer.types.DialogType
import app.common.constants.CallSettings

class ChatWindowGroupAudioCallAction(private val activity: ChatWindowActivity) : UnitCallback {
    override fun invoke() {
        if (CallSession.getInstance().hasCall()) {
            DialogActivity.show(activity, DialogType.CALL_LIMIT_EXCEED)
            return
        }

        if (ChatWindowActivity.isGroupChat(activity)) {
            Executor.ex {
                val group = GroupRepo.get().getGroupById(ChatWindowActivity.getGroupId(activity))
                val groupX = Group(group)
                activity.runOnUiThread {
                    // The limit is inclusive: with maxMembers of 8, a group of 8 members starts
                    // the call, while one of 9 gets the long toast.
                    if (groupX.numberOfGroupMembersIncludingMyNumberAndCreatorsNumber.size <= CallSettings.maxMembers) {
                        ChatWindowActivity.startCallOfType(activity, 4)
                    } else {
                        activity.toastLong(
                            String.format(
                                "Group audio calling with more than %d member is not supported",
                                CallSettings.maxMembers
                            )
                        )
                    }
                }
            }
        } else {
            ChatWindowActivity.startCallOfType(activity, 1)
        }
    }
}
