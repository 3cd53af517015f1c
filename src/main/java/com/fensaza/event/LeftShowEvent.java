/*
 * Mutable holder for one boolean tag; toString prints it under the SetLeftShowEvent label.
 */
package com.fensaza.event;

public class LeftShowEvent {
    public boolean tag;
    public LeftShowEvent(boolean tag){
        this.tag = tag;
    }

    @Override
    public String toString() {
        return "SetLeftShowEvent{" +
                "Tag=" + tag +
                '}';
    }
}
