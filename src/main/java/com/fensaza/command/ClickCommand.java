package com.fensaza.command;

import com.mitator.mvvm.binding.command.BindingAction;

/**
 * The command a data-bound click runs (the generated bindings name BindingCommand so).
 */
public class ClickCommand<T> extends BindingCommand<T> {

    public ClickCommand(BindingAction action) {
        super(action);
    }
}
