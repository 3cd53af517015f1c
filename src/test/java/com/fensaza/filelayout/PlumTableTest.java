/*
 * Moves the scale's PLU master between the app's "Plu0:"-prefixed rows and the CSV file on the
 * scale. A fake IReadWrite records every text write as "fileNo fileName data" and, when read from,
 * returns a given file body. The first test sends rows, takes the CSV that went out, and feeds it
 * back through a new table. The second test checks which values fit their columns.
 */
package com.fensaza.filelayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelviza.internal.common.IReadWrite;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The scale's PLU master as a CSV file: rows taken from the app's text, sent to the scale and read
 * back from it.
 */
public class PlumTableTest {
    /**
     * Filled by the fake's sendOut and shared by both tests of an instance.
     */
    private final List<String> sent = new ArrayList<>();

    private IReadWrite scaleHolding(String file) {
        return new IReadWrite() {
            @Override
            public String receiveIn(int fileNo, String fileName) {
                // Reads must use plu0uall.csv, while writes go to plu0dall.csv as file number 37.
                assertEquals("plu0uall.csv", fileName);
                return file;
            }

            @Override
            public byte[] receiveInBytes(int fileNo, String fileName) {
                // Binary reads and writes are not used by PlumTable here; they return empty or
                // false.
                return new byte[0];
            }

            @Override
            public boolean sendOut(int fileNo, String fileName, String data) {
                sent.add(fileNo + " " + fileName + " " + data);
                return true;
            }

            @Override
            public boolean sendOutBytes(int fileNo, String fileName, byte[] data) {
                return false;
            }
        };
    }

    @Test
    public void rowsGoToTheScaleAsCsvAndComeBack() {
        PlumTable table = new PlumTable();
        // PLU 12 is given twice. The second row (last value 0) replaces the first (last value 1)
        // and keeps its place, so the file holds 12 and then 7.
        assertTrue(table.copyDataToScale(scaleHolding(""), "Plu0:12,,1\nPlu0:7,,0\nPlu0:12,,0"));
        assertEquals(1, sent.size());
        // Strips the "37 plu0dall.csv " prefix that the fake added, leaving the CSV text itself.
        String file = sent.get(0).substring("37 plu0dall.csv ".length());
        assertTrue(sent.get(0), sent.get(0).startsWith("37 plu0dall.csv 12,,0,0,"));
        // Rows go out separated by CRLF.
        String[] lines = file.split("\r\n");
        assertEquals(2, lines.length);
        assertTrue(lines[1].startsWith("7,,0,0,"));

        PlumTable back = new PlumTable();
        // Reading the file back turns each CSV row into a "Plu0:" line, with the lines joined by
        // \n.
        assertEquals("Plu0:" + lines[0] + "\nPlu0:" + lines[1], back.copyDataFromScale(scaleHolding(file)));
    }

    @Test
    public void valuesThatDoNotFitTheirColumnAreRefused() {
        PlumTable table = new PlumTable();
        // A fraction in the first column and XX in the second do not fit, so each row is refused.
        assertFalse(table.addRows("1.5,,1"));
        assertFalse(table.addRows("12,XX,1"));
        // 123456 fits and the padded " 1 " is accepted; the export below shows it written trimmed
        // as 1.
        assertTrue(table.addRows("123456,D, 1 "));
        assertTrue(table.exportCsv(), table.exportCsv().startsWith("123456,D,1,0,"));
    }
}
