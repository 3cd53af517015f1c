/*
 * Builds a numeric string one key at a time. Digits and a single decimal point are appended within
 * the integer and decimal length limits, 'D' deletes the last character, and any other key is
 * ignored. The buffer, limits and dot switch live in one shared instance, so values set by one
 * screen stay in effect for the next until they are reset or changed.
 */
package com.mitator.mealrecognition.mvp.controller;

/**
 * 数字小键盘的输入缓存：按键逐个追加，'D' 删除最后一位，返回当前完整的输入
 */
public class KeyBordInputManager {

    public static KeyBordInputManager instance;
    public static final Object lock = new Object();

    public final StringBuilder inputString = new StringBuilder();
    /**
     * 整数部分最多位数
     */
    public int maxIntegerLength = 15;
    /**
     * 小数部分最多位数
     */
    public int maxDecimalLength = 8;
    public boolean dotEnabled = true;

    /**
     * Lazily creates the shared instance under the lock, so two threads cannot each create their
     * own copy.
     */
    public static KeyBordInputManager getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new KeyBordInputManager();
            }
        }
        return instance;
    }

    public void resetInputString() {
        inputString.setLength(0);
    }

    public void setMaxLength(int maxIntegerLength, int maxDecimalLength) {
        this.maxIntegerLength = maxIntegerLength;
        this.maxDecimalLength = maxDecimalLength;
    }

    public void enableDotInput(boolean enabled) {
        this.dotEnabled = enabled;
    }

    /**
     * Returns the whole buffer after each key so the caller can show it directly. Example with
     * limits 3 and 2: keys 1, 2, 3, 4 give "123" because the 4 is dropped, '.' then gives "123.",
     * and 5, 6, 7 give "123.56" because the 7 exceeds the decimal limit.
     */
    public String processKeyBordInput(char key) {
        if (key == 'D') {
            if (inputString.length() > 0) {
                inputString.deleteCharAt(inputString.length() - 1);
            }
            return inputString.toString();
        }
        int dotIndex = inputString.indexOf(".");
        if (key == '.') {
            // A second point, or any point while dot input is disabled, leaves the buffer
            // unchanged.
            if (dotEnabled && dotIndex < 0) {
                // A point typed into an empty buffer gives "0.", so there is always a digit before
                // the point.
                if (inputString.length() == 0) {
                    inputString.append('0');
                }
                inputString.append('.');
            }
            return inputString.toString();
        }
        if (key < '0' || key > '9') {
            return inputString.toString();
        }
        // Before a point, the whole buffer counts as the integer part. After it, only the
        // characters past the point are counted against maxDecimalLength.
        if (dotIndex < 0) {
            if (inputString.length() < maxIntegerLength) {
                inputString.append(key);
            }
        } else if (inputString.length() - dotIndex - 1 < maxDecimalLength) {
            inputString.append(key);
        }
        return inputString.toString();
    }
}
