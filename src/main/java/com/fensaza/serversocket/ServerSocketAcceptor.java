/*
 * Runs the listening side of the transfer server on port 3001: opens a ServerSocket and hands each
 * accepted connection to a ToledoTransferSocketHandler on the shared executor. The shared
 * ServerSocketState holds the running flag and the server socket. Bind or accept socket errors are
 * only logged, while any other error is reported to the start callback's listener.
 */
package com.fensaza.serversocket;

import com.fensaza.log.LogUtils;
import com.fensaza.servercallback.ServerStartCallback;
import com.fensaza.servercallback.SocketDataCallback;
import com.fensaza.util.CommonUtils;
import com.zalmelor.library.SFTransferProtocolType;
import com.zalmelor.library.service.TransferService;
import com.tbruyelle.tld.controller.handler.ToledoTransferSocketHandler;

import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;

public class ServerSocketAcceptor implements Runnable {
    public final SocketDataCallback socketCallback;
    public final SFTransferProtocolType protocolType;
    public final ServerSocketState serverState;
    public final ServerStartCallback transferCallback;

    public ServerSocketAcceptor(ServerSocketState serverState, ServerStartCallback transferCallback, SocketDataCallback socketCallback, SFTransferProtocolType protocolType) {
        this.serverState = serverState;
        this.transferCallback = transferCallback;
        this.socketCallback = socketCallback;
        this.protocolType = protocolType;
    }

    @Override // java.lang.Runnable
    public void run() {
        ServerSocketState state = this.serverState;
        ServerStartCallback startCallback = this.transferCallback;
        SocketDataCallback dataCallback = this.socketCallback;
        SFTransferProtocolType type = this.protocolType;
        // The lock stays held for the whole accept loop. A second run on the same state therefore
        // blocks until the first ends, then finds running false and opens the port again.
        synchronized (state) {
            if (!state.running) {
                try {
                    state.running = true;
                    // If the port is taken, the BindException is a SocketException, so it is only
                    // logged and the start callback is not told.
                    state.serverSocket = new ServerSocket(3001);
                    while (state.running) {
                        LogUtils.d("scale rl00ServerSocket");
                        Socket socket = state.serverSocket.accept();
                        // Each connection runs on the executor, so the loop goes straight back to
                        // accept.
                        CommonUtils.getExecutor().execute(new ToledoTransferSocketHandler(socket, startCallback, dataCallback, type));
                    }
                } catch (SocketException e) {
                    LogUtils.e("scale transfer start socket rl exception\uff1a", e);
                } catch (Throwable e) {
                    LogUtils.e("scale transfer start rl ex\uff1a", e);
                    if (startCallback != null) {
                        ((TransferService.ServerStartCallbackImpl) startCallback).this$0.transferListener
                                .onTransferInitError(type, "RL00-" + e.getMessage());
                    }
                } finally {
                    // Resetting the flag lets a later run start the server again.
                    state.running = false;
                }
            }
        }
    }
}
