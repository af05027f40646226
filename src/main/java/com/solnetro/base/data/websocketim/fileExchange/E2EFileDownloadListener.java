/*
 * Declares callbacks for a file download's success and failure, keyed by id and file name, and for
 * its numeric progress.
 */
package com.solnetro.base.data.websocketim.fileExchange;

public interface E2EFileDownloadListener {
    void onDownloadSuccessful(String id, String fileName);
    void onDownloadFailed(String id, String fileName);
    void onDownloadProgress(int progress, String position);
}
