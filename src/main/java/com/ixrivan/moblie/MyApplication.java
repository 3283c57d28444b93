/*
 * Application entry point: on create it keeps itself in a static field, registers the shared
 * ActivityManager for activity lifecycle callbacks, turns on router logging and debug mode only in
 * debug builds, and then initialises MyRouter.
 */
package com.ixrivan.moblie;

import android.app.Application;
import android.content.Context;

import com.ixrivan.moblie.base.baseapp.ActivityManager;
import com.ixrivan.moblie.router.utils.MyRouter;

public class MyApplication extends Application {
    /**
     * Null until onCreate runs, so getInstance and getContext return null before that.
     */
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(ActivityManager.getAppManager());
        if (BuildConfig.DEBUG) {
            MyRouter.openLog();
            MyRouter.openDebug();
        }
        MyRouter.init(this);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public String getVersion() {
        return BuildConfig.VERSION_NAME;
    }
}
