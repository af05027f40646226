/*
 * Holds group data in two forms, a string under "egcnt" and a GroupsContainer under "gcnt",
 * together with an int "gt" and a sequence "sq". The first three fields carry @Expose.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SyncGroupNameContainer {
    @Expose
    @SerializedName("egcnt")
    private String gcString;
    @Expose
    @SerializedName("gcnt")
    private GroupsContainer groupsContainer;

    /**
     * groupTypes starts at 1, not 0, and a missing "gt" key keeps that 1. As a primitive int it is
     * always written.
     */
    @Expose
    @SerializedName("gt")
    private int groupTypes = 1;
    @SerializedName("sq")
    private Integer sequence;

    public final String getGcString() {
        return this.gcString;
    }

    public final int getGroupTypes() {
        return this.groupTypes;
    }

    public final GroupsContainer getGroupsContainer() {
        return this.groupsContainer;
    }

    public final Integer getSequence() {
        return this.sequence;
    }

    public final void setGcString(final String gcString) {
        this.gcString = gcString;
    }

    public final void setGroupTypes(final int groupTypes) {
        this.groupTypes = groupTypes;
    }

    public final void setGroupsContainer(final GroupsContainer groupsContainer) {
        this.groupsContainer = groupsContainer;
    }

    public final void setSequence(final Integer sequence) {
        this.sequence = sequence;
    }
}
