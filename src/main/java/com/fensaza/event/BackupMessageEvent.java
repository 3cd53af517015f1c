/*
 * Immutable holder pairing an integer code with a message string; both fields are final and set
 * once by the constructor, and toString prints them with the message quoted.
 */
package com.fensaza.event;

public class BackupMessageEvent {

    public final int code;
    public final String message;

    public BackupMessageEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "BackupMessageEvent{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
