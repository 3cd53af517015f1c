/*
 * Describes one barcode layout: its type, the prefixes for weighed and counted goods, its check
 * digit mode and an index-ordered map of fields. The object is serialized with Gson by
 * BarCodeManager, so its private fields are what gets stored. getBarCodeExp renders the layout as
 * an expression string of prefix, field characters and an optional trailing C. The prefix getters
 * turn null into an empty string, and getCodeFieldMap never returns null.
 */
package com.mitator.mealrecognition.mvp.model.BarcodeSet;

import java.util.Map;
import java.util.TreeMap;

/**
 * 条码格式：类型、称重与计件的前缀、校验位和按顺序排列的字段。
 * 以 JSON 保存在称重打印设置的 productCodeFormat 中
 */
public class BarCodeSetInfo {

    /**
     * 称重商品的条码
     */
    public static final int SETT_WEIGHT = 0;
    /**
     * 计件商品的条码
     */
    public static final int SETT_COUNT = 1;

    /**
     * With these defaults, a fresh object has no type, no check digit, no fields and empty
     * prefixes; this is the layout BarCodeManager falls back to.
     */
    private BarCodeType barCodeType = BarCodeType.TYPE_NONE;
    private CodeCheckPattern codeCheckPattern = CodeCheckPattern.CHECK_NORMAL;
    /**
     * The TreeMap orders fields by their integer index, so the expression lists them in that
     * order.
     */
    private Map<Integer, CodeField> codeFieldMap = new TreeMap<>();
    private String pre_count = "";
    private String pre_weight = "";

    public BarCodeType getBarCodeType() {
        return barCodeType;
    }

    public void setBarCodeType(BarCodeType barCodeType) {
        this.barCodeType = barCodeType;
    }

    public CodeCheckPattern getCodeCheckPattern() {
        return codeCheckPattern;
    }

    public void setCodeCheckPattern(CodeCheckPattern codeCheckPattern) {
        this.codeCheckPattern = codeCheckPattern;
    }

    /**
     * 字段序号 -> 字段
     */
    public Map<Integer, CodeField> getCodeFieldMap() {
        // A null map, as left by JSON that sets it to null, is replaced. Callers then put fields
        // straight into the returned map.
        if (codeFieldMap == null) {
            codeFieldMap = new TreeMap<>();
        }
        return codeFieldMap;
    }

    public String getPre_count() {
        // A null prefix reads as empty, so the expression never contains the text null.
        return pre_count == null ? "" : pre_count;
    }

    public void setPre_count(String pre_count) {
        this.pre_count = pre_count;
    }

    public String getPre_weight() {
        return pre_weight == null ? "" : pre_weight;
    }

    public void setPre_weight(String pre_weight) {
        this.pre_weight = pre_weight;
    }

    /**
     * 条码表达式：前缀 + 各字段 + 校验位 C。
     * 例如前缀 21、5 位 PLU、5 位金额、右校验为 "21PPPPPBBBBBC"
     *
     * @param sett SETT_WEIGHT 用称重前缀，SETT_COUNT 用计件前缀
     */
    public String getBarCodeExp(int sett) {
        // Any sett other than SETT_COUNT uses the weight prefix, not only SETT_WEIGHT.
        StringBuilder sb = new StringBuilder(sett == SETT_COUNT ? getPre_count() : getPre_weight());
        for (CodeField codeField : getCodeFieldMap().values()) {
            if (codeField != null) {
                sb.append(codeField.getCodeFieldExp());
            }
        }
        // Left and right checks both append a single C at the end, so the expression does not show
        // which side holds the check digit.
        if (codeCheckPattern != null && codeCheckPattern != CodeCheckPattern.CHECK_NORMAL) {
            sb.append("C");
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return "BarCodeSetInfo{barCodeType=" + barCodeType + ", codeCheckPattern=" + codeCheckPattern
                + ", codeFieldMap=" + codeFieldMap + ", pre_count='" + pre_count + "', pre_weight='" + pre_weight + "'}";
    }
}
