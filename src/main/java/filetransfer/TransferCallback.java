package filetransfer;

/**
 * Told when a received file's download ends: the message's id, whether the file was saved, and
 * whether the message belongs to a group.
 */
public interface TransferCallback {
    void onDownloadComplete(String messageId, boolean success, boolean isGroup);

    /** The name the attachment download (ProfilePicUploadDownloadHelper) tells the same end by. */
    default void onTransferFinished(String messageId, boolean success, boolean isGroup) {
        onDownloadComplete(messageId, success, isGroup);
    }
}
