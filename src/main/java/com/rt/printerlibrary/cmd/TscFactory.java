/*
 * Each create call returns a new TscCmd as a Cmd.
 */
package com.rt.printerlibrary.cmd;

public class TscFactory {
    public Cmd create() {
        return new TscCmd();
    }
}
