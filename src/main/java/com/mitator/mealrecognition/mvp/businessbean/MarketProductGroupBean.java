/*
 * Stores the id and name of one product group.
 */
package com.mitator.mealrecognition.mvp.businessbean;

/**
 * 商品分组，分组名不重复
 */
public class MarketProductGroupBean {

    /**
     * A boxed Long, so a bean made with the no-argument constructor has a null id until one is
     * set.
     */
    public Long id;
    public String name;

    public MarketProductGroupBean() {
    }

    public MarketProductGroupBean(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
