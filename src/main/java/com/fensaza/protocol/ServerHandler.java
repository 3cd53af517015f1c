package com.fensaza.protocol;

/**
 * What a UDP server hands its packets to: the protocol config that answers them.
 */
public class ServerHandler {
    public final DjConfig config;

    public ServerHandler(DjConfig config) {
        this.config = config;
    }
}
