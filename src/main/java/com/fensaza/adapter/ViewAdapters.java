package com.fensaza.adapter;

import android.view.View;

import com.fensaza.command.BindingCommand;
import com.fensaza.viewadapter.ViewBindingAdapters;

/**
 * The binding adapters as the generated bindings call them.
 */
public class ViewAdapters {

    public static void setOnClickCommand(View view, BindingCommand clickCommand, boolean isThrottleFirst) {
        ViewBindingAdapters.bindClickCommand(view, clickCommand, isThrottleFirst);
    }
}
