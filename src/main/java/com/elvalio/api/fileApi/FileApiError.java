package com.elvalio.api.fileApi;

/** Why a file upload or download failed; the message says it. */
public class FileApiError extends Exception {
    public FileApiError(String message) {
        super(message);
    }
}
