package filetransfer;

/** Stands for whoever follows a file upload's progress (the dialer service reports it on). */
public interface UploadProgressListener {
}
