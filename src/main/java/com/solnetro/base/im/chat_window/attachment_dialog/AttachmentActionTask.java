/*
 * Turns an action code into one call on the attachment popup's listener, so that callback can be
 * run later as a Runnable; AttachmentClickListener posts it this way after a short delay. These
 * codes differ from AttachmentClickListener's own button codes, which it translates before
 * building this task.
 */
package com.solnetro.base.im.chat_window.attachment_dialog;

public final class AttachmentActionTask implements Runnable
{
    public final int action;
    public final ChatAttachmentPopupWindowActionListener listener;

    public AttachmentActionTask(final ChatAttachmentPopupWindowActionListener listener, final int action)
    {
        this.action = action;
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        switch (action)
        {
            case 0:
                listener.onSendLocationClick();
                return;

            case 1:
                listener.onOpenCameraClick();
                return;

            case 2:
                listener.onShareFromGalleryClick();
                return;

            case 3:
                listener.onSendDocumentClick();
                return;

            case 4:
                listener.onBurnMessageClick();
                return;

            case 5:
                listener.onContactShareClick();
                return;

            // Code 6, and any other code above 5 or below 0, ends in the audio callback.
            default:
                listener.onSendAudioClick();
                break;
        }
    }
}
