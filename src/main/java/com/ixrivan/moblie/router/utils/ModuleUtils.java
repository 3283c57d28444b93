/*
 * Forwards activity results to fragments. generatecode records a fragment and its host activity
 * under a request code. The host activity passes its results to onActivityResult here, which
 * removes the newest matching record and calls that fragment's onActivityResult.
 */
package com.ixrivan.moblie.router.utils;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

public class ModuleUtils {

    /**用于活动Activity ,fragment 间通信的引用*/
    private static ArrayList<DispatchItem> referenceArrayList = new ArrayList<>();

    private static class DispatchItem {
        private SoftReference<Activity> activity;
        private SoftReference<Fragment> fragment;
        int resquestCode;
    }

    /**
     * 类似 {@link Activity#startActivityForResult(Intent, int)}的转发请求码
     * 给一个静态的方法链接 fragment.startActivityForResult，再次{@link #onActivityResult(Activity, int, int, Intent)}分发
     *
     * @page 原型{@link Fragment#startActivityForResult(Intent, int)}
     * 采用软引用机制
     */
    public static int generatecode(final Fragment fragment, final int requestCode) {

        DispatchItem item = new DispatchItem();
        // Soft references let the activity and fragment be collected while a request is pending;
        // the activity is captured now and is null if the fragment is not attached.
        item.activity = new SoftReference<>(fragment != null ? fragment.getActivity() : null);
        item.fragment = new SoftReference<>(fragment);
        item.resquestCode = requestCode;
        referenceArrayList.add(item);
        // The code is returned unchanged; it is only recorded so a later result can be matched.
        return requestCode;

    }

    /**
     * @page 分发
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (referenceArrayList.isEmpty()) {
            return;
        }
        DispatchItem item = null;
        // The scan runs from the newest record, so if one activity registered the same code twice,
        // the latest registration is matched first.
        for (int i = referenceArrayList.size() - 1; i >= 0; i--) {
            DispatchItem curItem = referenceArrayList.get(i);

            Activity curActivity = curItem.activity != null ? curItem.activity.get() : null;
            // Falls back to the fragment's current activity when the stored activity was cleared
            // or never set.
            if (curActivity == null && curItem.fragment != null) {
                Fragment fragment = curItem.fragment.get();
                if (fragment != null) {
                    curActivity = fragment.getActivity();
                }
            }

            if (curActivity == activity && curItem.resquestCode == requestCode) {
                item = curItem;
                break;
            }

        }

        if (item != null) {
            referenceArrayList.remove(item);
            Fragment fragment = item.fragment == null ? null : item.fragment.get();
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }



}
