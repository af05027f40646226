package com.solnetro.base.other.helper_chat;

import android.text.TextUtils;

import com.solnetro.base.data.preference.PreferenceDataManager;

/**
 * The kind of the chat open in the chat window, whose target is Target.target. The window sets
 * these when it shows a chat and clears Target.target when it leaves.
 */
public final class ChatProperties {
    public static volatile boolean isGroupChat;
    public static volatile boolean isEncryptedChat;

    private ChatProperties() {
    }

    /**
     * Whether the chat window shows this chat now: the group of groupId when that is given, else
     * the one-to-one chat with number; encrypted is 1 for an encrypted chat and 0 for a plain one.
     */
    public static boolean isActive(String number, String groupId, int encrypted) {
        String open = Target.target;
        if (TextUtils.isEmpty(open) || isEncryptedChat != (encrypted == 1)) {
            return false;
        }
        if (!TextUtils.isEmpty(groupId)) {
            return isGroupChat && open.equals(groupId);
        }
        return !isGroupChat && number != null && open.equals(number);
    }

    /** The chat text size the user chose in the chat settings, an index from 0. */
    public static int getTextSize() {
        return PreferenceDataManager.getTextSize();
    }
}
