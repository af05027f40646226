package com.elvalio.api.fileApi.types;

/** Whether a FileRequest sends a file to the server or fetches one from it. */
public enum RequestType {
    UPLOAD,
    DOWNLOAD
}
