package com.solnetro.base.im.chatReaction;

/** One reaction the user can give a message: its index among the reactions, its picture, and whether the user gave it. */
public class ReactionInput {
    private final int reactionIndex;
    private final int drawableId;
    private final boolean selected;

    public ReactionInput(int reactionIndex, int drawableId, boolean selected) {
        this.reactionIndex = reactionIndex;
        this.drawableId = drawableId;
        this.selected = selected;
    }

    public int getReactionIndex() {
        return reactionIndex;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public boolean isSelected() {
        return selected;
    }
}
