package com.fensaza.protocol;

import com.fensaza.aclas.plu.AclasPluConverter;
import com.fensaza.plu.PluInfo;
import com.fensaza.util3.Logger;
import com.tbruyelle.aclas.AclasEventType;

import java.net.SocketException;

/**
 * The DingJian (and RongDa) transfer server: a UDP server on the given port whose packets
 * PacketReceiver answers and parses. Products go to the PLU listener (DingJian packets) or to the
 * callback (Aclas-framed packets that AclasPluConverter handles).
 */
public class DjService {

    /**
     * What the transfer service wants to hear: each product, and whether a transfer is running.
     */
    public interface EventListener {
        void onEvent(PluInfo plu, AclasEventType event);

        void onStatus(boolean status, String msg);
    }

    /**
     * What AclasPluConverter reports: each product, and the end of a packet.
     */
    public interface Callback {
        void onPluReceived(PluInfo plu, AclasEventType event);

        void onTransferFinished(boolean status, String msg);
    }

    public final UdpServer server;
    public final PluEvents.PluListener pluListener;
    public final Callback callback;

    public DjService(int port, PluEvents.PluListener pluListener, Callback callback) {
        this.server = new UdpServer(port, new ServerHandler(new DjConfig()));
        this.pluListener = pluListener;
        this.callback = callback;
    }

    /**
     * Opens the port and starts receiving on a thread of its own.
     *
     * @throws SocketException when the port can't be opened
     */
    public void start() throws SocketException {
        DjConfig.pluListener = pluListener;
        AclasPluConverter.transferCallback = callback;
        server.start();
        Logger.info("dj service started on udp port " + server.port);
    }

    public void stop() {
        server.stop();
        if (DjConfig.pluListener == pluListener) {
            DjConfig.pluListener = null;
        }
        if (AclasPluConverter.transferCallback == callback) {
            AclasPluConverter.transferCallback = null;
        }
        Logger.info("dj service stopped");
    }
}
