/*
 * Holds per-service expiration timestamps that Gson fills from the JSON keys named in the
 * annotations, and says whether each outgoing service has expired. Each is*Expired method first
 * asks RCellApi.doNotSkip, which is false on a WiFi connection, and in that case reports not
 * expired. Otherwise it passes the matching string to checkExpiration, which parses it and
 * compares it with the current time.
 */
package com.solnetro.base.data.api.rcell;

import android.support.v4.media.SharedTextHelpers;

import com.google.gson.annotations.SerializedName;
import com.elvalio.logger.Timber;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class OutgoingService {

    /**
     * Raw expiration strings as received; none is parsed until one of the is*Expired methods reads
     * it.
     */
    @SerializedName("audio_call")
    private String audioCallExpiration;
    @SerializedName("file_upload")
    private String fileUploadExpiration;
    @SerializedName("text_message")
    private String textMessageExpiration;
    @SerializedName("video_call")
    private String videoCallExpiration;
    @SerializedName("voice_message")
    private String voiceMessageExpirationTime;

    /**
     * Returns true when the parsed time is at or before now. A string that does not match the
     * pattern, such as a plain word, throws ParseException and also returns true, so malformed
     * data counts as expired.
     */
    public boolean checkExpiration(String expire) {
        String s = SharedTextHelpers.C(expire, "");
        Date expireDate;
        // The pattern quotes Z, so it is matched as a literal character rather than parsed as a
        // zone, and the parse uses the formatter's default time zone.
        DateFormat cccc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        try {
            expireDate = cccc.parse(s);
            Timber.i("expireDate is %s", Long.valueOf(expireDate.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
            return true;
        }
        Date currentDate = Calendar.getInstance().getTime();
        // Equality counts as expired: with both times at 1000 ms the comparison 1000 <= 1000
        // yields true.
        return expireDate.getTime() <= currentDate.getTime();
    }

    public String getAudioCallExpiration() {
        return audioCallExpiration;
    }

    public String getFileUploadExpiration() {
        return fileUploadExpiration;
    }

    public String getTextMessageExpiration() {
        return textMessageExpiration;
    }

    public String getVideoCallExpiration() {
        return videoCallExpiration;
    }

    public String getVoiceMessageExpirationTime() {
        return voiceMessageExpirationTime;
    }

    /**
     * On WiFi doNotSkip returns false, so this method and its four sibling checks report not
     * expired without reading the stored value.
     */
    public boolean isAudioCallExpired() {
        if (RCellApi.doNotSkip()) {
            return checkExpiration(audioCallExpiration);
        }
        return false;
    }

    public boolean isFileUploadExpired() {

        if (RCellApi.doNotSkip()) {
            return checkExpiration(fileUploadExpiration);
        }
        return false;
    }

    public boolean isTextMessageExpired() {

        if (RCellApi.doNotSkip()) {
            return checkExpiration(textMessageExpiration);
        }
        return false;
    }

    public boolean isVideoCallExpired() {

        if (RCellApi.doNotSkip()) {
            return checkExpiration(videoCallExpiration);
        }
        return false;
    }

    public boolean isVoiceMessageExpired() {
        if (RCellApi.doNotSkip()) {
            return checkExpiration(voiceMessageExpirationTime);
        }
        return false;
    }

    public void setAudioCallExpiration(String audioCallExpiration) {
        this.audioCallExpiration = audioCallExpiration;
    }

    public void setFileUploadExpiration(String fileUploadExpiration) {
        this.fileUploadExpiration = fileUploadExpiration;
    }

    public void setTextMessageExpiration(String textMessageExpiration) {
        this.textMessageExpiration = textMessageExpiration;
    }

    public void setVideoCallExpiration(String videoCallExpiration) {
        this.videoCallExpiration = videoCallExpiration;
    }

    public void setVoiceMessageExpirationTime(String voiceMessageExpirationTime) {
        this.voiceMessageExpirationTime = voiceMessageExpirationTime;
    }
}
