package net.posprinter;

/**
 * Told of a connection's state: 1 connected, 2 connect failed, 3 send failed (not connected),
 * 4 connection lost, 5 device attached, 6 device detached.
 */
public interface IPOSListener {
    void onStatus(int code, String message);
}
