/*
 * Keeps per-activity fragment state for an ISupportActivity that must also be a FragmentActivity.
 * That state is the shared transition animator, the root container id set by bindRoot, a clickable
 * flag for touch blocking, and two result registries. Activity results are kept in a map keyed by
 * request code; fragment results are kept in a list, newest first, pairing each started target
 * fragment with its requester. onCreate must run before onPostCreate and onDestroy, because it
 * creates the DebugStackDelegate they use. onBackPressed offers the press to the activity, then
 * the top fragment, then the activity again, and only then finishes or falls back to the normal
 * back press.
 */
package com.ixrivan.moblie.base.baseapp.support;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentationMagician;
import android.view.MotionEvent;

import com.ixrivan.moblie.base.baseapp.anim.DefaultHorizontalAnimator;
import com.ixrivan.moblie.base.baseapp.anim.FragmentAnimator;
import com.ixrivan.moblie.utils.Fragmentation;
import com.ixrivan.moblie.utils.debug.DebugStackDelegate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class SupportActivityDelegate {
    /**
     * Same object as mActivity, seen through the support interface for its callbacks.
     */
    private ISupportActivity mSupport;
    private FragmentActivity mActivity;
    /**
     * 转场动画
     */
    private FragmentAnimator mFragmentAnimator;
    private DebugStackDelegate mDebugStackDelegate;
    /**
     * Maps a request code to the fragment that registered it; registering the same code again
     * replaces the earlier fragment.
     */
    private LinkedHashMap<Integer, ISupportFragment> mapForActivityResult = new LinkedHashMap<>();

    /**
     * Pending fragment-result registrations, newest at index 0 so the latest match for a target
     * wins.
     */
    private List<ResultDispatchBean> listForFragmentResult = new ArrayList<>();

    private static class ResultDispatchBean {
        private ISupportFragment requestFragment;
        private ISupportFragment targetFragment;
        private int requestcode;
    }

    /**
     * Container id that started fragments are added to; it stays -1 until bindRoot is called.
     */
    private int rootLayoutId = -1;

    /**
     * 一进入。设置事件可以点击
     */
    boolean mFragmentClickable = true;

    SupportActivityDelegate(ISupportActivity support) {
        // The cast below needs a FragmentActivity, so any other type fails here at construction
        // with a RuntimeException.
        if (!(support instanceof FragmentActivity)) {
            throw new RuntimeException("Must extends FragmentActivity/AppCompatActivity");
        }
        this.mSupport = support;
        this.mActivity = (FragmentActivity) support;
    }

    /**
     * {@link android.app.Activity#startActivityForResult(Intent, int)}
     * <p>
     * {@link android.app.Activity#onActivityResult(int, int, Intent)}
     * 注册Activity。 传递到Activity。
     * 从而回传activity
     *
     * @param requestCode 请求码
     */
    void registerActivityForResult(ISupportFragment fragment, int requestCode) {
        mapForActivityResult.put(requestCode, fragment);
    }

    void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        // remove makes each registration deliver only once; a result for an unregistered code is
        // dropped.
        ISupportFragment fragmet = mapForActivityResult.remove(requestCode);
        if (fragmet != null) fragmet.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 注册 fragment
     *
     * @param target      目标 fragment
     * @param request     请求 fragment
     * @param requestcode 请求码
     */
    void regsiterFragmentForResult(ISupportFragment target, ISupportFragment request, int requestcode) {
        ResultDispatchBean bean = new ResultDispatchBean();
        bean.targetFragment = target;
        bean.requestFragment = request;
        bean.requestcode = requestcode;
        // Inserting at the head lets dispatch reach the newest registration for a target first.
        listForFragmentResult.add(0, bean);
    }

    /**
     * 重回数据
     *
     * @param fragment   topFragment
     * @param resultcode 请求码
     * @param bundle     数据bundle
     */
    void dispatchFragmentResult(ISupportFragment fragment, int resultcode, Bundle bundle) {
        // Only the first (newest) bean matching the target is used, and it is removed, so each
        // registration delivers once and lets go of both fragments.
        if (listForFragmentResult.isEmpty()) return;

        Iterator<ResultDispatchBean> iterator = listForFragmentResult.iterator();
        while (iterator.hasNext()) {
            ResultDispatchBean bean = iterator.next();
            if (fragment == bean.targetFragment) {//寻找topFragment
                ISupportFragment request = bean.requestFragment;
                iterator.remove();
                // The bean is removed and the method returns right after the callback, so the
                // callback can register new results without upsetting this iteration.
                request.onFragmentResult(bean.requestcode, resultcode, bundle);
                return;
            }
        }
    }

    private FragmentManager getSupportFragmentManager() {
        return mActivity.getSupportFragmentManager();
    }

    /**
     * {@link Activity#onCreate(Bundle)}
     */
    void onCreate(@Nullable Bundle savedInstanceState) {
        mDebugStackDelegate = new DebugStackDelegate(mActivity);
        mDebugStackDelegate.onCreate(Fragmentation.getDefault().getMode());
        // The activity supplies the animator; if it returns null, getFragmentAnimator falls back
        // to a fresh horizontal default.
        mFragmentAnimator = mSupport.onCreateFragmentAnimator();
    }

    void onPostCreate(@Nullable Bundle savedInstanceState) {
        mDebugStackDelegate.onPostCreate(Fragmentation.getDefault().getMode());
    }

    void onDestroy() {
        mDebugStackDelegate.onDestroy();
    }

    void bindRoot(@IdRes int root) {
        this.rootLayoutId = root;
    }

    public int getRootLayoutId() {
        return rootLayoutId;
    }

    void onBackPressed() {
        // Any back press clears a touch block set through mFragmentClickable.
        if (!mFragmentClickable) {
            mFragmentClickable = true;
        }
        if (!mSupport.onBackPressedBefore()) {
            ISupportFragment topFragment = SupportHelper.getActiveFragment(getSupportFragmentManager());
            // activity 执行fragment 操作成功则不会往下执行
            if (topFragment == null || !topFragment.onBackPress()) {//没处理则交给单次退出
                // == 2  addToBackStack 为rootFragment中添加一个空Fragment添加。
                if (!mSupport.onBackPressAfter()) {
                    FragmentManager fm = mActivity.getSupportFragmentManager();
                    int count = fm.getBackStackEntryCount();
                    // Example: stack [emptyRoot, Home] finishes the activity, while [emptyRoot,
                    // Home, Detail] has count 3 and goes to superOnBackPressed. The name match
                    // here ignores case.
                    if (count == 2 && "emptyRoot".equalsIgnoreCase(fm.getBackStackEntryAt(0).getName())) {
                        ActivityCompat.finishAfterTransition(mActivity);
                    } else if (count == 1) {//关闭应用
                        // A stack with a single entry also finishes the activity.
                        ActivityCompat.finishAfterTransition(mActivity);
                    } else {
                        mSupport.superOnBackPressed();
                    }
                }
            }
        }
    }

    public FragmentAnimator getFragmentAnimator() {
        // Callers get a copy, so changing it leaves the shared animator alone.
        return mFragmentAnimator != null ? mFragmentAnimator.copy() : onCreateFragmentAnimator();
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        this.mFragmentAnimator = fragmentAnimator;

        // Pushes the new animator to every active ISupportFragment whose delegate follows the
        // activity (mAnimByActivity). Each one gets its own copy and notifies its anim helper when
        // it has one.
        List<Fragment> fragmentList = FragmentationMagician.getActiveFragments(getSupportFragmentManager());

        int size = fragmentList.size();
        for (int i = 0; i < size; i++) {
            Fragment fragment = fragmentList.get(i);
            if (fragment instanceof ISupportFragment) {
                ISupportFragment iF = (ISupportFragment) fragment;
                SupportFragmentDelegate delegate = iF.getSupportDelegate();
                if (delegate.mAnimByActivity) {
                    delegate.mFragmentAnimator = fragmentAnimator.copy();
                    if (delegate.mAnimHelper != null) {
                        delegate.mAnimHelper.notifyChanged(delegate.mFragmentAnimator);
                    }
                }
            }
        }
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    /**
     * {@link Activity#dispatchTouchEvent(MotionEvent)}
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // True only while mFragmentClickable is false; the flag starts true, so touches are not
        // blocked by default.
        return !mFragmentClickable;
    }
}
