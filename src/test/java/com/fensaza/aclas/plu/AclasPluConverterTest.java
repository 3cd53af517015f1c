/*
 * Converts raw scale PLU records, all zero but for one field, into the app's PluInfo and checks
 * that the field comes through with its value. A last check passes one fixed twelve-byte header to
 * isKnownHeader and expects it to be recognised.
 */
package com.fensaza.aclas.plu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fensaza.plu.AclPluInfo;
import com.fensaza.plu.Aclas2PluInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * PLU records of the Aclas scales turned into the app's PluInfo.
 */
@RunWith(RobolectricTestRunner.class)
public class AclasPluConverterTest {

    @Test
    public void aclas2RecordKeepsItsShelfLife() {
        // Zero-filled, so only the shelf-life bytes at offsets 175 and 176 are non-zero, and they
        // hold 30.
        byte[] record = new byte[247];
        record[175] = 30; // shelf life in days, low byte first
        assertEquals(30, AclasPluConverter.convertAclas2PluInfo(new Aclas2PluInfo(record)).shelfLifeDate);
    }

    @Test
    public void aclRecordOfDepartment85Converts() {
        byte[] record = new byte[64];
        // Read as BCD, the nibbles 8 and 5 give 85; the same byte read as binary would be 133.
        record[47] = (byte) 0x85; // department, BCD
        assertEquals(85, AclasPluConverter.convertAclPluInfo(new AclPluInfo(record)).deptNo);
    }

    @Test
    public void theTenByteHeaderThatWritePacketSkipsIsKnown() {
        assertTrue(AclasPluConverter.isKnownHeader(new byte[]{3, 5, 1, 4, 12, 4, 3, 4, 1, 4, 0, 0}));
    }
}
