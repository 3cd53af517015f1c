/*
 * Turns clicks on a view into an RxJava stream that emits the same CLICK object for each click.
 */
package com.fensaza.view;

import android.os.Looper;
import android.view.View;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * A view's clicks as an Observable; subscribing sets the view's click listener, disposing
 * removes it. Subscribe on the main thread.
 */
public class ViewClicks {

    /**
     * Clicks carry no data, so one shared marker object is emitted each time.
     */
    public static final Object CLICK = new Object();

    public static Observable<Object> clicks(final View view) {
        return Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(final ObservableEmitter<Object> emitter) {
                // Subscribing off the main thread ends the stream with an error and sets no
                // listener.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    emitter.onError(new IllegalStateException("Expected to be called on the main thread"));
                    return;
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks that arrive after disposal emit nothing.
                        if (!emitter.isDisposed()) {
                            emitter.onNext(CLICK);
                        }
                    }
                });
                // A view holds one click listener, so a newer subscription replaces an older one's
                // listener.
                emitter.setCancellable(() -> view.setOnClickListener(null));
            }
        });
    }
}
