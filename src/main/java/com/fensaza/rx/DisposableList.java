package com.fensaza.rx;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Disposables kept together so that one call disposes them all.
 */
public class DisposableList implements Disposable {

    public final CompositeDisposable disposables = new CompositeDisposable();

    public boolean add(Disposable disposable) {
        return disposables.add(disposable);
    }

    /**
     * Removes and disposes the given one.
     */
    public boolean remove(Disposable disposable) {
        return disposables.remove(disposable);
    }

    public void clear() {
        disposables.clear();
    }

    public int size() {
        return disposables.size();
    }

    /**
     * Disposes the ones held; the list takes new ones afterwards (the API clients keep using it).
     */
    @Override
    public void dispose() {
        disposables.clear();
    }

    @Override
    public boolean isDisposed() {
        return disposables.isDisposed();
    }
}
