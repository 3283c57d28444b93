/*
 * Builds transformers that complete an Observable or Flowable as soon as a lifecycle stream emits
 * a value equal to any of the listed events. Both overloads filter the lifecycle with isContain
 * and hand the result to takeUntil. On the first match, takeUntil completes the downstream and
 * disposes the upstream.
 */
package com.ixrivan.moblie.base.rx.lifecyle;

import com.ixrivan.moblie.base.rx.util.RxUtils;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Predicate;

import org.reactivestreams.Publisher;

public class RxLifecycle {


    /**
     * Checks lifecycle and event for null through RxUtils before the transformer is built.
     */
    public static <T, R> ObservableTransformer<T, T> bindUntilEvent(final Observable<R> lifecycle, final R... event) {
        RxUtils.checkNotNull(lifecycle, "lifecycle == null");
        RxUtils.checkNotNull(event, "event == null");
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.takeUntil(lifecycle.filter(new Predicate<R>() {
                    @Override
                    public boolean test(@io.reactivex.annotations.NonNull R r) throws Exception {
                        return isContain(r, event);
                    }
                }));
            }
        };
    }


    public static <T, R> FlowableTransformer<T, T> bindUntilEvent(final Flowable<R> lifecycle, final R... event) {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return upstream.takeUntil(lifecycle.filter(new Predicate<R>() {
                    @Override
                    public boolean test(@io.reactivex.annotations.NonNull R r) throws Exception {
                        return isContain(r, event);
                    }
                }));
            }
        };
    }

    /**
     * Returns true at the first non-null element equal to event, with equals called on the array
     * element. A null or empty array, or one holding only nulls, gives false. Example: event STOP
     * against {START, STOP} returns true at the second element.
     */
    private static <T> boolean isContain(T event, T... events) {
        boolean result = false;
        if (events != null) {
            for (T t : events) {
                if (t != null) {
                    result = t.equals(event);
                    if (result) {
                        return result;
                    }
                }
            }
        }
        return result;
    }
}
