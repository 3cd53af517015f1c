/*
 * Wraps a click action with an optional guard; execute runs the action only when one is set and
 * canExecute holds.
 */
package com.fensaza.command;

import com.mitator.mvvm.binding.command.BindingAction;
import com.mitator.mvvm.binding.command.BindingFunction;

/**
 * Description: 用来处理按钮点击的通用类
 */
public class BindingCommand<T> {
    public BindingAction action;
    public BindingFunction<Boolean> predicate;

    public BindingCommand(BindingAction action) {
        this.action = action;
    }


    public final boolean canExecute() {
        // With no predicate the command is always enabled.
        if (predicate == null) {
            return true;
        }

        return predicate.call();
    }

    public void execute() {
        if (action != null && canExecute()) {
            action.call();
        }
    }
}
