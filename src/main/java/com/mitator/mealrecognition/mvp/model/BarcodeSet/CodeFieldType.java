/*
 * Lists the barcode field types, each with its expression character and a Chinese display name.
 * The digit types 0 to 9 stand for fixed digits in an expression. getCodeFieldType maps a display
 * name back to its type.
 */
package com.mitator.mealrecognition.mvp.model.BarcodeSet;

/**
 * 条码字段类型；code 为条码表达式中代表该字段的字符。
 * 前六个依次为设置页可选的类型
 */
public enum CodeFieldType {
    TYPE_A("A", "商品编码"),
    TYPE_P("P", "PLU"),
    TYPE_Q("Q", "重量/数量"),
    TYPE_B("B", "金额"),
    TYPE_U("U", "单价"),
    /**
     * The empty code makes TYPE_NULL fields add no characters to an expression, although they
     * still occupy a field index.
     */
    TYPE_NULL("", "无"),
    TYPE_D("D", "部门号"),
    TYPE_S("S", "门店号"),
    TYPE_NUMBER0("0", "0"),
    TYPE_NUMBER1("1", "1"),
    TYPE_NUMBER2("2", "2"),
    TYPE_NUMBER3("3", "3"),
    TYPE_NUMBER4("4", "4"),
    TYPE_NUMBER5("5", "5"),
    TYPE_NUMBER6("6", "6"),
    TYPE_NUMBER7("7", "7"),
    TYPE_NUMBER8("8", "8"),
    TYPE_NUMBER9("9", "9");

    private final String code;
    private final String name;

    CodeFieldType(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * 按显示名查找，找不到时为 TYPE_NULL
     */
    public static CodeFieldType getCodeFieldType(String name) {
        // Matches display names exactly. The digit types' names equal their codes, so 5 finds
        // TYPE_NUMBER5; an unknown name or null gives TYPE_NULL.
        for (CodeFieldType type : values()) {
            if (type.name.equals(name)) {
                return type;
            }
        }
        return TYPE_NULL;
    }
}
