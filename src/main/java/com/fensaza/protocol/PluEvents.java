package com.fensaza.protocol;

import com.fensaza.plu.PluInfo;
import com.tbruyelle.aclas.AclasEventType;

/**
 * Events of the DingJian UDP protocol.
 */
public class PluEvents {

    /**
     * Told of each product a packet carried, and after each packet whether any product was
     * reported and from which address it came.
     */
    public interface PluListener {
        void onPluReceived(PluInfo plu, AclasEventType event);

        void onPacketReceived(boolean pluReported, String addr);
    }
}
