package com.ixrivan.moblie.base.container.container;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ixrivan.moblie.base.container.BussActivity;
import com.ixrivan.moblie.base.container.BussFragment;

/**
 * A page made of a view instead of a fragment. attach builds its content and runs initView,
 * initData and setListener, after the subclass's own fields are set.
 */
public abstract class BussContainer extends FrameLayout implements IContainer {
    protected BussFragment mBussFragment;
    protected BussActivity mBussActivity;
    protected Activity mActivity;

    public BussContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void attach(BussFragment fragment) {
        mBussFragment = fragment;
        mActivity = fragment.getActivity();
        // The fragment's activity must be a BussActivity, or this cast throws.
        mBussActivity = (BussActivity) mActivity;
        // Content is added before initView, so subclasses can look up its views there.
        addView(createContentView());
        initView();
        initData();
        setListener();
    }

    protected abstract View createContentView();

    protected void initView() {
    }

    protected void initData() {
    }

    protected void setListener() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    @Override
    public View getView() {
        // The container is its own page view, so ContainerPageAdapter adds it directly.
        return this;
    }

    @Override
    public void onDestroy() {
    }
}
