/*
 * Serializable holder of a PLU number and a collection flag, whose identity is the PLU alone.
 */
package com.mitator.mealrecognition.mvp.businessbean;

import java.io.Serializable;

/**
 * 热门搜索的商品，按 PLU 号区分；收藏的商品排在前面
 */
public class HotSearchProductBean implements Serializable {

    public int pluNo;
    public boolean isCollection;

    public HotSearchProductBean() {
    }

    public HotSearchProductBean(int pluNo) {
        this.pluNo = pluNo;
    }

    public HotSearchProductBean(int pluNo, boolean isCollection) {
        this.pluNo = pluNo;
        this.isCollection = isCollection;
    }

    public int getPluNo() {
        return pluNo;
    }

    public void setPluNo(int pluNo) {
        this.pluNo = pluNo;
    }

    public boolean getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(boolean isCollection) {
        this.isCollection = isCollection;
    }

    /**
     * Equality ignores isCollection, so (12, true) equals (12, false). A HashSet keeps whichever
     * of the two was added first, and List.remove drops either one.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HotSearchProductBean)) {
            return false;
        }
        return pluNo == ((HotSearchProductBean) obj).pluNo;
    }

    @Override
    public int hashCode() {
        // Hashes pluNo only, which keeps it consistent with equals. Changing pluNo while the bean
        // sits in a hashed collection makes it unfindable there.
        return Integer.hashCode(pluNo);
    }
}
