package com.fensaza.product;

/**
 * Carries one boolean set at construction; Tag stays public and writable.
 */
public class DeleteAllProductEvent {
    public boolean Tag;
    public DeleteAllProductEvent(boolean flag){
        this.Tag = flag;
    }

    @Override
    public String toString() {
        return "DeleteAllProductEvent{" +
                "Tag=" + Tag +
                '}';
    }
}
