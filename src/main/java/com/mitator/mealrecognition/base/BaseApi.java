/*
 * Holds a lazily created list of RxJava subscriptions for an API object. Every subscription added
 * through addDisposable can then be cancelled together by one dispose call.
 */
package com.mitator.mealrecognition.base;

import androidx.annotation.CallSuper;

import com.fensaza.rx.DisposableList;

import io.reactivex.disposables.Disposable;

public abstract class BaseApi {
    public DisposableList disposables;

    /**
     * 添加一个rxJava的disposable，必须调用
     * @param disposable rxJava的disposable
     */
    @CallSuper
    public void addDisposable(Disposable disposable) {
        if (this.disposables == null) {
            this.disposables = new DisposableList();
        }
        disposables.add(disposable);
    }

    /**
     * 去除全部绑定
     */
    @CallSuper
    public void dispose() {
        // Nothing was ever added, so there is nothing to cancel.
        if (disposables != null) {
            disposables.dispose();
        }
    }

}
