/*
 * Keeps the application context in a static field when the platform creates this FileProvider, and
 * exposes static helpers for the package name and the app's internal, external and shared-storage
 * directories.
 */
package com.ixrivan.moblie.provider;

import android.content.Context;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;

public class MyFileProvider extends FileProvider {

    /**
     * Set only in onCreate, so every getter that reads it must run after the provider has been
     * created; before that it is null.
     */
    private static volatile Context _context;

    @Override
    public boolean onCreate() {
        _context = getContext().getApplicationContext();
        return super.onCreate();
    }

    public static Context getAppContext() {
        return _context;
    }

    public static String getAuthority() {
        return _context.getPackageName();
    }

    public static File getInnerCacheDir() {
        return _context.getCacheDir();
    }

    public static File getInnerFileDir() {
        return _context.getFilesDir();
    }

    public static File getSDCardDir() {
        // Does not use the stored context, so it works before onCreate runs.
        return new File(Environment.getExternalStorageDirectory(), "gxty");
    }

    public static File getExternalCacheDir() {
        return _context.getExternalCacheDir();
    }

    public static File getExternalFilesDir(String dir) {
        return _context.getExternalFilesDir(dir);
    }
}
