/*
 * Forwards clicks to one of three static press handlers of VoiceMessageTouchAndAnimationManager,
 * chosen by an event type set at construction, with the stored manager and the clicked view.
 */
package com.solnetro.base.im.chat_window.voiceRecordAnim;

import android.view.View;

public final class VoiceAnimationClickListener implements View.OnClickListener {
    public final int eventType;
    public final VoiceMessageTouchAndAnimationManager manager;

    public VoiceAnimationClickListener(VoiceMessageTouchAndAnimationManager manager,
                                       int eventType) {
        this.eventType = eventType;
        this.manager = manager;
    }


    @Override
    public final void onClick(View v) {
        // 0 starts the press, 1 ends it, and 2 or any other value, for example 3, cancels it.
        switch (eventType) {
            case 0:
                VoiceMessageTouchAndAnimationManager.onPressStart(manager, v);
                break;
            case 1:
                VoiceMessageTouchAndAnimationManager.onPressEnd(manager, v);
                break;
            case 2:
            default:
                VoiceMessageTouchAndAnimationManager.onPressCancel(manager, v);
                break;
        }
    }
}
