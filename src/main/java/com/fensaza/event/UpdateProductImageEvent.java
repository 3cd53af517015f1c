package com.fensaza.event;

public class UpdateProductImageEvent {
    public boolean Tag;
    public int Position;
    public int Plu;

    /**
     * Here the plu is an int, while ProductImageChangedEvent keeps plu as a String.
     */
    public UpdateProductImageEvent(boolean tag, int position, int plu) {
        this.Tag = tag;
        this.Position = position;
        this.Plu = plu;
    }

    @Override
    public String toString() {
        return "UpdateProductImageEvent{" +
                "Tag=" + Tag +
                "Position=" + Position +
                "Plu=" + Plu +
                '}';
    }
}
