/*
 * Runs a TCP server on port 3001 and hands each accepted connection to a
 * ToledoTransferSocketHandler on the AclasPluConverter executor, giving every handler the same
 * listeners and protocol type. The shared ServerState carries the running flag and the socket
 * between threads. A start failure is logged and, when callback is set, reported to the transfer
 * service's listener with an "RL00-" prefix. The flag is reset to false on every exit from the
 * loop.
 */
package com.fensaza.socketserver;

import com.fensaza.aclas.plu.AclasPluConverter;
import com.fensaza.events.DataListener;
import com.fensaza.events.StatusListener;
import com.fensaza.util3.Logger;
import com.zalmelor.library.SFTransferProtocolType;
import com.zalmelor.library.service.TransferService;
import com.tbruyelle.tld.controller.handler.ToledoTransferSocketHandler;

import java.net.BindException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;

/**
 * ServerSocket任务
 *
 */
public class SocketServerTask implements Runnable {
  /**
   * ServerSocket 状态
   */
  public final ServerState state;
  /**
   * 扫描监听器
   */
  public final DataListener callback;
  /**
   * 传输状态监听器
   */
  public final StatusListener listener;
  /**
   * 传输方式
   */
  public final SFTransferProtocolType protocolType;
    public SocketServerTask(ServerState state, DataListener callback, StatusListener listener, SFTransferProtocolType protocolType) {
        this.state = state;
        this.callback = callback;
        this.listener = listener;
        this.protocolType = protocolType;
    }

    @Override
    public void run() {
        // The lock is held for the server's whole life, so a second run on the same state waits
        // here and only starts its own server after the first has ended.
        synchronized (state) {
            if (!state.running) {
                try {
                    // 已启动标识
                    state.running = true;
                    // 监听3001 端口
                    state.serverSocket = new ServerSocket(3001);
                    while (state.running) {
                        Logger.info("scale rl00ServerSocket");
                        // 阻塞
                        Socket socket = state.serverSocket.accept();
                        // 处理传输
                        AclasPluConverter.getExecutor()
                                .execute(new ToledoTransferSocketHandler(socket, callback, listener, protocolType)
                                );
                    }
                } catch (SocketException e) {
                    Logger.error("scale transfer start socket rl exception：", e);
                    // Other SocketExceptions, such as accept failing, are only logged; a bind
                    // error on port 3001 also reaches onTransferInitError as "RL00-" plus the
                    // exception message.
                    if (e instanceof BindException && callback != null) {
                        String errorMsg = "RL00-" + e.getMessage();
                        ((TransferService.TransferDataListener) callback).transferService.listener.onTransferInitError(protocolType, errorMsg);
                    }
                } catch (Throwable e) {
                    Logger.error("scale transfer start rl ex：", e);
                    if (callback != null) {
                        String errorMsg = "RL00-" + e.getMessage();
                        ((TransferService.TransferDataListener) callback).transferService.listener.onTransferInitError(protocolType, errorMsg);
                    }
                } finally {
                    // Reset whether the loop ended or failed, so a later run can pass the check
                    // above.
                    state.running = false;
                }
            }
        }
    }
}
