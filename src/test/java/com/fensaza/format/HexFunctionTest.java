package com.fensaza.format;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The HEX field reader: numbers to fixed-width hex and back.
 */
public class HexFunctionTest {

    @Test
    public void aDecodedValueEncodesBackToItsHex() {
        HexFunction hex = new HexFunction();
        assertEquals("001A", hex.encodeHex(hex.decodeHex("001A", 4, ""), 4, ""));
    }
}
