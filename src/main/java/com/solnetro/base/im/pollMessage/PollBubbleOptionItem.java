/*
 * Holds the display and vote state of one poll option: its name, vote index, percentage, target
 * ocid, and flags for whether a vote can be cast, has been cast, or can be undone. Instances come
 * from newBuilder(), the chained setters and build(), which copies the builder's values into a new
 * item. The item's own setters can still change it afterwards. PollBubbleOptionAdapter reads the
 * package-private fields directly when it binds rows and sends votes.
 */
package com.solnetro.base.im.pollMessage;

public class PollBubbleOptionItem {
    /**
     * Sent as the vote index when this option is cast.
     */
    int voteIndex;
    String optionName;
    /**
     * The adapter uses this flag both to pick the icon and to attach the cast click.
     */
    boolean isCastable;
    boolean isCasted;
    /**
     * When true, the adapter's undo click replaces any cast click on the row.
     */
    boolean isUndoAble;
    /**
     * Identifies where PollBubbleOptionAdapter sends vote and undo messages for this option.
     */
    String ocid;
    /**
     * Becomes the progress value of the row's bar.
     */
    int votePct;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getOcid() {
        return ocid;
    }

    public String getOptionName() {
        return optionName;
    }

    public int getVoteIndex() {
        return voteIndex;
    }

    public int getVotePct() {
        return votePct;
    }

    public boolean isCastable() {
        return isCastable;
    }

    public boolean isCasted() {
        return isCasted;
    }

    public boolean isUndoAble() {
        return isUndoAble;
    }

    public void setCastable(boolean castable) {
        isCastable = castable;
    }

    public void setCasted(boolean casted) {
        isCasted = casted;
    }

    public void setOcid(String ocid) {
        this.ocid = ocid;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public void setUndoAble(boolean undoAble) {
        isUndoAble = undoAble;
    }

    public void setVoteIndex(int voteIndex) {
        this.voteIndex = voteIndex;
    }

    public void setVotePct(int votePct) {
        this.votePct = votePct;
    }

    // builder class

    private PollBubbleOptionItem(Builder builder) {
        // Copies each builder field, so later builder changes do not reach an item that was
        // already built.
        optionName = builder.optionName;
        voteIndex = builder.voteIndex;
        isCastable = builder.isCastable;
        isCasted = builder.isCasted;
        isUndoAble = builder.isUndoAble;
        ocid = builder.ocid;
        votePct = builder.votePct;
    }

    /**
     * Any value left unset builds as null, 0 or false.
     */
    public static final class Builder {
        private String optionName;
        private int voteIndex;
        private boolean isCastable;
        private boolean isCasted;
        private boolean isUndoAble;
        private String ocid;
        private int votePct;

        /**
         * Private, so newBuilder() is the only way to get a builder.
         */
        private Builder() {
        }

        public Builder setOptionName(String optionName) {
            this.optionName = optionName;
            return this;
        }


        public Builder setVoteIndex(int voteIndex) {
            this.voteIndex = voteIndex;
            return this;
        }


        public Builder setIsCastable(boolean isCastable) {
            this.isCastable = isCastable;
            return this;
        }


        public Builder setIsCasted(boolean isCasted) {
            this.isCasted = isCasted;
            return this;
        }


        public Builder setIsUndoAble(boolean isUndoAble) {
            this.isUndoAble = isUndoAble;
            return this;
        }


        public Builder setOcid(String ocid) {
            this.ocid = ocid;
            return this;
        }

        public Builder setVotePct(int votePct) {
            this.votePct = votePct;
            return this;
        }

        /**
         * The builder can be reused; each call makes a separate item from its current values.
         */
        public PollBubbleOptionItem build() {
            return new PollBubbleOptionItem(this);
        }
    }
}
