/*
 * ViewModel that picks, once at construction, which unseen-message caller ID query to observe, and
 * offers LiveData for burn timers and overdue burnable messages on request.
 */
package com.solnetro.base.im.theWindow.jetPack;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.solnetro.base.data.db.repo.BurnTimerRepo;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.other.helper_chat.ChatProperties;
import com.solnetro.base.other.helper_chat.Target;

public class ChatWindowSupportingViewModel extends ViewModel {

    LiveData unseenMessageCallerIds;

    public ChatWindowSupportingViewModel() {
        // Reads the static ChatProperties and Target values, so they must be set for the current
        // chat before this ViewModel is first created; later changes do not switch the query.
        boolean isGroupChat = ChatProperties.isGroupChat;
        boolean isEncrypted = ChatProperties.isEncryptedChat;

        if (isGroupChat) {
            unseenMessageCallerIds = MessageRepo.get().getUnseenMessageCallerIdByGroupId(Target.target, isEncrypted);
        } else {
            unseenMessageCallerIds = MessageRepo.get().getUnseenMessageCallerIdByNumber(Target.target, isEncrypted);
        }
    }


    public LiveData getAlreadyShouldBeBurntMessages(long timer) {
        return MessageRepo.get().getAlreadyShouldBeBurntMessages(timer);
    }

    public LiveData getLiveBurnData(String id) {
        return BurnTimerRepo.get().getLiveBurnTimer(id);
    }

    public LiveData getUnseenMessageCallerIds() {
        return unseenMessageCallerIds;
    }
}
