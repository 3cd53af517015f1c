/*
 * EditText that adds nothing to AppCompatEditText but declares a callback pair: beforeSaveText to
 * accept or refuse text for a key, and onTextSaved after the text is kept.
 */
package com.mitator.mealrecognition.mvp.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 设置页的输入框；页面通过 OnTextSavedListener 检查并接收保存的文字
 */
public class ConfigEditText extends AppCompatEditText {

    public interface OnTextSavedListener {
        boolean beforeSaveText(String key, String text);

        void onTextSaved(String key, String text);
    }

    public ConfigEditText(Context context) {
        super(context);
    }

    public ConfigEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
