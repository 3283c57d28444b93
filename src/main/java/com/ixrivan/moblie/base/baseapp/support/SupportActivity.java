/*
 * Activity host for fragment pages. It forwards its lifecycle, touch, back-press and
 * activity-result events to a SupportActivityDelegate, and it gets the fragment animator and root
 * container id from that delegate. Back presses are handled by the delegate alone;
 * superOnBackPressed gives the delegate a way to reach the platform's default back handling.
 * startFragment adds pages into the root container on top of an "emptyRoot" entry.
 */
package com.ixrivan.moblie.base.baseapp.support;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;

import com.ixrivan.moblie.base.baseapp.anim.FragmentAnimator;

/**
 * Activity side of the page stack; forwards to SupportActivityDelegate and starts root pages
 * above an "emptyRoot" entry.
 */
public class SupportActivity extends AppCompatActivity implements ISupportActivity {
    /**
     * Created together with the activity, before onCreate, so every forwarded call finds a
     * delegate.
     */
    final SupportActivityDelegate mDelegate = new SupportActivityDelegate(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDelegate.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mDelegate.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The delegate is torn down before the activity's own onDestroy runs.
        mDelegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // If the delegate consumes the event by returning true, normal view dispatch is skipped
        // entirely.
        return mDelegate.dispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // Does not call super; the platform default is reached only through superOnBackPressed.
        mDelegate.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to the delegate after the framework has handled it.
        mDelegate.dispatchActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onBackPressedBefore() {
        return false;
    }

    @Override
    public boolean onBackPressAfter() {
        return false;
    }

    @Override
    public void superOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return mDelegate.onCreateFragmentAnimator();
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return mDelegate.getFragmentAnimator();
    }

    @Override
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        mDelegate.setFragmentAnimator(fragmentAnimator);
    }

    @Override
    public SupportActivityDelegate getSupportDelegate() {
        return mDelegate;
    }

    public void bindRoot(@IdRes int root) {
        mDelegate.bindRoot(root);
    }

    public int getRootLayoutId() {
        return mDelegate.getRootLayoutId();
    }

    public void startFragment(Fragment fragment) {
        startFragment(fragment, 0);
    }

    /**
     * Adds the page into the root container above an "emptyRoot" back-stack entry, so popping the
     * last page finishes the activity instead of showing a blank host.
     */
    public void startFragment(Fragment fragment, int enterMode) {
        // Two separate commits, so the emptyRoot entry sits below the page on the back stack. Each
        // call pushes its own emptyRoot entry. commitAllowingStateLoss lets this run after state
        // is saved, but the transaction is not kept if state is restored.
        getSupportFragmentManager().beginTransaction()
                .add(getRootLayoutId(), new EmptyRootFragment(), "emptyRoot")
                .addToBackStack("emptyRoot")
                .commitAllowingStateLoss();
        // The class name is both the fragment tag and the back-stack name, so two pages of the
        // same class share one tag.
        String tag = fragment.getClass().getName();
        getSupportFragmentManager().beginTransaction()
                .add(getRootLayoutId(), fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }
}
