package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** The admins added to or removed from a group. */
public class WSGroupAdminBody {
    @SerializedName("ad")
    private java.util.ArrayList<String> admins = new java.util.ArrayList<>();

    public java.util.ArrayList<String> getAdmins() {
        return admins;
    }

    public void setAdmins(java.util.ArrayList<String> admins) {
        this.admins = admins;
    }
}
