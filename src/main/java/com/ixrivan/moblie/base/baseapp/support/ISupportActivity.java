package com.ixrivan.moblie.base.baseapp.support;

import com.ixrivan.moblie.base.baseapp.anim.FragmentAnimator;

/**
 * The implementer must also be a FragmentActivity, or the SupportActivityDelegate constructor
 * throws. Back press runs onBackPressedBefore, then the top fragment's onBackPress, then
 * onBackPressAfter, and only then finishes or calls superOnBackPressed.
 */
public interface ISupportActivity {
    /**
     * @return 动画并向FragmentDelegate中set
     */
    FragmentAnimator onCreateFragmentAnimator();

    /**
     * front fragment handle onBackPressedSupport first , if it return false , activity call back onBackPressed
     */
    boolean onBackPressedBefore();

    /**
     * call it at fragment`s onBackPress,  if it return false (mean fragment`s onBackPress return false)
     */
    boolean onBackPressAfter();

    /**
     * set activity backpress
     */
    void superOnBackPressed();

    /**
     * user can custom it
     * 获取设置的全局动画copy
     *
     * @return FragmentAnimator
     */
    FragmentAnimator getFragmentAnimator();

    /**
     * set activity animations. (it control fragment transactions animations)
     * over call support: {@link SupportFragment#onCreateFragmentAnimator()}
     * 构建 Fragment动画 get set
     */
    void setFragmentAnimator(FragmentAnimator animator);

    /**
     * call it at {@link Activity#onCreate(Bundle)} like:
     * <p/>
     * {@link SupportActivityDelegate#onCreate(Bundle)}
     *
     * @return Return your SupportActivityDelegate(values can be cached), example:
     * <p/>
     * return xxDelegate == null ? xxDelegate = new SupportActivityDelegate(this) : xxDelegate;
     */
    SupportActivityDelegate getSupportDelegate();
}
