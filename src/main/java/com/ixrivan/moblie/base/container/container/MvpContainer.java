/*
 * A container view that owns a presenter. The presenter is created and started from the
 * constructor, then stopped and destroyed in onDestroy. Loading requests go to mBussActivity,
 * which is inherited from BussContainer.
 */
package com.ixrivan.moblie.base.container.container;

import android.content.Context;
import android.util.AttributeSet;

import com.ixrivan.moblie.base.rx.IBasicPresenter;
import com.ixrivan.moblie.base.rx.IBasicView;

/**
 * @desc 容器-mvp
 */
public abstract class MvpContainer<P extends IBasicPresenter> extends BussContainer implements IBasicView {
    private P mPresenter;

    public MvpContainer(Context context) {
        this(context, null);
    }

    public MvpContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MvpContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs during construction, so initPresenter executes before the subclass's own field
        // initializers and constructor body. The presenter cannot rely on subclass fields set
        // there.
        startPresenter();
    }

    /**
     * Destroy stops the presenter and then destroys it, which ends the streams bound to DESTROY.
     */
    @Override
    public void onDestroy() {
        stopPresenter();
        if (getPresenter() != null) {
            getPresenter().onDestory();
        }
    }

    protected abstract P initPresenter();

    /**
     * Created lazily and cached; a null from initPresenter is retried on each call.
     */
    public final P getPresenter() {
        if (mPresenter == null) {
            mPresenter = initPresenter();
        }
        return mPresenter;
    }

    public void startPresenter() {
        if (getPresenter() != null) {
            getPresenter().onStart();
        }
    }

    public void stopPresenter() {
        if (getPresenter() != null) {
            getPresenter().onStop();
        }
    }

    @Override
    public void showLoading() {
        mBussActivity.showLoading();
    }

    @Override
    public void closeLoading() {
        mBussActivity.closeLoading();

    }
}
