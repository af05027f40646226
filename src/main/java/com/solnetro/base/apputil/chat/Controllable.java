package com.solnetro.base.apputil.chat;

/**
 * A screen that its parts can ask to call, or to switch what the chat window's bottom area shows.
 */
public interface Controllable {

    enum RequestType {
        AUDIO_CALL,
        VIDEO_CALL,
        PAID_CALL,
        HideBottomFragments,
        ShowEmojiKeyboard,
        ShowStickers,
        ShowStaticStickers,
        ShowGif
    }

    void onControlRequest(RequestType requestType);
}
