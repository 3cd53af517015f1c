/*
 * Decodes up to four 64-byte PLU records from a packet body and hands each one with a non-empty
 * name to the static listener. A first pass marks the records whose PLU number is in range. A
 * second pass converts only those records to PluInfo, and a third delivers them and sets the
 * static pluReported flag, which PacketReceiver reads right after the call.
 */
package com.fensaza.protocol;

import android.text.TextUtils;

import com.fensaza.aclas.plu.AclasPluConverter;
import com.fensaza.aclas.plu.DataTransLog;
import com.fensaza.util3.Logger;
import com.fensaza.plu.PluInfo;
import com.fensaza.plu.PluRecord;
import com.zalmelor.library.service.TransferService;
import com.tbruyelle.aclas.AclasEventType;

import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Vector;

public class PluPacketParser {
    /**
     * A null listener means records are parsed but never delivered; PacketReceiver copies
     * DjConfig's listener in before each call.
     */
    public static PluEvents.PluListener pluListener;
    /**
     * Set true whenever a record is handed to the listener; this class never sets it back to
     * false.
     */
    public static Boolean pluReported = false;

    public PluPacketParser() {
    }

    /**
     * Returns true when any record carries a PLU number from 1 to 99999999. It returns false
     * otherwise, including when the array is shorter than offset + 256, because wrap then throws
     * and the catch leaves the count at zero.
     */
    public static boolean processPluData(byte[] motor, int offset) {
        Vector<PluInfo> pluInfos = new Vector<>();

        int recordCount = 0;
        boolean[] validRecords = new boolean[4];

        // Count the 64-byte records (up to 4) that carry a valid PLU number
        try {
            ByteBuffer byteBuffer = ByteBuffer.wrap(motor, offset, 256);
            for (int i = 0; i < 4; i++) {
                byte[] buffer = new byte[64];

                try {
                    byteBuffer.get(buffer, 0, 64);
                    // A record whose number bytes fail to parse is skipped by the catch below and
                    // stays invalid.
                    int plu = Integer.parseInt(AclasPluConverter.bytesToHex(Arrays.copyOfRange(buffer, 36, 39)));

                    if (plu <= 0 || plu > 99999999) {
                        continue;
                    }

                    validRecords[i] = true;
                    recordCount++;

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (recordCount != 0) {
            for (int k = 0; k < 4; k++) {
                if (!validRecords[k]) {
                    continue;
                }

                if (motor == null) {
                    return false;
                }

                try {
                    // Record k spans offset + k*64 up to offset + (k+1)*64; with offset 3, record
                    // 2 covers indices 131 to 194.
                    PluRecord aclasPluInfo = new PluRecord(Arrays.copyOfRange(motor, k * 64 + offset, (k + 1) * 64 + offset));
                    PluInfo plu = AclasPluConverter.toPluInfo(aclasPluInfo);
                    SimpleDateFormat format = DataTransLog.DATE_FORMAT;
                    Logger.debug("rls prodocol processPluData dj product aclasPluInfo:" + plu);
                    // Records with an empty name1 are dropped and never reported.
                    if (!TextUtils.isEmpty(plu.name1)) {
                        pluInfos.add(plu);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            for (int i = 0; i < pluInfos.size(); i++) {
                try {
                    PluInfo pluInfo = pluInfos.get(i);
                    if (pluInfo == null) {
                        continue;
                    }
                    if (pluListener == null) {
                        continue;
                    }

                    pluReported = true;

                    ((TransferService.PluCallback) pluListener).onPluReceived(pluInfo, AclasEventType.EVENT_PLU);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            pluInfos.clear();
            return true;
        }

        return false;
    }

}
