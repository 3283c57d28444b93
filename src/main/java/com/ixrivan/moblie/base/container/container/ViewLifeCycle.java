/*
 * Declares the single onDestroy callback; MvpContainer implements it by stopping and then
 * destroying its presenter.
 */
package com.ixrivan.moblie.base.container.container;

public interface ViewLifeCycle {
    void onDestroy();
}
