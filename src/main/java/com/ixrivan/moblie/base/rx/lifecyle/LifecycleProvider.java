/*
 * Source of lifecycle events of type K, plus transformers that end Observable or Flowable streams
 * when any of the given events is emitted.
 */
package com.ixrivan.moblie.base.rx.lifecyle;

import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

public interface LifecycleProvider<K> {

    Observable<K> lifecycle();

    <T> ObservableTransformer<T, T> bindUntilEvent(K... event);

    <T> FlowableTransformer<T, T> bindUntilEventFlowable(K... events);
}
