/*
 * Mutable holder for one boolean layout flag, set by the constructor and printed by toString under
 * a differently capitalised label.
 */
package com.fensaza.event;

public class ChangeProductLayoutEvent {
    public boolean productLayout;
    public ChangeProductLayoutEvent(boolean isShowProduct){
        this.productLayout = isShowProduct;
    }

    @Override
    public String toString() {
        return "ChangeproductLayoutEvent{" +
                "ProductLayout=" + productLayout +
                '}';
    }
}
