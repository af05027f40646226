/*
 * Mutable chat settings that a caller fills in and then passes to the ChatController singleton
 * through apply. ChatController.newConfiguration hands one out with SMS chat on and every other
 * flag off.
 */
package com.elvalio.itelmobiledialer.util;

import android.text.TextUtils;

import app.common.constants.DialerSettings;
import app.common.constants.FeatureFlags;
import com.solnetro.base.data.db.entities.Group;
import com.solnetro.base.data.db.repo.GroupRepo;
import com.elvalio.itelmobiledialer.types.IMHistoryFetcherType;

public final class ChatConfiguration {

    public Group group;
    public String target;
    public boolean groupChat;
    public boolean smsChat;
    public boolean encryptedChat;
    public boolean broadcastChat;

    public final void apply() {
        // The group is looked up only for a group chat with a non-empty target and no group yet,
        // so a group set by the caller is kept. It must be resolved before configure, which wraps
        // this group for group chats.
        if (!TextUtils.isEmpty(target) && groupChat && group == null) {
            group = GroupRepo.get().getGroupById(target);
        }
        // configure copies the flags, so changes made to this object afterwards need another apply
        // to reach the controller.
        ChatController.getInstance().configure(this);
    }

    public final void setEncryptedChat(final boolean encryptedChat) {

        final IMHistoryFetcherType type = DialerSettings.imHistoryFetcher;
        final boolean flag = FeatureFlags.enabled;
        this.encryptedChat = encryptedChat;
    }

    @Override
    public final String toString() {
        return "Configuration{" +
                "group=" + group +
                ", target='" + target + '\'' +
                ", isGroupChat=" + groupChat +
                ", isSMSChat=" + smsChat +
                ", isEncryptedChat=" + encryptedChat +
                ", isBroadcastChat=" + broadcastChat +
                '}';
    }
}
