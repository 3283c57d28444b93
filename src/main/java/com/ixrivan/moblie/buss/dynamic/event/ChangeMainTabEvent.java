/*
 * Holds a single public int index, set by the constructor and writable afterward.
 */
package com.ixrivan.moblie.buss.dynamic.event;

public class ChangeMainTabEvent {

    public int targetIndex;

    public ChangeMainTabEvent(int targetIndex) {
        this.targetIndex = targetIndex;
    }
}
