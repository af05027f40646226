package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** What changed in this user's status or profile, told to the user's other devices. */
public class WSInterTerminalStatusUpdateRequest {
    @SerializedName("nt")
    private String presenceNote;
    @SerializedName("avs")
    private String availability;
    @SerializedName("pup")
    private int profileUpdated;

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
