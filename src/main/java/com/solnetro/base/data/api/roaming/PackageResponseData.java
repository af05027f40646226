/*
 * Gson wrapper for a package list reply: the JSON key response fills the list of PackageItem
 * entries, and status fills an integer code.
 */
package com.solnetro.base.data.api.roaming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackageResponseData {
    /**
     * Stays null when the reply has no response key, so callers must check for null before
     * iterating.
     */
    @Expose
    @SerializedName("response")
    private List<PackageItem> response = null;
    /**
     * Boxed, so a reply without a status key leaves it null rather than 0.
     */
    @Expose
    @SerializedName("status")
    private Integer status;

    public List<PackageItem> getResponse() {
        return response;
    }

    public void setResponse(List<PackageItem> response) {
        this.response = response;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
