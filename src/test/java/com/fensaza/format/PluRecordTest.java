package com.fensaza.format;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelviza.internal.common.IReadWrite;

import org.junit.Test;

/**
 * The scale's binary PLU file: rows from CSV lines written as fixed-width records and read back.
 */
public class PluRecordTest {

    /** A scale whose PLU file holds the given bytes. */
    private static IReadWrite scaleHolding(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return new IReadWrite() {
            @Override
            public String receiveIn(int fileNo, String fileName) {
                return "";
            }

            @Override
            public byte[] receiveInBytes(int fileNo, String fileName) {
                assertEquals("plu.dat", fileName);
                return bytes;
            }

            @Override
            public boolean sendOut(int fileNo, String fileName, String data) {
                return false;
            }

            @Override
            public boolean sendOutBytes(int fileNo, String fileName, byte[] data) {
                return false;
            }
        };
    }

    @Test
    public void recordsAreWrittenWithTheirSizeAndReadBack() {
        PluRecord plu = new PluRecord();
        // PLUNo, RecordSize, PLUStatus1, PLUStatus2, UnitPrice, LabelFormat1
        assertTrue(plu.addRows("1234,,,,1250,0\n5678,,,,990,3"));
        String hex = plu.createDat();
        assertTrue(hex, hex.startsWith("00001234"));

        PluRecord back = new PluRecord();
        String[] rows = back.copyDataFromScale(scaleHolding(hex)).split("\n");
        assertEquals(2, rows.length);
        String[] second = rows[1].split(",");
        assertEquals("Plu:5678", second[0]);
        assertEquals("990", second[4]);
        assertEquals("3", second[5]);
        assertEquals(hex, back.createDat());

        // the size field holds each record's length; the label format is only there when its
        // status bit is set, which a value other than its default sets
        int first = Integer.parseInt(hex.substring(8, 12), 16);
        String next = hex.substring(first * 2);
        assertTrue(next, next.startsWith("00005678"));
        assertEquals(first + 1, Integer.parseInt(next.substring(8, 12), 16));
        assertEquals(hex.length(), (2 * first + 1) * 2);
    }

    @Test
    public void rowsWithTheSameKeyReplaceEachOtherAndBadValuesAreRefused() {
        PluRecord plu = new PluRecord();
        assertTrue(plu.addRows("1234,,,,1250"));
        assertTrue(plu.addRows("1234,,,,1300"));
        assertEquals(1, plu.exportCsv().split("\n").length);
        assertTrue(plu.exportCsv().contains(",1300"));
        assertFalse(plu.addRows("12x4,,,,1250"));
    }

    @Test
    public void theFourDigitPriceAndWeightTemplateIsFormatOne() {
        assertEquals(Integer.valueOf(1), ScaleRecordLayouts.INSTANCE.getBarcodeTemplateExtIds().get("FF CCCCC XXXX WWWW CD"));
    }
}
