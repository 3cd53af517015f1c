/*
 * Command code 0x50 and two parameter bytes, framed to end a scale transfer.
 */
package com.fensaza.scale.frame;

public class StopCommand {
    public byte commandCode = 0x50;// 'P'
    public byte[] commandParams = new byte[2];
}
