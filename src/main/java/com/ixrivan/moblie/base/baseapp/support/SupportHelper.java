/*
 * Returns the page the user sees. It scans the active fragments from the newest to the oldest and
 * picks the first ISupportFragment that is added, not hidden and not an EmptyRootFragment
 * placeholder.
 */
package com.ixrivan.moblie.base.baseapp.support;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentationMagician;

import java.util.List;

/**
 * Finds the page the user sees: the last added, visible ISupportFragment.
 */
public class SupportHelper {
    public static ISupportFragment getActiveFragment(FragmentManager fragmentManager) {
        List<Fragment> fragments = FragmentationMagician.getActiveFragments(fragmentManager);
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof ISupportFragment && fragment.isAdded() && !fragment.isHidden()
                    && !(fragment instanceof EmptyRootFragment)) {
                return (ISupportFragment) fragment;
            }
        }
        // Reached when the list is empty or no fragment passes every check.
        return null;
    }
}
