/*
 * Returns a new EscCmd on each call, so each job starts with its own empty command buffer.
 */
package com.rt.printerlibrary.cmd;

public class EscFactory {
    public Cmd create() {
        return new EscCmd();
    }
}
