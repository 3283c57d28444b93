/*
 * Adds a presenter to BussActivity and drives it from the activity lifecycle. Resume starts it,
 * stop stops it and destroy destroys it, each after the superclass call. getPresenter creates the
 * presenter lazily through initPresenter. A null presenter makes every dispatch a no-op.
 */
package com.ixrivan.moblie.base.container;

import com.ixrivan.moblie.base.rx.IBasicPresenter;

/**
 * @desc 容器类-业务类+mvp生命周期适配
 */
public abstract class MvpBussActivity<T extends IBasicPresenter> extends BussActivity {
    private T mPresenter;

    @Override
    public void onResume() {
        super.onResume();
        dispatchPresentStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        dispatchPresentStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dispatchPresentDestory();
    }


    public void dispatchPresentStart() {
        T presenter = getPresenter();
        if (presenter != null) {
            presenter.onStart();
        }
    }

    public void dispatchPresentStop() {
        T presenter = getPresenter();
        if (presenter != null) {
            presenter.onStop();
        }
    }

    public void dispatchPresentDestory() {
        T presenter = getPresenter();
        if (presenter != null) {
            presenter.onDestory();
        }
    }
    /**
     * No lifecycle method here calls this; it runs only when a subclass invokes it.
     */
    public void dispatchPresentCancel() {
        T presenter = getPresenter();
        if (presenter != null) {
            presenter.onCancel();
        }
    }

    /**
     * A null from initPresenter is not cached, so initPresenter runs again on every call until it
     * returns a presenter.
     */
    public final T getPresenter() {
        if (mPresenter == null) {
            mPresenter = initPresenter();
        }
        return mPresenter;
    }
    protected abstract T initPresenter();
}
