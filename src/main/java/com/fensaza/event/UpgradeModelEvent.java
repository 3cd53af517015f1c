/*
 * Immutable holder pairing an integer code with a message; both final fields are set once in the
 * constructor and printed by toString.
 */
package com.fensaza.event;

public class UpgradeModelEvent {
    public final int code;
    public final String message;

    public UpgradeModelEvent(int code, String message){
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "UpgradeModelEvent{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
