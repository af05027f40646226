package listeners;

import com.elvalio.api.fileApi.FileApiError;

/** Hears how a file download goes: its progress in percent, then its local path or its error. */
public interface DownloadCallback {
    void onDownloadFinished(String filePath);

    void onDownloadProgress(int progress);

    void onDownloadError(FileApiError error);
}
