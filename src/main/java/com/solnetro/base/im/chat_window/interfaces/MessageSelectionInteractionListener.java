package com.solnetro.base.im.chat_window.interfaces;

/** Told each time a message is selected or deselected in a chat message list. */
public interface MessageSelectionInteractionListener {
    void onSelectOrDeselect(boolean selected);
}
