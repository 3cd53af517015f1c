/*
 * Stores one membership row made of a group name and one PLU, so a group with three products needs
 * three rows.
 */
package com.mitator.mealrecognition.mvp.businessbean;

/**
 * 商品分组明细：分组名与其中一个商品的 PLU
 */
public class MarketProductGroupDetailBean {

    public Long id;
    public String groupName;
    /**
     * A String here, unlike the int PLU of HotSearchProductBean, so comparing values across the
     * two needs a conversion.
     */
    public String plu;

    public MarketProductGroupDetailBean() {
    }

    public MarketProductGroupDetailBean(Long id, String groupName, String plu) {
        this.id = id;
        this.groupName = groupName;
        this.plu = plu;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getPlu() {
        return plu;
    }

    public void setPlu(String plu) {
        this.plu = plu;
    }
}
