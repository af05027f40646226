package com.solnetro.base.im.chat_window.attachment_dialog;

/** What the chat window does for each choice of the attachment pop-up. */
public interface ChatAttachmentPopupWindowActionListener {
    void onSendLocationClick();

    void onOpenCameraClick();

    void onShareFromGalleryClick();

    void onSendDocumentClick();

    void onBurnMessageClick();

    void onContactShareClick();

    void onSendAudioClick();
}
