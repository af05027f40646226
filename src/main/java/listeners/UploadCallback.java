package listeners;

import com.elvalio.api.fileApi.FileApiError;

/** Hears how a file upload goes: its progress in percent, then the server's file name or its error. */
public interface UploadCallback {
    void onUploadFinished(String fileName);

    void onUploadProgress(int progress);

    void onUploadError(FileApiError error);
}
