/*
 * Wraps ARouter behind a lazily created singleton. The static methods pass configuration calls
 * straight to ARouter. build turns a module path into a full URI, and the instance methods hand
 * postcards and services to ARouter.getInstance(). init must run with the Application before the
 * other calls, as ARouter requires.
 */
package com.ixrivan.moblie.router.utils;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.template.ILogger;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.concurrent.ThreadPoolExecutor;

public class MyRouter {

    private volatile static MyRouter instance;
    private volatile static ARouter aRouterInstance = null;

    private MyRouter() {

    }

    public static  void init(Application application){
        ARouter.init(application);
    }

    /**
     * Each call refreshes the cached ARouter instance that inject and destroy use, then creates
     * this wrapper once, using double-checked locking on the volatile field.
     */
    public static MyRouter getInstance() {
        aRouterInstance = ARouter.getInstance();
        if (instance == null) {
            synchronized (MyRouter.class) {
                if (instance == null) {
                    instance = new MyRouter();
                }
            }
        }
        return instance;
    }

    public static synchronized void openDebug() {
        ARouter.openDebug();
    }

    public static boolean debuggable() {
        return ARouter.debuggable();
    }

    public static synchronized void openLog() {
        ARouter.openLog();
    }

    public static synchronized void printStackTrace() {
        ARouter.printStackTrace();
    }

    public static synchronized void setExecutor(ThreadPoolExecutor tpe) {
        ARouter.setExecutor(tpe);
    }

    public  synchronized void destroy() {
        aRouterInstance.destroy();
    }

    @Deprecated
    public static synchronized void enableAutoInject() {
        ARouter.enableAutoInject();
    }

    public static boolean canAutoInject() {
        return ARouter.canAutoInject();
    }

    @Deprecated
    public static void attachBaseContext() {
        ARouter.attachBaseContext();
    }

    public static synchronized void monitorMode() {
        ARouter.monitorMode();
    }

    public static boolean isMonitorMode() {
        return ARouter.isMonitorMode();
    }

    public static void setLogger(ILogger userLogger) {
        ARouter.setLogger(userLogger);
    }


    public void inject(Object thiz) {
        aRouterInstance.inject(thiz);
    }

    /**
     * Adds a fixed scheme-and-host prefix, so the path should start with a slash; for example,
     * "/main/main" becomes that prefix followed by "/main/main", and ARouter takes the route from
     * the URI's path part.
     */
    public Postcard build(String path) {
        return ARouter.getInstance().build(Uri.parse("boc://com.gxty.mobile"+path));
    }

    /**
     * Passes the URI on unchanged, without adding the prefix.
     */
    public Postcard build(Uri url) {
        return ARouter.getInstance().build(url);
    }

    public <T> T navigation(Class<? extends T> service) {
        return ARouter.getInstance().navigation(service);
    }

    public Object navigation(Context mContext, Postcard postcard, int requestCode, NavigationCallback callback) {
        return ARouter.getInstance().navigation(mContext, postcard, requestCode, callback);
    }

}
