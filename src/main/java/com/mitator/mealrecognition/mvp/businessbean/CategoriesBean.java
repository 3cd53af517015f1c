/*
 * Response envelope holding a code, a message and the list of categories, where each category
 * carries only a name.
 */
package com.mitator.mealrecognition.mvp.businessbean;

import java.util.List;

/**
 * 门店的商品分类列表
 */
public class CategoriesBean {

    private int code;
    private String message;
    /**
     * Stays null until setData is called, so callers must check it before iterating.
     */
    private List<Category> data;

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

    public List<Category> getData() {
        return data;
    }

    public void setData(List<Category> data) {
        this.data = data;
    }

    public static class Category {
        private String categoryName;

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }
    }
}
