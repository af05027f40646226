package com.solnetro.base.data.api.json;

import com.google.gson.annotations.SerializedName;

/** A reaction to a message: who reacted, with which reaction (-1 takes it back), and when. */
public class JsonReactionMessage extends JsonMessageData {
    @SerializedName("reactedBy")
    public String reactedBy;
    @SerializedName("reactionIndex")
    public int reactionIndex;
    @SerializedName("reactionTime")
    public long reactionTime;

    public JsonReactionMessage(String reactedBy, int reactionIndex, long reactionTime) {
        this.reactedBy = reactedBy;
        this.reactionIndex = reactionIndex;
        this.reactionTime = reactionTime;
    }
}
