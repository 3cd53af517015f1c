package com.evrofen.mtarivaprotocol;

import static org.junit.Assert.assertEquals;

import com.mitator.scale.weight_printer.library.PtyPeer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The Ariva instrument on a port that takes no bytes (/dev/full fails every write), or on a
 * pseudo-terminal whose other end plays it.
 */
public class ArivaDeviceTest {
    private final ArivaDevice device = new ArivaDevice();
    private String savedPath;

    @Before
    public void setUp() {
        savedPath = DeviceUtil.portPath;
        DeviceUtil.portPath = "/dev/full";
        assertEquals(1, device.open());
    }

    @After
    public void tearDown() {
        device.close();
        DeviceUtil.portPath = savedPath;
    }

    @Test
    public void orderThatCannotBeWrittenIsNotAcknowledged() {
        assertEquals(0, device.reset());
    }

    @Test
    public void codeQueryThatCannotBeWrittenFails() {
        assertEquals(0, device.readCode(new int[1]));
    }

    @Test(timeout = 10000)
    public void orderWithoutAckFailsWhileWeightFramesKeepComing() throws Exception {
        try (PtyPeer peer = new PtyPeer()) {
            device.close();
            DeviceUtil.portPath = peer.device.getPath();
            assertEquals(1, device.open());
            Thread stream = new Thread(() -> {
                try {
                    while (true) {
                        peer.send("\u000202 1 00150 000100 000000\u0003");
                        Thread.sleep(100);
                    }
                } catch (Exception ignored) {
                }
            });
            stream.setDaemon(true);
            stream.start();
            try {
                assertEquals(0, device.queryStatus());
            } finally {
                stream.interrupt();
            }
        }
    }
}
