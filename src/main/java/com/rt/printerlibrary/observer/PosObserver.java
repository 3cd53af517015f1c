package com.rt.printerlibrary.observer;

import com.rt.printerlibrary.connect.PosInterface;

/**
 * Told of each device's connection state (1 connected, 0 disconnected) and of the bytes it sends.
 */
public interface PosObserver {
    void posObserverCallback(PosInterface posInterface, int state);

    void posReadMsgCallback(PosInterface posInterface, byte[] bytes);
}
