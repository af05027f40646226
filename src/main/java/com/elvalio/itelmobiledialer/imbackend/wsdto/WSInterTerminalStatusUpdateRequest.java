package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** Tells this user's other devices of a status or profile change. */
public class WSInterTerminalStatusUpdateRequest extends WSBaseRequest {
    @SerializedName("body")
    private WsInterTerminalMessageBody body;
    @SerializedName("nt")
    private String presenceNote;
    @SerializedName("avs")
    private String availability;
    @SerializedName("pup")
    private int profileUpdated;

    public WSInterTerminalStatusUpdateRequest() {
        super(49);
    }

    public WsInterTerminalMessageBody getBody() {
        return body;
    }

    public void setBody(WsInterTerminalMessageBody body) {
        this.body = body;
    }

    public String getPresenceNote() {
        return presenceNote;
    }

    public void setPresenceNote(String presenceNote) {
        this.presenceNote = presenceNote;
    }

    public String getAvailability() {
        return availability;
    }

    public void setAvailability(String availability) {
        this.availability = availability;
    }

    public int getProfileUpdated() {
        return profileUpdated;
    }

    public void setProfileUpdated(int profileUpdated) {
        this.profileUpdated = profileUpdated;
    }
}
