/*
 * Holds one static DisposableList shared by every caller; addDisposable and removeDisposable
 * ignore null, so callers may pass a possibly missing subscription without checking first.
 */
package com.fensaza.bus;

import com.fensaza.rx.DisposableList;

import io.reactivex.disposables.Disposable;

public class DisposableManager {
    public static DisposableList compositeDisposable = new DisposableList();
    public static void addDisposable(Disposable disposable) {
        if (disposable != null) {
            compositeDisposable.add(disposable);
        }
    }
    public static  void removeDisposable( Disposable disposable){
        if (disposable!=null){
            compositeDisposable.remove(disposable);
        }
    }
}
