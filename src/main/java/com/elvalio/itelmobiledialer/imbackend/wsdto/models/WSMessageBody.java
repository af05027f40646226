/*
 * Carries the body of one chat message as JSON through Gson, with each field bound to a key such
 * as "text", "ts" or "bts". Besides text, it holds file details (server and local paths, size,
 * caption, status and progress), encryption strings, quote references, an edit count and a nested
 * body under "concLoc". Every field has a plain getter and setter, and toString prints a short
 * summary.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto.models;

import com.google.gson.annotations.SerializedName;

public class WSMessageBody {

    /**
     * This is the only primitive field, so it can never be null. Every other field is boxed and
     * stays null until it is set or its key appears in parsed JSON.
     */
    @SerializedName("type")
    private int type;

    /**
     * Bound to the short key "bts". The value is stored and returned as given, with no unit
     * conversion in this class.
     */
    @SerializedName("bts")
    private Long burnTimeInMs;

    @SerializedName("text")
    private String text;

    @SerializedName("ts")
    private Long timestamp;

    @SerializedName("initializeVector")
    private String initializeVector;

    @SerializedName("encryptionKey")
    private String encryptionKey;

    @SerializedName("serverFilePath")
    private String serverFilePath;

    @SerializedName("localFilePath")
    private String localFilePath;

    @SerializedName("caption")
    private String caption;

    @SerializedName("length")
    private Long fileSize;

    /**
     * Bound to the same "gid" key as WSGroupID's group id, but typed as a String here rather than
     * a Long.
     */
    @SerializedName("gid")
    private String groupId;

    @SerializedName("originalFileName")
    private String originalFileName;

    @SerializedName("msgId")
    private String messageId;

    @SerializedName("ecnt")
    private Integer editCount;

    @SerializedName("filePath")
    private String filePath;

    @SerializedName("quoteFromUser")
    private String quoteFromUser;

    @SerializedName("e2eSenderKeyRedis")
    private Boolean redisSenderKey;

    @SerializedName("e2eSenderKey")
    private String senderkey;

    @SerializedName("raw")
    private Integer isRaw;

    @SerializedName("qcid")
    private String qcid;

    @SerializedName("qcid_data")
    private String quoteData;

    @SerializedName("fileStatus")
    private Integer fileStatus;

    @SerializedName("progress")
    private Double progress;

    /**
     * Nested object read from the "concLoc" key. It stays null unless that key is present or
     * setConcurrentMessage is called.
     */
    @SerializedName("concLoc")
    private ConcurrentMessageBody concurrentMessage;

    /**
     * Presets type to 5001. A body built in code, or parsed from JSON that has no "type" key,
     * therefore carries 5001 instead of the int default of 0.
     */
    public WSMessageBody() {
        this.type = 5001;
    }

    public final Long getBurnTimeInMs() {
        return this.burnTimeInMs;
    }

    public final String getCaption() {
        return this.caption;
    }

    public final ConcurrentMessageBody getConcurrentMessage() {
        return this.concurrentMessage;
    }

    public final Integer getEditCount() {
        return this.editCount;
    }

    public final String getEncryptionKey() {
        return this.encryptionKey;
    }

    public final String getFilePath() {
        return this.filePath;
    }

    public final Long getFileSize() {
        return this.fileSize;
    }

    public final Integer getFileStatus() {
        return this.fileStatus;
    }

    public final String getGroupId() {
        return this.groupId;
    }

    public final String getInitializeVector() {
        return this.initializeVector;
    }

    public final String getLocalFilePath() {
        return this.localFilePath;
    }

    public final String getMessageId() {
        return this.messageId;
    }

    public final String getOriginalFileName() {
        return this.originalFileName;
    }

    public final Double getProgress() {
        return this.progress;
    }

    public final String getQcid() {
        return this.qcid;
    }

    public final String getQuoteData() {
        return this.quoteData;
    }

    public final String getQuoteFromUser() {
        return this.quoteFromUser;
    }

    public final Boolean getRedisSenderKey() {
        return this.redisSenderKey;
    }

    public final String getSenderkey() {
        return this.senderkey;
    }

    public final String getServerFilePath() {
        return this.serverFilePath;
    }

    public final String getText() {
        return this.text;
    }

    public final Long getTimestamp() {
        return this.timestamp;
    }

    public final int getType() {
        return this.type;
    }

    /**
     * Returns the Integer stored under the "raw" key, which may be null; the matching setter is
     * setRaw.
     */
    public final Integer isRaw() {
        return this.isRaw;
    }

    public final void setBurnTimeInMs(Long burnTimeInMs) {
        this.burnTimeInMs = burnTimeInMs;
    }

    public final void setCaption(String caption) {
        this.caption = caption;
    }

    public final void setConcurrentMessage(ConcurrentMessageBody concurrentMessage) {
        this.concurrentMessage = concurrentMessage;
    }

    public final void setEditCount(Integer editCount) {
        this.editCount = editCount;
    }

    public final void setEncryptionKey(String encryptionKey) {
        this.encryptionKey = encryptionKey;
    }

    public final void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public final void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public final void setFileStatus(Integer fileStatus) {
        this.fileStatus = fileStatus;
    }

    public final void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public final void setInitializeVector(String initializeVector) {
        this.initializeVector = initializeVector;
    }

    public final void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public final void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public final void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }

    public final void setProgress(Double progress) {
        this.progress = progress;
    }

    public final void setQcid(String qcid) {
        this.qcid = qcid;
    }

    public final void setQuoteData(String quoteData) {
        this.quoteData = quoteData;
    }

    public final void setQuoteFromUser(String quoteFromUser) {
        this.quoteFromUser = quoteFromUser;
    }

    public final void setRaw(Integer isRaw) {
        this.isRaw = isRaw;
    }

    public final void setRedisSenderKey(Boolean redisSenderKey) {
        this.redisSenderKey = redisSenderKey;
    }

    public final void setSenderkey(String senderkey) {
        this.senderkey = senderkey;
    }

    public final void setServerFilePath(String serverFilePath) {
        this.serverFilePath = serverFilePath;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("WSMessageBody(type=");
        builder.append(this.type);
        builder.append(", text=");
        builder.append('\'');
        // A null text or size is printed as the word null. For example, type 5001, text "hi" and
        // no size give WSMessageBody(type=5001, text='hi', length='null').
        builder.append(this.text);
        builder.append('\'');
        builder.append(", length=");
        builder.append('\'');
        builder.append(this.fileSize);
        builder.append('\'');
        builder.append(')');
        return builder.toString();
    }
}
