package filetransfer;

/** Stands for whoever follows a file upload's progress (the dialer service reports it on). */
public interface UploadProgressListener {
    /** How far the upload of id's file is, as "45%". */
    void updateUploadProgress(String id, String percentage);
}
