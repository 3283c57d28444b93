/*
 * Presenter contract: four lifecycle callbacks, plus sendEvent, which pushes any LifecyleEvent to
 * the presenter.
 */
package com.ixrivan.moblie.base.rx;

import com.ixrivan.moblie.base.rx.lifecyle.LifecyleEvent;

public interface IBasicPresenter {

    void onStart();

    void onStop();

    void onDestory();

    void onCancel();

    void sendEvent(LifecyleEvent event);
}
