/*
 * Fixed Response-type XML reply, encoded with the platform default charset.
 */
package com.fensaza.socketserver;

public class ResponseMessages {
    public static final byte[] responseBytes = "<Message><ARTSCommonHeader MessageType=\"Response\"/></Message>".getBytes();
}
