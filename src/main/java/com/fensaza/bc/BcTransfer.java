/*
 * Listens for scale connections on TCP port 7061 and hands each accepted socket to a ScaleHandler
 * that runs on the shared AclasPluConverter executor. startBCTransfer blocks its caller for as
 * long as the loop runs. startBCTransferAsync runs that same blocking loop on an executor thread
 * instead.
 */
package com.fensaza.bc;

import com.fensaza.scale.handler.ScaleHandler;
import com.fensaza.listener.ResultCallback;
import com.fensaza.util3.Logger;
import com.fensaza.aclas.plu.AclasPluConverter;
import com.zalmelor.library.SFTransferProtocolType;
import com.zalmelor.library.service.TransferService;

import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;

public class BcTransfer {

    public static BcTransfer instance;

    public ServerSocket serverSocket;

    public final void startBCTransfer(final ResultCallback listener, final SFTransferProtocolType protocolType) {
        Logger.debug("scale startBCTransfer ready");

        try {
            // BC 传输监听端口
            serverSocket = new ServerSocket(7061);
            Logger.debug("scale startBCTransfer bcServerSocket" + serverSocket);
            // Only an exception from accept or from the executor ends this loop, so the call keeps
            // its thread until then.
            while (true) {
                Socket socket = serverSocket.accept();
                Logger.debug("scale startBCTransfer accept" + socket);

                // Passing the socket to a handler on the executor lets the loop return to accept
                // straight away.
                AclasPluConverter.getExecutor().execute(new ScaleHandler(socket, listener, protocolType));
            }
        } catch (SocketException e) {
            // A failure to bind port 7061 is a SocketException, so it lands here and is only
            // logged; the listener is not told.
            Logger.error("scale transfer start socket bc exception：", e);
        } catch (Throwable e) {
            Logger.error("scale transfer start bc ex：", e);
            // The callback must implement TransferService.TransferStartListener, because it is
            // cast to that type here.
            if (listener != null) {
                ((TransferService.TransferStartListener) listener).onTransferInitError(protocolType, "BC-" + e.getMessage() );
            }
        }
    }

    /**
     * The accept loop holds one executor thread until it ends.
     */
    public void startBCTransferAsync(final ResultCallback listener, final SFTransferProtocolType protocolType) {
        AclasPluConverter.getExecutor().execute(() -> startBCTransfer(listener, protocolType));
    }

}
