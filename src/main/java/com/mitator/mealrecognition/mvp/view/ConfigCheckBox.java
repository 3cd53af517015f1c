/*
 * Checkbox that stores its checked state as a boolean under preferenceKey in AppConfig's
 * preferences whenever the user clicks it. An optional listener may veto the change before the
 * write and is told after it.
 */
package com.mitator.mealrecognition.mvp.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.mitator.mealrecognition.config.AppConfig;

/**
 * 设置页的开关：勾选状态保存在设置（sp_settings）的 preferenceKey 下；监听器可在保存前拒绝改动
 */
public class ConfigCheckBox extends AppCompatCheckBox {

    public interface OnSavedListener {
        boolean beforeSave(String key, boolean newValue);

        void onSaved(String key, boolean newValue);
    }

    public String preferenceKey;
    public OnSavedListener savedListener;

    public ConfigCheckBox(Context context) {
        super(context);
        init();
    }

    public ConfigCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Saving is tied to clicks rather than checked-state changes, so setChecked from code, as in
     * setSharedPreferenceValue, never writes.
     */
    public final void init() {
        setOnClickListener(v -> save(isChecked()));
    }

    public void setPreferenceKey(String preferenceKey) {
        this.preferenceKey = preferenceKey;
    }

    /**
     * 显示已保存的值，不触发保存
     */
    public void setSharedPreferenceValue(boolean value) {
        setChecked(value);
    }

    public void setOnTextSavedListener(OnSavedListener savedListener) {
        this.savedListener = savedListener;
    }

    /**
     * 监听器拒绝时恢复原来的勾选状态
     */
    public final void save(boolean newValue) {
        // When beforeSave refuses, the box is set back to the state it had before the click, and
        // nothing is stored or reported.
        if (savedListener != null && !savedListener.beforeSave(preferenceKey, newValue)) {
            setChecked(!newValue);
            return;
        }
        // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
        // onSaved can already read the new value.
        AppConfig.getPrefs().edit().putBoolean(preferenceKey, newValue).apply();
        if (savedListener != null) {
            savedListener.onSaved(preferenceKey, newValue);
        }
    }
}
