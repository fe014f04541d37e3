// Stand-in for RxBus (com.blankj.rxbus): an event bus with sticky events on RxJava 2.
package com.blankj.rxbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * A callback receives the events whose class is exactly its type argument. Events reach the
 * callback on the main thread: at once when posted from the main thread, otherwise through the
 * main looper. postSticky also keeps the event as the last one of its class, and subscribeSticky
 * hands that kept event to the new callback straight away. unregister drops every callback the
 * subscriber registered.
 */
public final class RxBus {
    private static final String TAG = "RxBus";
    private static final RxBus DEFAULT = new RxBus();

    private final FlowableProcessor<Object> bus = PublishProcessor.create().toSerialized();
    private final Map<Class<?>, Object> stickyEvents = new ConcurrentHashMap<>();
    private final Map<Object, CompositeDisposable> subscriptions = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private RxBus() {
    }

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public void postSticky(Object event) {
        stickyEvents.put(event.getClass(), event);
        bus.onNext(event);
    }

    public <T> void subscribe(Object subscriber, Callback<T> callback) {
        subscribe(subscriber, callback, false);
    }

    public <T> void subscribeSticky(Object subscriber, Callback<T> callback) {
        subscribe(subscriber, callback, true);
    }

    public void unregister(Object subscriber) {
        CompositeDisposable group;
        synchronized (subscriptions) {
            group = subscriptions.remove(subscriber);
        }
        if (group != null) {
            group.dispose();
        }
    }

    private <T> void subscribe(Object subscriber, final Callback<T> callback, boolean sticky) {
        final Class<T> type = eventType(callback);
        Flowable<T> events = bus.filter(new Predicate<Object>() {
            @Override
            public boolean test(Object event) {
                return event.getClass() == type;
            }
        }).cast(type);
        Object last = sticky ? stickyEvents.get(type) : null;
        if (last != null) {
            events = events.startWith(type.cast(last));
        }
        final CompositeDisposable group;
        synchronized (subscriptions) {
            CompositeDisposable existing = subscriptions.get(subscriber);
            if (existing == null) {
                existing = new CompositeDisposable();
                subscriptions.put(subscriber, existing);
            }
            group = existing;
        }
        group.add(events.subscribe(new Consumer<T>() {
            @Override
            public void accept(final T event) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    deliver(callback, event);
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!group.isDisposed()) {
                                deliver(callback, event);
                            }
                        }
                    });
                }
            }
        }));
    }

    /** A failing callback is logged, as the library does, instead of reaching the poster. */
    private static <T> void deliver(Callback<T> callback, T event) {
        try {
            callback.onEvent(event);
        } catch (RuntimeException e) {
            Log.e(TAG, "onEvent failed for " + event.getClass().getName(), e);
        }
    }

    /** The type argument given where the callback's class extends Callback, raw class for a generic type. */
    @SuppressWarnings("unchecked")
    private static <T> Class<T> eventType(Callback<T> callback) {
        Class<?> cls = callback.getClass();
        while (cls.getSuperclass() != Callback.class) {
            cls = cls.getSuperclass();
        }
        Type type = ((ParameterizedType) cls.getGenericSuperclass()).getActualTypeArguments()[0];
        if (type instanceof ParameterizedType) {
            type = ((ParameterizedType) type).getRawType();
        }
        return (Class<T>) type;
    }

    public abstract static class Callback<T> {
        public abstract void onEvent(T t);
    }
}
