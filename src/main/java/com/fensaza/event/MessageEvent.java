/*
 * Immutable holder pairing an integer code with a message; both fields are final and set only in
 * the constructor, and toString quotes the message.
 */
package com.fensaza.event;

public class MessageEvent {

    public final int code;
    public final String message;

    public MessageEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "MessageEvent{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
