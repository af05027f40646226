/*
 * Describes one file transfer for the HTTP layer: the target url, request type, headers and form
 * fields, the destination file of a download or the named files of an upload, a listener, and
 * optional encryption key material. Callers set the public fields directly. The getters expose the
 * fields, some under two names, and toString renders the whole request as a multi-line log block.
 * A random multipart boundary is fixed when the object is built.
 */
package com.elvalio.api.fileApi;

import com.elvalio.api.fileApi.types.RequestType;

import app.crypto.KeyIv;
import app.font.FileApiBase;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public final class FileRequest {
    public String url;
    public RequestType requestType;
    /**
     * This is a raw HashMap. getRequestHeaders views it as a String map and toString casts its
     * entries to String, so every key and value must be a String or those reads throw
     * ClassCastException.
     */
    public HashMap headers;
    public Map<String, String> formData;
    public File file;
    public FileApiBase listener;
    public boolean ktFile;
    /**
     * A non-null value marks the transfer as encrypted; toString reports this as
     * isEncryptedFileTransfer.
     */
    public KeyIv encryption;
    public HashMap<String, File> uploadingFiles;
    /** The boundary that the upload's multipart body is logged with. */
    public final String multipartBoundary = UUID.randomUUID().toString();

    public final String getMultipartBoundary() {
        return this.multipartBoundary;
    }

    /** The file that a download is written to. */
    public final File getOutputFile() {
        return this.file;
    }

    @SuppressWarnings("unchecked")
    public final Map<String, String> getRequestHeaders() {
        return (Map<String, String>) this.headers;
    }

    public final Map<String, String> getRequestFormData() {
        return this.formData;
    }

    /** The files of an upload, by form field name. */
    public final HashMap<String, File> getFiles() {
        return this.uploadingFiles;
    }

    public final boolean isKtFile() {
        return this.ktFile;
    }

    public final KeyIv getEncryptionKey() {
        return this.encryption;
    }

    public final File getFile() {
        return this.file;
    }

    /**
     * Builds a sibling path by appending ".encrypted" to the absolute path; for example,
     * /data/a.pdf becomes /data/a.pdf.encrypted. file must be non-null.
     */
    public final File getEncryptedFile() {
        return new File(this.file.getAbsolutePath() + ".encrypted");
    }

    public final Map getFormData() {
        return this.formData;
    }

    public final Map getHeaders() {
        return this.headers;
    }

    @Override
    public final String toString() {
        // The opening lines hold the url, the request type, the ktFile flag and whether encryption
        // is set.
        StringBuilder buf = new StringBuilder(this.url + "\nrequestType=" + this.requestType + "\n");
        buf.append("ktFile: " + this.ktFile + "\nisEncryptedFileTransfer: " + (this.encryption != null) + "\n");
        // Each section is printed only when its map is non-null, so an empty map still prints its
        // two banner lines with nothing between them.
        if (this.headers != null) {
            buf.append("******************* headers **************************\n");
            Iterator<String> headerKeys = this.headers.keySet().iterator();
            while (headerKeys.hasNext()) {
                String key = headerKeys.next();
                // Values are cast to String here, so a header value of any other type throws
                // ClassCastException while logging.
                buf.append(key).append(": ").append((String) this.headers.get(key)).append("\n");
            }
            buf.append("*********************************************************\n");
        }
        if (this.formData != null) {
            buf.append("******************* form data ******************************\n");
            Iterator<String> formDataKeys = this.formData.keySet().iterator();
            while (formDataKeys.hasNext()) {
                String key = formDataKeys.next();
                buf.append(key).append(": ").append((String) this.formData.get(key)).append("\n");
            }
            buf.append("*********************************************************\n");
        }
        if (this.uploadingFiles != null) {
            buf.append("******************** uploading files *******************************\n");
            Iterator<String> fileKeys = this.uploadingFiles.keySet().iterator();
            while (fileKeys.hasNext()) {
                String key = fileKeys.next();
                // Files are appended through File.toString, which gives the path as it was built,
                // not the absolute path.
                buf.append(key).append(": ").append(this.uploadingFiles.get(key)).append("\n");
            }
            buf.append("**********************************************************\n");
        }
        if (this.file != null) {
            // No newline is added after the destination path, so it ends the text.
            buf.append("Download dest file :").append(this.file.getAbsolutePath());
        }
        return buf.toString();
    }
}
