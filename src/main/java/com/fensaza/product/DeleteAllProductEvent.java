package com.fensaza.product;

/**
 * Carries one boolean set at construction; tag stays public and writable.
 */
public class DeleteAllProductEvent {
    public boolean tag;
    public DeleteAllProductEvent(boolean flag){
        this.tag = flag;
    }

    @Override
    public String toString() {
        return "DeleteAllProductEvent{" +
                "Tag=" + tag +
                '}';
    }
}
