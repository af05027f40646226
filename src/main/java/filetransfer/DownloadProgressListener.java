package filetransfer;

/** Told how far a file download has got, as a percentage text such as "42%". */
public interface DownloadProgressListener {
    void onProgress(String id, String percentage);
}
