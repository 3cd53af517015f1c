/*
 * Callback that returns one value of type T for a binding.
 */
package com.mitator.mvvm.binding.command;

/**
 * 返回一个结果的绑定函数
 */
public interface BindingFunction<T> {
    T call();
}
