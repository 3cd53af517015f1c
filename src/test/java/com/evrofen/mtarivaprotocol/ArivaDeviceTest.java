package com.evrofen.mtarivaprotocol;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The Ariva instrument on a port that takes no bytes (/dev/full fails every write).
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
}
