package com.ixrivan.moblie.buss.farm.event;

/**
 * A comment was added; isDynamic tells the dynamic feed to reload.
 */
public class AddCommentEvent {
    /**
     * Set once in the constructor, so an event never changes after it is created.
     */
    private final boolean isDynamic;

    public AddCommentEvent(boolean isDynamic) {
        this.isDynamic = isDynamic;
    }

    public boolean isDynamic() {
        return isDynamic;
    }
}
