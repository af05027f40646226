/*
 * Factory that passes its stored caller id into a new MessageStatusDetailsViewModel. It ignores
 * the requested class and casts, so it only suits that ViewModel.
 */
package com.solnetro.base.im.chat_window.messageStatus;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class MessageStatusDetailsViewModelFactory implements ViewModelProvider.Factory {
    private final String callerId;

    public MessageStatusDetailsViewModelFactory(String callerId) {
        this.callerId = callerId;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> clazz) {
        return (T) new MessageStatusDetailsViewModel(callerId);
    }
}
