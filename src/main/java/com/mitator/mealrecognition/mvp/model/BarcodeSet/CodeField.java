/*
 * Holds one barcode field (its type, digit count and decimal offset) and renders it as repeated
 * type characters for a barcode expression.
 */
package com.mitator.mealrecognition.mvp.model.BarcodeSet;

/**
 * 条码中的一个字段：类型、位数和小数偏移（金额、数量字段的小数位移动）
 */
public class CodeField {

    /**
     * A null type is allowed and renders as nothing.
     */
    private CodeFieldType codeFieldType;
    private int length;
    private int offset;

    public CodeField(CodeFieldType codeFieldType, int length, int offset) {
        this.codeFieldType = codeFieldType;
        this.length = length;
        this.offset = offset;
    }

    public CodeFieldType getCodeFieldType() {
        return codeFieldType;
    }

    public void setCodeFieldType(CodeFieldType codeFieldType) {
        this.codeFieldType = codeFieldType;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * 字段在条码表达式中的写法，例如 5 位 PLU 为 "PPPPP"
     */
    public String getCodeFieldExp() {
        // Repeats the type's code length times, so TYPE_B with length 3 gives BBB. A null type,
        // TYPE_NULL, or a length of zero or less gives an empty string.
        StringBuilder sb = new StringBuilder();
        if (codeFieldType != null) {
            for (int i = 0; i < length; i++) {
                sb.append(codeFieldType.getCode());
            }
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return "CodeField{codeFieldType=" + codeFieldType + ", length=" + length + ", offset=" + offset + '}';
    }
}
