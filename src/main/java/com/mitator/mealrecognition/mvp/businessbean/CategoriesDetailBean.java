/*
 * Response envelope holding a code, a message and a list of strings.
 */
package com.mitator.mealrecognition.mvp.businessbean;

import java.util.List;

/**
 * 分类下的商品：data 的每项为逗号分隔的 PLU
 */
public class CategoriesDetailBean {

    private int code;
    private String message;
    /**
     * An item such as "101,102" yields two PLUs once split on the comma. The list itself is null
     * until set.
     */
    private List<String> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
