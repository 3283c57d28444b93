package com.ixrivan.moblie.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixrivan.moblie.MyApplication;

/**
 * Short toast from any thread; empty text shows nothing.
 */
public class SToast {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void showToast(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showToast(msg);
                }
            });
        }
    }
}
