/*
 * Holds the shared DH02 server socket and its running flag; Holder.INSTANCE is created when Holder
 * is first used.
 */
package com.fensaza.transfer.socket;

import java.net.ServerSocket;

/**
 * DH02协议服务端Socket状态管理
 */
public class ServerState {
    public ServerSocket serverSocket;
    public boolean running = false;

    public static class Holder {
        public static final ServerState INSTANCE = new ServerState();
    }
}
