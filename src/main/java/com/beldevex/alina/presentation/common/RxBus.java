/*
 * Process-wide event bus built on one serialized PublishSubject: post pushes an event into the
 * subject, and subscribe filters by class, turns the stream into a Flowable with the caller's
 * backpressure strategy and delivers on the caller's scheduler. A subscriber receives only events
 * posted after it subscribed.
 */
package com.beldevex.alina.presentation.common;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus: what is posted reaches every subscriber of its type, on the scheduler that
 * subscriber chose.
 */
public class RxBus {

    private static volatile RxBus defaultInstance;

    /**
     * toSerialized lets post be called from several threads at once without breaking the subject's
     * ordering rules.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    /**
     * Double-checked locking; the volatile field makes the created instance visible to other
     * threads.
     */
    public static RxBus getDefault() {
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RxBus();
                }
            }
        }
        return defaultInstance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Disposable subscribe(Class<T> eventType, Consumer<T> next, Scheduler scheduler,
                                    BackpressureStrategy strategy) {
        // ofType also lets through events whose class is a subclass of eventType.
        return bus.ofType(eventType).toFlowable(strategy).observeOn(scheduler).subscribe(next);
    }

    public void unsubscribe(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
