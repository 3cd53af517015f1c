/*
 * Mutable holder for a single boolean, isOnceSyncNow, taken from the constructor's syncOnceNow
 * argument and printed by toString.
 */
package com.fensaza.event;

public class DistributeImmediatelyOnceEvent {
    public boolean isOnceSyncNow;

    public DistributeImmediatelyOnceEvent(boolean syncOnceNow){
        this.isOnceSyncNow = syncOnceNow;
    }

    @Override
    public String toString() {
        return "DistributeImmediatelyOnceEvent{" +
                "isOnceSyncNow=" + isOnceSyncNow +
                '}';
    }
}
