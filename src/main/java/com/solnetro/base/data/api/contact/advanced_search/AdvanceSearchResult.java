/*
 * Holds the fields Gson parses from a contact-directory response: one level's id and name, a
 * last-level marker, the levels listed under it, its contacts, a contact total, a showOthers value
 * and a status code. Each field is matched to the JSON key named in its @SerializedName, and a key
 * missing from the response leaves that field null.
 */
package com.solnetro.base.data.api.contact.advanced_search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdvanceSearchResult {

    /**
     * The lists start as null rather than empty, so a response without contact or level keys
     * leaves them null and callers must check before iterating.
     */
    @Expose
    @SerializedName("contact")
    private List<Contact> contact = null;
    /**
     * isLastLevel and status are boxed Longs, so a missing key gives null, and unboxing that into
     * a long throws NullPointerException.
     */
    @Expose
    @SerializedName("isLastLevel")
    private Long isLastLevel;
    @Expose
    @SerializedName("level")
    private List<Level> level = null;
    @Expose
    @SerializedName("levelID")
    private String levelID;
    @Expose
    @SerializedName("levelName")
    private String levelName;
    @Expose
    @SerializedName("showOthers")
    private String showOthers;
    @Expose
    @SerializedName("status")
    private Long status;
    /**
     * The contact total arrives as a String, not a number, and must be parsed before any
     * arithmetic.
     */
    @Expose
    @SerializedName("totalNumberOfContact")
    private String totalNumberOfContact;

    public List<Contact> getContact() {
        return contact;
    }

    public Long getIsLastLevel() {
        return isLastLevel;
    }

    public List<Level> getLevel() {
        return level;
    }

    public String getLevelID() {
        return levelID;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getShowOthers() {
        return showOthers;
    }

    public Long getStatus() {
        return status;
    }

    public String getTotalNumberOfContact() {
        return totalNumberOfContact;
    }

    public void setContact(List<Contact> contact) {
        this.contact = contact;
    }

    public void setIsLastLevel(Long isLastLevel) {
        this.isLastLevel = isLastLevel;
    }

    public void setLevel(List<Level> level) {
        this.level = level;
    }

    public void setLevelID(String levelID) {
        this.levelID = levelID;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setShowOthers(String showOthers) {
        this.showOthers = showOthers;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    public void setTotalNumberOfContact(String totalNumberOfContact) {
        this.totalNumberOfContact = totalNumberOfContact;
    }
    /**
     * Lists every field except showOthers. Contact items print through Contact.toString, and null
     * fields print as null.
     */
    @Override
    public String toString() {
        return "AdvanceSearchResult{" +
                "contact=" + contact +
                ", isLastLevel=" + isLastLevel +
                ", level=" + level +
                ", levelID='" + levelID + '\'' +
                ", levelName='" + levelName + '\'' +
                ", status=" + status +
                ", totalNumberOfContact='" + totalNumberOfContact + '\'' +
                '}';
    }
}
