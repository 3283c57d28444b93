package com.ixrivan.moblie.base.baseapp.support;

import android.content.Intent;
import android.os.Bundle;

import com.ixrivan.moblie.base.baseapp.anim.FragmentAnimator;

/**
 * getSupportDelegate must return the same delegate every time, because SupportActivityDelegate
 * writes animator fields into it. onBackPress returning true stops further back handling.
 * onFragmentResult is called on the requesting fragment when its target calls setFragmentResult.
 */
public interface ISupportFragment {
    /**
     * user can custom it
     * 获取设置的全局动画
     *
     * @return FragmentAnimator
     */
    FragmentAnimator getFragmentAnimator();

    /**
     * dispatch activity`s onBackPress
     *
     * @return 处理后退
     */
    boolean onBackPress();

    /**
     * 进入和弹出动画
     *
     * @param savedInstanceState savedInstanceState
     */
    void onEnterAnimationEnd(Bundle savedInstanceState);

    /**
     * startFragmentForResult 的接口
     * {@link SupportFragment#startFragmentForResult(SupportFragment, int)}
     * fragment 回调方法
     *
     * @param request    请求码
     * @param resultCode 回调码
     * @param data       数据
     */
    void onFragmentResult(int request, int resultCode, Bundle data);

    /**
     * backward compatible
     * activity 后退返回处理
     *
     * @param requestCode Activity.requestCode
     * @param resultCode  Activity.resultCode
     * @param data        Activity.data
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 创建基础动画
     *
     * @return 基础动画
     */
    FragmentAnimator onCreateFragmentAnimator();

    /**
     * call it at {@link Fragment#onAttach(Context)} and {@link Fragment#onCreate(Bundle)} like:
     * <p/>
     * {@link SupportFragmentDelegate#onAttach(Context)}
     * <p/>
     * {@link SupportFragmentDelegate#onCreate(Bundle)}
     * 建立 fragment 事务
     *
     * @return Return your SupportFragmentDelegate(values can be cached), example:
     * <p/>
     * return xxDelegate == null ? xxDelegate = new SupportFragmentDelegate(this) : xxDelegate;
     */
    SupportFragmentDelegate getSupportDelegate();

    /**
     * set fragment animations. (it control this fragment transactions animations)
     * {@link SupportFragment} can manager the fragment`s custom animation.
     * <p>
     * 构建 Fragment动画
     *
     * @param fragmentAnimator param
     */
    void setFragmentAnimator(FragmentAnimator fragmentAnimator);
}
