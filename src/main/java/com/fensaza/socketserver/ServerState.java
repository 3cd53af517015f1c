/*
 * Holds the running flag and listening ServerSocket, shared through InstanceHolder so tasks can
 * see one server's state.
 */
package com.fensaza.socketserver;

import java.net.ServerSocket;

/**
 * ServerSocket 状态
 *
 */
public class ServerState {
  /**
   * 状态
   */
  public volatile boolean running = false;
  /**
   * ServerSocket
   */
  public ServerSocket serverSocket;

  /**
   * 持有共享的 ServerState 实例
   */
  public static class InstanceHolder {
    public static ServerState instance = new ServerState();
  }
}
