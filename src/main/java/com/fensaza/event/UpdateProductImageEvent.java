/*
 * Mutable holder for a boolean tag, a list position and an integer plu, all set by the constructor
 * and printed together by toString.
 */
package com.fensaza.event;

public class UpdateProductImageEvent {
    public boolean tag;
    public int position;
    public int plu;

    public UpdateProductImageEvent(boolean tag, int position, int plu) {
        this.tag = tag;
        this.position = position;
        this.plu = plu;
    }

    @Override
    public String toString() {
        return "UpdateProductImageEvent{" +
                "Tag=" + tag +
                "Position=" + position +
                "Plu=" + plu +
                '}';
    }
}
