/*
 * Presenter base that turns its lifecycle callbacks into LifecyleEvent values on a private
 * RxLifecycleManager. Subclasses bind Rx streams with bindUntilEvent, so each stream ends when one
 * of its chosen events is sent.
 */
package com.ixrivan.moblie.base.rx;

import com.ixrivan.moblie.base.rx.lifecyle.LifecyleEvent;
import com.ixrivan.moblie.base.rx.lifecyle.RxLifecycleManager;

import io.reactivex.FlowableTransformer;
import io.reactivex.ObservableTransformer;

public class RxPresenter implements IBasicPresenter {

    private RxLifecycleManager mRxLifecycleManager = new RxLifecycleManager();

    @Override
    public void onStart() {
        sendEvent(LifecyleEvent.START);
    }

    @Override
    public void onStop() {
        sendEvent(LifecyleEvent.STOP);
    }

    @Override
    public void onDestory() {
        sendEvent(LifecyleEvent.DESTROY);
    }

    @Override
    public void onCancel() {
        sendEvent(LifecyleEvent.CANCEL);
    }

    /**
     * With no events given, this falls back to DESTROY, so a plain bindUntilEvent() stream ends
     * when onDestory runs.
     */
    protected <T> ObservableTransformer<T, T> bindUntilEvent(LifecyleEvent... event) {
        if (event != null && event.length != 0) {
            return mRxLifecycleManager.bindUntilEvent(event);
        } else {
            return mRxLifecycleManager.bindUntilEvent(LifecyleEvent.DESTROY);
        }
    }

    public <T> FlowableTransformer<T, T> bindUntilEventFlowable(LifecyleEvent... event) {
        return mRxLifecycleManager.bindUntilEventFlowable(event);
    }

    @Override
    public void sendEvent(LifecyleEvent event) {
        mRxLifecycleManager.sendEvent(event);
        // After CANCEL or BGTASK_DESTROY, EMPTY is sent so that the manager's replayed latest
        // event becomes EMPTY. Streams bound later to those events are then not cut off at once.
        if (LifecyleEvent.CANCEL.equals(event) || LifecyleEvent.BGTASK_DESTROY.equals(event)) {    //取消或后台任务销毁后再发送EMPTY事件
            sendEvent(LifecyleEvent.EMPTY);
        }
    }

}
