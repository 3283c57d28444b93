/*
 * Lifecycle event identified by a string name, with shared constants for the events that
 * presenters send. Equality is by name, so a new instance with the same name matches a constant.
 */
package com.ixrivan.moblie.base.rx.lifecyle;

public class LifecyleEvent{
    private String event;

    public LifecyleEvent(String event) {
        this.event = event;
    }

    public static final LifecyleEvent START = new LifecyleEvent("start");

    public static final LifecyleEvent EMPTY = new LifecyleEvent("empty");

    public static final LifecyleEvent STOP = new LifecyleEvent("stop");

    public static final LifecyleEvent CANCEL = new LifecyleEvent("cancel");

    public static final LifecyleEvent DESTROY = new LifecyleEvent("destroy");


    public static final LifecyleEvent BGTASK_DESTROY = new LifecyleEvent("bgtask_destroy");    //用处理后台任务Presenter销毁的事件


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LifecyleEvent)) return false;

        LifecyleEvent that = (LifecyleEvent) o;

        if (event != null) {
            return event.equals(that.event);
        } else {
            return that.event == null;
        }
    }

    @Override
    public int hashCode() {
        return event != null ? event.hashCode() : 0;
    }
}
