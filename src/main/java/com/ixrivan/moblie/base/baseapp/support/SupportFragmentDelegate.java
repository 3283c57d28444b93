package com.ixrivan.moblie.base.baseapp.support;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.animation.Animation;

import com.ixrivan.moblie.base.baseapp.anim.FragmentAnimator;

/**
 * Fragment side of the page stack: keeps the fragment's animator (the activity's unless the
 * fragment brings its own) and turns transactions into its animations.
 */
public class SupportFragmentDelegate {
    private final ISupportFragment mSupportF;
    private final Fragment mFragment;
    private ISupportActivity mSupport;
    private FragmentActivity mActivity;
    /**
     * True while the animator is the activity's, so SupportActivityDelegate may replace it.
     */
    boolean mAnimByActivity = true;
    FragmentAnimator mFragmentAnimator;
    AnimatorHelper mAnimHelper;

    public SupportFragmentDelegate(ISupportFragment support) {
        // Fails at construction when support is not a Fragment.
        if (!(support instanceof Fragment)) {
            throw new RuntimeException("Must extends Fragment");
        }
        mSupportF = support;
        mFragment = (Fragment) support;
    }

    public void onAttach(Context context) {
        // The host must implement ISupportActivity and also be a FragmentActivity, or the cast
        // below throws.
        if (!(context instanceof ISupportActivity)) {
            throw new RuntimeException(context.getClass().getSimpleName() + " must impl ISupportActivity!");
        }
        mSupport = (ISupportActivity) context;
        mActivity = (FragmentActivity) context;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Only the default onCreateFragmentAnimator sets mAnimByActivity back to true.
        mAnimByActivity = false;
        mFragmentAnimator = mSupportF.onCreateFragmentAnimator();
        // Needs onAttach to have run first, since mActivity is set there. The helper gets the
        // application context, not the activity.
        mAnimHelper = new AnimatorHelper(mActivity.getApplicationContext(), mFragmentAnimator);
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    }

    public void onDestroyView() {
    }

    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Null before onCreate, so no custom animation is given then.
        return mAnimHelper == null ? null : mAnimHelper.load(transit, enter);
    }

    /**
     * The default: a copy of the activity's animator, which the activity may later replace.
     */
    public FragmentAnimator onCreateFragmentAnimator() {
        mAnimByActivity = true;
        // Needs mSupport, which onAttach sets.
        return mSupport.getFragmentAnimator();
    }

    public FragmentAnimator getFragmentAnimator() {
        // Throws NullPointerException while mFragmentAnimator is null.
        return mFragmentAnimator.copy();
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        // Marks the animator as the fragment's own. A value set before onCreate is replaced there
        // by onCreateFragmentAnimator.
        mFragmentAnimator = fragmentAnimator;
        mAnimByActivity = false;
        if (mAnimHelper != null) {
            mAnimHelper.notifyChanged(fragmentAnimator);
        }
    }

    public FragmentActivity getActivity() {
        return mActivity;
    }

    public ISupportActivity getSupportActivity() {
        return mSupport;
    }
}
