/*
 * Connects a BindingCommand to a view's clicks for data binding. bindClickCommand subscribes to
 * the click stream and calls execute on each click that gets through, and onClickCommand simply
 * forwards to it.
 */
package com.fensaza.viewadapter;

import android.view.View;

import androidx.databinding.BindingAdapter;

import com.fensaza.view.ViewClicks;
import com.fensaza.command.BindingCommand;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * Description：自定义的一个BindingAdapter，传入的BindingCommand，用于DataBinding
 */
public class ViewBindingAdapters {

    /**
     * onClickCommand:点击时执行的BindingCommand
     * isThrottleFirst：为 true 时每次点击都响应，否则 1 秒内只响应第一次点击
     */
    @BindingAdapter(value = {"onClickCommand", "isThrottleFirst"}, requireAll = false)
    public static void bindClickCommand(View view, final BindingCommand clickCommand, final boolean isThrottleFirst) {
        // True means no throttling. When the layout omits isThrottleFirst, requireAll = false
        // makes data binding pass false, so clicks are throttled by default.
        if (isThrottleFirst) {
            ViewClicks.clicks(view).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    if (clickCommand != null) {
                        clickCommand.execute();
                    }
                }
            });
        } else {
            // throttleFirst passes the first click and drops the rest within one second of it:
            // clicks at 0, 300 and 1200 ms run the command at 0 and 1200 ms.
            ViewClicks.clicks(view).throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            if (clickCommand != null) {
                                clickCommand.execute();
                            }
                        }
                    });
        }
    }

    /**
     * bindClickCommand under the name the generated bindings call.
     */
    public static void onClickCommand(View view, final BindingCommand clickCommand, final boolean isThrottleFirst) {
        bindClickCommand(view, clickCommand, isThrottleFirst);
    }
}
