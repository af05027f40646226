package com.solnetro.base.im.chatReaction;

/** One reaction shown under a message: its picture and how many gave it. */
public class ReactionView {
    public final int drawableId;
    public int count;

    public ReactionView(int drawableId, int count) {
        this.drawableId = drawableId;
        this.count = count;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public int getCount() {
        return count;
    }
}
