/*
 * Wraps sync-and-restore content that Gson maps in two forms: a parsed SyncAndRestoreData under
 * "content" and a string under "msgData" held in dataEncrypted. A device id "dvID", a sequence
 * "sq" and a "bck" type come with them, and only some of these fields carry @Expose.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SyncAndRestoreDataWrapper {
    @Expose
    @SerializedName("content")
    private SyncAndRestoreData data;
    @SerializedName("msgData")
    @Expose
    private String dataEncrypted;
    @SerializedName("dvID")
    private Integer dvid;
    @SerializedName("sq")
    private Integer sequence;
    /**
     * backUpType defaults to 0 when "bck" is missing.
     */
    @Expose
    @SerializedName("bck")
    private Integer backUpType = 0;

    public final Integer getBackUpType() {
        return this.backUpType;
    }

    public final SyncAndRestoreData getData() {
        return this.data;
    }

    public final String getDataEncrypted() {
        return this.dataEncrypted;
    }

    public final Integer getDvid() {
        return this.dvid;
    }

    public final Integer getSequence() {
        return this.sequence;
    }

    public final void setBackUpType(final Integer backUpType) {
        this.backUpType = backUpType;
    }

    public final void setData(final SyncAndRestoreData data) {
        this.data = data;
    }

    public final void setDataEncrypted(final String dataEncrypted) {
        this.dataEncrypted = dataEncrypted;
    }

    public final void setDvid(final Integer dvid) {
        this.dvid = dvid;
    }

    public final void setSequence(final Integer sequence) {
        this.sequence = sequence;
    }
}
