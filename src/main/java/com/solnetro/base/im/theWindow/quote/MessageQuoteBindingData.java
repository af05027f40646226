package com.solnetro.base.im.theWindow.quote;

/** What a quote strip shows of the quoted message: who wrote it, its text, and its file's preview. */
public class MessageQuoteBindingData {
    public final String name;
    public final String message;
    public final String filePath;
    /** View.VISIBLE or View.GONE for the file preview. */
    public final int previewVisibility;
    /** View.VISIBLE or View.GONE for the video mark on the preview. */
    public final int videoIconVisibility;

    public MessageQuoteBindingData(String name, String message, String filePath, int previewVisibility, int videoIconVisibility) {
        this.name = name;
        this.message = message;
        this.filePath = filePath;
        this.previewVisibility = previewVisibility;
        this.videoIconVisibility = videoIconVisibility;
    }
}
