/*
 * Keeps the current barcode format in memory and loads it lazily from the productCodeFormat JSON
 * of the weight print settings. When asked to save, it writes the format back there as Gson JSON.
 * setCurrentBarCode parses a label format string into ordered fields, then hands the result to
 * setCurrentBarCodeSetInfo, which stores it and notifies each registered listener. Reads and
 * writes of the current format synchronize on the manager. Listeners are called after that lock is
 * released, on the caller's thread.
 */
package com.mitator.mealrecognition.mvp.model.BarcodeSet;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.SettingsConfig2;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前条码格式：从称重打印设置的 productCodeFormat 读出，修改后可写回并通知监听者
 */
public class BarCodeManager {

    public static BarCodeManager instance;
    public static final Object lock = new Object();

    public BarCodeSetInfo currentBarCodeSetInfo;
    public final List<BarCodeInfoListener> listeners = new ArrayList<>();

    /**
     * Lazily creates the shared manager under the static lock.
     */
    public static BarCodeManager getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new BarCodeManager();
            }
        }
        return instance;
    }

    /**
     * Loads on the first call only; load never returns null, so later calls reuse the same object.
     */
    public synchronized BarCodeSetInfo getCurrentBarCodeSetInfo() {
        if (currentBarCodeSetInfo == null) {
            currentBarCodeSetInfo = load();
        }
        return currentBarCodeSetInfo;
    }

    /**
     * 设为当前条码格式；save 时写回设置。之后通知所有监听者
     */
    public void setCurrentBarCodeSetInfo(BarCodeSetInfo barCodeSetInfo, boolean save) {
        // The lock covers only the field update and the write to settings, not the notifications.
        synchronized (this) {
            currentBarCodeSetInfo = barCodeSetInfo;
            if (save) {
                SettingsConfig2.getInstance().getWeightPrintSetting().setProductCodeFormat(new Gson().toJson(barCodeSetInfo));
            }
        }
        // Iterates over a copy, so a listener may add or remove listeners inside changed without
        // disturbing this loop.
        for (BarCodeInfoListener listener : new ArrayList<>(listeners)) {
            listener.changed(barCodeSetInfo);
        }
    }

    /**
     * 按标签里条码的格式设置当前条码格式并保存。
     * format 中的字母按连续出现的次数成为字段（B 用金额偏移，Q 用数量偏移），数字和校验位 C 不计入字段
     *
     * @param preWeight 称重条码前缀
     * @param preCount  计件条码前缀
     */
    public void setCurrentBarCode(String format, String preWeight, String preCount, int pcsMove, int moneyMove,
                                  CodeCheckPattern codeCheckPattern) {
        BarCodeSetInfo info = new BarCodeSetInfo();
        info.setBarCodeType(BarCodeType.TYPE_UNCONVENTIONAL);
        info.setPre_weight(preWeight);
        info.setPre_count(preCount);
        info.setCodeCheckPattern(codeCheckPattern);
        if (!TextUtils.isEmpty(format)) {
            int index = 0;
            int i = 0;
            // Walks runs of equal characters. With format 21PPPPPBBBBBC and moneyMove 2, the
            // digits 2 and 1 are skipped. PPPPP becomes field 0 (P, length 5, offset 0), BBBBB
            // becomes field 1 (B, length 5, offset 2), and C is skipped.
            while (i < format.length()) {
                char c = format.charAt(i);
                int j = i;
                while (j < format.length() && format.charAt(j) == c) {
                    j++;
                }
                // Runs split on the exact character, so pP gives two separate one-character P
                // fields. A letter with no matching type still takes an index, as a TYPE_NULL
                // field.
                if (Character.isLetter(c) && Character.toUpperCase(c) != 'C') {
                    CodeFieldType type = typeOf(c);
                    int offset = type == CodeFieldType.TYPE_B ? moneyMove : type == CodeFieldType.TYPE_Q ? pcsMove : 0;
                    // Keys run from 0 in order of appearance, and the TreeMap keeps them sorted.
                    info.getCodeFieldMap().put(index++, new CodeField(type, j - i, offset));
                }
                i = j;
            }
        }
        AppMethods.logInfo("bar code manager setCurrentBarCode format:" + format + ", info:" + info);
        // The parsed format always becomes current and is always saved.
        setCurrentBarCodeSetInfo(info, true);
    }

    public void addListner(BarCodeInfoListener listener) {
        // A listener already registered is not added again, so each is notified once per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListner(BarCodeInfoListener listener) {
        listeners.remove(listener);
    }

    private static CodeFieldType typeOf(char c) {
        // Upper-cases the letter before comparing, so lowercase letters in a format map to the
        // same types.
        String code = String.valueOf(Character.toUpperCase(c));
        for (CodeFieldType type : CodeFieldType.values()) {
            if (type.getCode().equals(code)) {
                return type;
            }
        }
        return CodeFieldType.TYPE_NULL;
    }

    /**
     * An empty setting, unparsable JSON or a null parse result all fall back to a default
     * BarCodeSetInfo, which is not written back.
     */
    private static BarCodeSetInfo load() {
        BarCodeSetInfo info = null;
        try {
            String json = SettingsConfig2.getInstance().getWeightPrintSetting().getProductCodeFormat();
            if (!TextUtils.isEmpty(json)) {
                info = new Gson().fromJson(json, BarCodeSetInfo.class);
            }
        } catch (Exception e) {
            AppMethods.logException("bar code manager load exception:", e);
        }
        return info == null ? new BarCodeSetInfo() : info;
    }
}
