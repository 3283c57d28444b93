/*
 * Event-bus message with one flag: DynamicView posts true when its comment popup opens and false
 * once the popup is dismissed.
 */
package com.ixrivan.moblie.buss.dynamic.event;

public class BottomBarEvent {
    private boolean hideBottomBar;

    public BottomBarEvent(boolean hideBottomBar) {
        this.hideBottomBar = hideBottomBar;
    }

    public boolean isHideBottomBar() {
        return hideBottomBar;
    }

    public void setHideBottomBar(boolean hideBottomBar) {
        this.hideBottomBar = hideBottomBar;
    }
}
