/*
 * Turns a fragment transaction's transit and enter flag into one of the current animator's four
 * resource ids and loads that animation. notifyChanged swaps the animator that later loads use.
 */
package com.ixrivan.moblie.base.baseapp.support;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ixrivan.moblie.base.baseapp.anim.FragmentAnimator;

/**
 * Loads the four animations of a fragment's current animator.
 */
class AnimatorHelper {
    private final Context mContext;
    private FragmentAnimator mAnimator;

    AnimatorHelper(Context context, FragmentAnimator animator) {
        mContext = context;
        mAnimator = animator;
    }

    void notifyChanged(FragmentAnimator animator) {
        mAnimator = animator;
    }

    /**
     * OPEN picks enter or exit, CLOSE picks popEnter or popExit, and any other transit picks none.
     * For example, CLOSE with enter false loads popExit.
     */
    Animation load(int transit, boolean enter) {
        int anim;
        if (transit == android.support.v4.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN) {
            anim = enter ? mAnimator.getEnter() : mAnimator.getExit();
        } else if (transit == android.support.v4.app.FragmentTransaction.TRANSIT_FRAGMENT_CLOSE) {
            anim = enter ? mAnimator.getPopEnter() : mAnimator.getPopExit();
        } else {
            anim = 0;
        }
        // An id of 0 gives null instead of a load call with an invalid resource.
        return anim == 0 ? null : AnimationUtils.loadAnimation(mContext, anim);
    }
}
