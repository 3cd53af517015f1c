package com.example.scaler;

import static org.junit.Assert.assertArrayEquals;

import com.mitator.scale.weight_printer.library.PtyPeer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScalerDeviceListenerTest {
    @Test
    public void scalerOpenedWithoutListenerSendsItsCommands() throws Exception {
        try (PtyPeer peer = new PtyPeer()) {
            AclasScaler scaler = new AclasScaler(peer.device.getPath(), 9600, null);
            scaler.open();
            try {
                scaler.zero();
                assertArrayEquals(new byte[]{0x1B, 0x04}, peer.awaitReceived("\u001B\u0004", 3000));
            } finally {
                scaler.close();
            }
        }
    }
}
