package filetransfer;

import com.elvalio.itelmobiledialer.signalling.message.IMInfo;

/**
 * Stands for whoever hears how a chat file upload or forward ends (the dialer service takes the
 * uploads that the screens ask for and hands itself on with the file).
 */
public interface UploadTransferCallback {
    /**
     * The upload of callId's file ended: uploaded tells whether the server took it, and then
     * serverFileName names its copy. groupId is empty for one to one, where recipient is the
     * target; message is the IM the file stands for, null for a file the user picked (whose
     * caption goes with it); sendMode is the e2e mode; localFileName the uploaded file's own name.
     */
    void onUploadComplete(String callId, String groupId, String recipient, IMInfo message, String caption,
                          String serverFileName, String localFileName, int sendMode, boolean uploaded);
}
