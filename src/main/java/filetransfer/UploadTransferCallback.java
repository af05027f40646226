package filetransfer;

/**
 * Stands for whoever hears how a chat file upload or forward ends (the dialer service takes the
 * uploads that the screens ask for and hands itself on with the file).
 */
public interface UploadTransferCallback {
}
