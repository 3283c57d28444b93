/*
 * One process-wide bus over a PublishSubject. post pushes an event to every current subscriber,
 * and each typed observable filters events by class. Events posted before someone subscribes are
 * not replayed to them.
 */
package com.ixrivan.moblie.base.eventbus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus: every posted object reaches the current subscribers of its type.
 */
public class RxEventBus {
    private static final RxEventBus instance = new RxEventBus();
    /**
     * toSerialized lets post be called from several threads at once.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxEventBus getInstance() {
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> getObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    public Observable<Object> getObservable() {
        return bus;
    }
}
