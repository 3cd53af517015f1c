package com.fensaza.transfer.socket;

import com.fensaza.callback.DaHuaTransferCallback;
import com.fensaza.util3.Logger;
import com.fensaza.aclas.plu.AclasPluConverter;
import com.fensaza.aclas.plu.DataTransLog;
import com.zalmelor.library.service.TransferService;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * DH02协议服务端监听客户端连接循环
 */
public class AcceptLoop implements Runnable {
    public final ServerState server;
    public final int port;
    public final DaHuaTransferCallback listener;

    public AcceptLoop(ServerState server, int port, DaHuaTransferCallback listener) {
        this.server = server;
        this.port = port;
        this.listener = listener;
    }

    @Override
    public void run() {
        // A run that finds the state already marked running returns at once, so a second start
        // does not try to bind the port again nor clear the running loop's flag.
        if (server.running) {
            return;
        }
        try {
            server.running = true;
            server.serverSocket = new ServerSocket(port);

            // accept() blocks, so clearing running alone ends the loop only after one more
            // connection arrives or accept throws.
            while (server.running) {
                Socket socket = server.serverSocket.accept();
                socket.setKeepAlive(true);
                DataTransLog.writeLog("da hua socket accept socket:" + socket.getInetAddress());

                // Each connection goes to the shared executor, so this thread returns to accept at
                // once.
                AclasPluConverter.getExecutor().execute(new SocketRequestHandler(socket, listener));
            }
        } catch (IOException e) {
            server.running = false;
            Logger.error("scale transfer dh02 socket exception：", e);
        } catch (Throwable e) {
            server.running = false;

            // Only non-IO failures reach the listener; IO failures, including bind errors, are
            // only logged.
            if (listener != null) {
                ((TransferService.DaHuaTransferListener) listener).onError(e.getMessage());
            }

            Logger.error("scale transfer dh02 ex 2：", e);
        } finally {
            // Cleared on every exit of a loop that started, so a later run can start a new loop.
            server.running = false;
        }
    }
}
