/*
 * Keeps the live activities in creation order, oldest at index 0 and newest on top.
 * onActivityCreated pushes each activity and onActivityDestroyed removes it, so the stack changes
 * only through the lifecycle callbacks the application registers. The lookup and finish methods
 * only read the stack. Finishing only calls finish on an activity; its entry leaves the stack
 * later, when its destroy callback arrives.
 */
package com.ixrivan.moblie.base.baseapp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Stack of the app's open activities, fed by the application's lifecycle callbacks.
 */
public class ActivityManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Eager singleton: the private constructor leaves getAppManager as the only way to reach it.
     */
    private static final ActivityManager instance = new ActivityManager();
    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityManager() {
    }

    public static ActivityManager getAppManager() {
        return instance;
    }

    /**
     * The activity on top, the one last started.
     */
    public Activity currentActivity() {
        // Returns the most recently created activity not yet destroyed, or null when the stack is
        // empty.
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public void finishActivity(Class<?> cls) {
        // Loops over a copy, so a removal from activityStack during the loop cannot break the
        // iteration.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every activity above the newest one of the given class.
     */
    public void popToActivity(Class<?> cls) {
        int target = -1;
        // Keeps the last match. With A, B, A, C on the stack and cls A, target becomes 2 and only
        // C is finished.
        for (int i = 0; i < activityStack.size(); i++) {
            if (activityStack.get(i).getClass().equals(cls)) {
                target = i;
            }
        }
        // No activity of that class is on the stack, so nothing is finished.
        if (target < 0) {
            return;
        }
        // Walks down from the top to target + 1. The entries stay in the stack until their destroy
        // callbacks remove them.
        for (int i = activityStack.size() - 1; i > target; i--) {
            activityStack.get(i).finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityStack.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityStack.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
