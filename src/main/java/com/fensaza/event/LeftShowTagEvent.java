/*
 * Mutable holder for one boolean tag, set by the constructor; toString prints it under the
 * SetLeftShowEvent label.
 */
package com.fensaza.event;

public class LeftShowTagEvent {
    public boolean tag;
    public LeftShowTagEvent(boolean tag){
        this.tag = tag;
    }

    @Override
    public String toString() {
        return "SetLeftShowEvent{" +
                "Tag=" + tag +
                '}';
    }
}
