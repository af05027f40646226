package com.solnetro.base.data.api.json;

import com.google.gson.annotations.SerializedName;

/**
 * A file sent in a chat, the "message-data" of an "encrypted-file-message": where the file is on
 * the server and on this device, its size in bytes (length), the key and IV it is encrypted with,
 * its caption, its transfer status (JsonFileStatus) and, for a reply, the quoted message (qcid,
 * qcid_data, quoteFromUser). raw is 1 for a file sent as it is, without compression.
 */
public class JsonFileMessage extends JsonMessageData {
    @SerializedName("originalFileName")
    public String originalFileName;
    @SerializedName("serverFilePath")
    public String serverFilePath;
    @SerializedName("localFilePath")
    public String localFilePath;
    @SerializedName("length")
    public long length;
    @SerializedName("encryptionKey")
    public String encryptionKey;
    @SerializedName("initializeVector")
    public String initializeVector;
    @SerializedName("caption")
    public String caption;
    @SerializedName("fileStatus")
    public int fileStatus;
    @SerializedName("progress")
    public double progress;
    @SerializedName("raw")
    public int raw;
    @SerializedName("qcid")
    public String qcid;
    @SerializedName("qcid_data")
    public String qcid_data;
    @SerializedName("quoteFromUser")
    public String quoteFromUser;
    @SerializedName("mgid")
    public String mgid;

    @Override
    public String toString() {
        try {
            return JsonMessageBuilder.getE2EFileMessage(this);
        } catch (org.json.JSONException e) {
            return super.toString();
        }
    }
}
