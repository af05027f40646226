/*
 * Shows a toast on the chat settings screen for each LiveData value, picking the message by the
 * action fixed at construction: actions 0 and 1 read a Boolean, others a Long count.
 */
package com.elvalio.itelmobiledialer.ui.activity.settings_chats;

import androidx.lifecycle.Observer;

import app.res.StringRes;

public final class ChatClearObserver implements Observer {
    public final ChatSettingsActivity activity;
    public final int action;

    public ChatClearObserver(ChatSettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object it) {
        ChatSettingsActivity activity = this.activity;
        switch (this.action) {
            case 0: {
                // Null reads as false, so no toast.
                boolean isCleared = it != null && ((Boolean) it).booleanValue();
                if (isCleared) {
                    activity.toastShort(StringRes.cleared_all_single_chat_messages);
                }
                break;
            }
            case 1: {
                boolean isCleared = it != null && ((Boolean) it).booleanValue();
                if (isCleared) {
                    activity.toastShort(StringRes.cleared_all_group_chat_messages);
                }
                break;
            }
            default: {
                // Example: 3 toasts success, 0 toasts nothing-to-delete, -1 toasts nothing; null
                // becomes -1 yet still toasts nothing-to-delete, since the skip below checks the
                // raw value directly.
                long result = (it == null) ? -1L : ((Long) it).longValue();

                // Skip notification if value is -1
                if (it != null && ((Long) it).longValue() == -1L) {
                    break;
                }

                int message = (result > 0L) ? StringRes.successful : StringRes.nothingToDelete;
                activity.toastShort(message);
                break;
            }
        }
    }
}
