package com.solnetro.base.data.db.entities;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * Room entity of the voice_mail table; the server's voice mail list is read into it with the keys
 * that VoiceMailModel names.
 */
@Entity(tableName = "voice_mail")
public class VoiceMail {
    @ColumnInfo(name = "FileURL")
    public String FileURL;

    @ColumnInfo(name = "Receiver")
    public String Receiver;

    @ColumnInfo(name = "ReadTimeStamp")
    public String ReadTimeStamp;

    @ColumnInfo(name = "status")
    public String status;

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "voiceMailID")
    public String voiceMailID;

    @SerializedName("Sender")
    @ColumnInfo(name = "Sender")
    private String sender;

    @SerializedName("ReceivedTimeStamp")
    @ColumnInfo(name = "ReceivedTimeStamp")
    private String receivedTimeStamp;

    @SerializedName("FileName")
    @ColumnInfo(name = "FileName")
    private String fileName;

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getReceivedTimeStamp() {
        return receivedTimeStamp;
    }

    public void setReceivedTimeStamp(String receivedTimeStamp) {
        this.receivedTimeStamp = receivedTimeStamp;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileURL() {
        return FileURL;
    }

    public String getReceiver() {
        return Receiver;
    }
}
