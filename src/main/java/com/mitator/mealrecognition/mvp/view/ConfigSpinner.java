/*
 * Generic spinner that shows an array of values with the platform's simple spinner layouts. It
 * selects an entry by value rather than by position.
 */
package com.mitator.mealrecognition.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import java.util.Arrays;

/**
 * 设置页的下拉选择：setParam 给出可选值，setValue 选中等于该值的一项；选中后的保存由页面的监听器完成
 */
public class ConfigSpinner<T> extends AppCompatSpinner {

    public T[] values;

    public ConfigSpinner(Context context) {
        super(context);
    }

    public ConfigSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps the array for setValue lookups; the ArrayAdapter shows each element's toString.
     */
    public void setParam(T[] values) {
        this.values = values;
        ArrayAdapter<T> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, values);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setAdapter(adapter);
    }

    /**
     * 不在可选值中的值不改变当前选择
     */
    public void setValue(T value) {
        // Before setParam has been called, this does nothing.
        if (values == null) {
            return;
        }
        // Lookup uses equals, so the value must equal an element, not just print the same text. A
        // null value matches a null element.
        int position = Arrays.asList(values).indexOf(value);
        if (position >= 0) {
            setSelection(position);
        }
    }
}
