/*
 * Mutable holder for one boolean flag, with no toString override.
 */
package com.fensaza.event;

public class FlagEvent {
    public boolean flag;

    public FlagEvent(boolean flag){
        this.flag = flag;
    }
}
