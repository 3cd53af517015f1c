/*
 * Mutable holder for a list position and a plu string; the constructor sets only position, so plu
 * stays null until assigned directly.
 */
package com.fensaza.event;

public class ProductImageChangedEvent {
    public int position;
    public String plu;

    public ProductImageChangedEvent(int position) {
        this.position = position;
    }

    @Override
    public String toString() {
        return "ProductImageChangedEvent{" +
                "position=" + position +
                ", plu=" + plu +
                '}';
    }
}
