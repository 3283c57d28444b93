/*
 * Holds a BehaviorSubject of LifecyleEvent that sendEvent feeds and that both bind methods filter
 * through RxLifecycle. Because the subject replays its latest event to each new subscriber, a
 * stream bound to DESTROY after DESTROY was sent ends as soon as it subscribes.
 */
package com.ixrivan.moblie.base.rx.lifecyle;

import io.reactivex.BackpressureStrategy;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.BehaviorSubject;

public class RxLifecycleManager implements LifecycleProvider<LifecyleEvent>{

    private final BehaviorSubject<LifecyleEvent> lifecycleSubject = BehaviorSubject.create();



    @Override
    public Observable<LifecyleEvent> lifecycle() {
        return lifecycleSubject;
    }

    @Override
    public <T> FlowableTransformer<T, T> bindUntilEventFlowable(LifecyleEvent... event) {
        // The subject is converted with LATEST backpressure, so only the newest event waits when
        // the downstream cannot keep up.
        return RxLifecycle.bindUntilEvent(lifecycle().toFlowable(BackpressureStrategy.LATEST), event);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindUntilEvent(LifecyleEvent... event) {
        return RxLifecycle.bindUntilEvent(lifecycle(), event);
    }

    public void sendEvent(LifecyleEvent lifecyleEvent) {
        lifecycleSubject.onNext(lifecyleEvent);
    }
}
