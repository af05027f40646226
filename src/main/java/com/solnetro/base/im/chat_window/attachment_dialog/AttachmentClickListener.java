package com.solnetro.base.im.chat_window.attachment_dialog;

import android.os.Handler;
import android.view.View;

/**
 * Forwards a button click to the listener after a short delay; the number passed to
 * AttachmentActionTask selects the listener callback.
 */
public final class AttachmentClickListener implements View.OnClickListener {
    public final int action;
    public final Handler handler;
    public final ChatAttachmentPopupWindowActionListener listener;

    public AttachmentClickListener(Handler handler, ChatAttachmentPopupWindowActionListener listener, int action) {
        this.action = action;
        this.handler = handler;
        this.listener = listener;
    }

    /**
     * Each action is posted to run 100 ms later on the handler's thread, not inside onClick;
     * repeated clicks post repeated tasks.
     */
    @Override
    public final void onClick(View v) {
        // Button codes map to AttachmentActionTask codes: 0 to 3, 1 to 1, 2 to 2, 3 to 6, 4 to 0,
        // 5 to 5, any other to 4. Changing either numbering means updating both.
        switch (action) {
            case 0 -> {
                // send document
                handler.postDelayed(new AttachmentActionTask(this.listener, 3), 100L);
            }
            case 1 -> {
                // open camera
                handler.postDelayed(new AttachmentActionTask(this.listener, 1), 100L);
            }
            case 2 -> {
                // share from gallery
                handler.postDelayed(new AttachmentActionTask(this.listener, 2), 100L);
            }
            case 3 -> {
                // send audio
                handler.postDelayed(new AttachmentActionTask(this.listener, 6), 100L);
            }
            case 4 -> {
                // send location
                handler.postDelayed(new AttachmentActionTask(this.listener, 0), 100L);
            }
            case 5 -> {
                // share contact
                handler.postDelayed(new AttachmentActionTask(this.listener, 5), 100L);
            }
            // Code 6 is set by the popup when burn messages are enabled.
            default -> {
                // burn message
                handler.postDelayed(new AttachmentActionTask(this.listener, 4), 100L);
            }
        }
    }
}
