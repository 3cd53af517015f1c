/*
 * Provides one shared event bus, created once through double-checked locking on the volatile
 * instance field, whose subscribers pick events by class.
 */
package com.fensaza.bus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Description: 单例的事件总线，用于组件间通信
 */
public class RxBus {

    public static volatile RxBus instance;
    public final Subject<Object> bus;
    public final Map<Class<?>, Object> stickyEvents;

    public RxBus() {
        // Serializing the subject lets several threads emit without overlapping calls reaching
        // subscribers.
        bus = PublishSubject.create().toSerialized();
        stickyEvents = new ConcurrentHashMap<>();
    }

    public static RxBus getDefault() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    /**
     * Forwards only events that are instances of type, subclasses included.
     */
    public <T> Observable<T> toObservable(Class<T> type) {
        return bus.ofType(type);
    }
}
