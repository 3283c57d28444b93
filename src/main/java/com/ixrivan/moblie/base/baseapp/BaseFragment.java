package com.ixrivan.moblie.base.baseapp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gyf.barlibrary.ImmersionBar;
import com.ixrivan.moblie.base.baseapp.support.SupportFragment;

/**
 * Runs the page steps of IBaseFragmentPage in order: onCreateView, initBeforeView, then initView,
 * initData, initListener and requestData once the view exists.
 */
public abstract class BaseFragment extends SupportFragment implements IBaseFragmentPage {
    protected ImmersionBar mImmersionBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Created first, because onCreateView(inflater, container) already styles the title bar.
        if (isImmersionBarEnabled()) {
            mImmersionBar = ImmersionBar.with(this);
        }
        // The subclass's two-argument onCreateView builds the root, and initBeforeView gets it
        // before it is returned.
        View root = onCreateView(inflater, container);
        initBeforeView(root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        initListener();
        requestData();
        // Applied after the page steps, so bar settings they make on mImmersionBar take effect.
        if (mImmersionBar != null) {
            mImmersionBar.init();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when isImmersionBarEnabled returned false.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    /**
     * 是否可以使用沉浸式
     */
    protected boolean isImmersionBarEnabled() {
        // Return false in a subclass to skip the bar: mImmersionBar stays null, so init and
        // destroy are skipped.
        return true;
    }
}
