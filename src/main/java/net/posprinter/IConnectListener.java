package net.posprinter;

/**
 * Told of a connection's state (codes as in IPOSListener), with the connection's identifier.
 */
public interface IConnectListener {
    void onStatus(int code, String connectInfo, String message);
}
