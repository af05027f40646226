/*
 * ViewModelProvider factory that stores the five chat arguments and hands them to a new
 * ChatWindowViewModel on each create call.
 */
package com.solnetro.base.im.theWindow.jetPack;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.solnetro.base.im.values.MessageType;

public class ChatWindowViewModelFactory implements ViewModelProvider.Factory {

    private final MessageType type;
    private final String target;

    private final boolean isGroup, isEncrypted;
    private final boolean isSMSChat;

    public ChatWindowViewModelFactory(MessageType type, String target, boolean isGroup, boolean isSMSChat, boolean isEncrypted) {
        this.type = type;
        this.target = target;
        this.isGroup = isGroup;
        this.isSMSChat = isSMSChat;
        this.isEncrypted = isEncrypted;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is not checked, so the unchecked cast holds only when ChatWindowViewModel is
        // the class requested.
        return (T) new ChatWindowViewModel(type, target, isGroup, isSMSChat, isEncrypted);
    }
}
