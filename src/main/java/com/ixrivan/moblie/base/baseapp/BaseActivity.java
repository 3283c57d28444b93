/*
 * Base for activities that fixes the page setup order. onCreate optionally starts ImmersionBar
 * status-bar styling before super.onCreate, forces portrait, and then calls initContentView,
 * initView, initData, initListener and requestData in that order, which subclasses fill in. The
 * bar is created by initImmersionBar when isImmersionBarEnabled returns true, which is the
 * default, and onDestroy releases it.
 */
package com.ixrivan.moblie.base.baseapp;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;

import com.gyf.barlibrary.ImmersionBar;
import com.ixrivan.moblie.base.baseapp.support.SupportActivity;

public abstract class BaseActivity extends SupportActivity implements IBaseActivity {
    public ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        super.onCreate(savedInstanceState);
        setRequestedOrientation();
        initContentView();
        initView();
        initData();
        initListener();
        requestData();
    }

    /**
     * 设置屏幕方向朝向. 子类可重写该方法
     */
    protected void setRequestedOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        // Null when a subclass turns immersion off, because initImmersionBar is then never called.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        super.onDestroy();
    }


    /**
     * 是否可以使用沉浸式
     *
     * @return 是否可以使用沉浸式
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * 初始化沉浸式
     */
    public void initImmersionBar() {
        //在BaseActivity里初始化
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }
}
