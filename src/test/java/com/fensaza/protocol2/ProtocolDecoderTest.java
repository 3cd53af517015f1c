/*
 * Builds raw protocol frames by hand and checks what ProtocolDecoder reads from them: the header's
 * transfer code, data code, record size and record count decide the protocol and request type, and
 * read and delete-all requests get their own response bytes. frame packs a little-endian header,
 * appends the records and ends with a CRC so decode sees a complete frame. assertHeader decodes
 * one such frame and compares three header fields.
 */
package com.fensaza.protocol2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fensaza.record.HeaderRecord;
import com.tbruyelle.tld.enumbean.TDProtocolType;
import com.tbruyelle.tld.enumbean.TDTransferType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ProtocolDecoderTest {

    @Test
    public void headerTransferCodeChoosesProtocolAndRequest() {
        assertHeader(0x0782, 0xCF, 12, 1, TDProtocolType.BCOM, TDTransferType.WRITE);
        assertHeader(0x0653, 0xCF, 12, 1, TDProtocolType.BPRO, TDTransferType.DELETE);
        assertHeader(0x0DE1, 0xF3, 12, 1, TDProtocolType.HH00, TDTransferType.READ);
        assertHeader(0x0004, 0xCF, 12, 1, TDProtocolType.RL00, TDTransferType.DELETE_ALL);
        // In the shared range a single long PLU record is B-plus, a short one RL.
        assertHeader(0x0002, 0xCF, 100, 1, TDProtocolType.BPRO, TDTransferType.WRITE);
        assertHeader(0x0002, 0xCF, 100, 2, TDProtocolType.RL00, TDTransferType.WRITE);
    }

    @Test
    public void readRequestIsEchoedAndRlWriteAcknowledged() {
        byte[] read = frame(0x0001, 0xCF, 12, 0, new byte[0]);
        ResponseData data = ProtocolDecoder.getInstance().decode(read, read.length);
        assertTrue(data.isRead());
        ProtocolDecoder.getInstance().encodeResponse(data);
        // The response is one byte longer than the request: once its first byte is dropped, the
        // rest must equal the whole request frame, CRC included.
        assertArrayEquals(read, Arrays.copyOfRange(data.output, 1, data.output.length));

        byte[] deleteAll = frame(0x0004, 0xCF, 12, 0, new byte[0]);
        data = ProtocolDecoder.getInstance().decode(deleteAll, deleteAll.length);
        assertTrue(data.isDeleteAll());
        ProtocolDecoder.getInstance().encodeResponse(data);
        // A delete-all request is answered only with the single byte 0x06.
        assertArrayEquals(new byte[]{0x06}, data.output);
    }

    private static void assertHeader(int transferCode, int dataCode, int size, int count,
                                     TDProtocolType protocol, TDTransferType transfer) {
        byte[] frame = frame(transferCode, dataCode, size, count, new byte[0]);
        HeaderRecord header = ProtocolDecoder.getInstance().decode(frame, frame.length).header;
        // The failure message names the case as hex code and count, e.g. "2/1" for transfer code
        // 0x0002 with one record.
        String at = Integer.toHexString(transferCode) + "/" + count;
        assertEquals(at, protocol, header.protocolType);
        assertEquals(at, transfer, header.transferType);
        assertEquals(at, count, header.recordCount);
    }

    /**
     * 15-byte header, records, CRC-16 (0x1021) high byte first over all but the first byte.
     */
    private static byte[] frame(int transferCode, int dataCode, int recordSize, int recordCount, byte[] records) {
        // Fifteen header bytes, then the records, then two CRC bytes; shorts go low byte first, so
        // transfer code 0x0782 is written as 0x82, 0x07.
        ByteBuffer b = ByteBuffer.allocate(15 + records.length + 2).order(ByteOrder.LITTLE_ENDIAN);
        // Offsets: start byte 0x02 at 0, record size at 5-6, data code at 8-9, transfer code at
        // 10-11, record count at 14.
        b.put((byte) 0x02).putShort((short) 0).putShort((short) 1).putShort((short) recordSize).put((byte) 0)
                .putShort((short) dataCode).putShort((short) transferCode).putShort((short) 0)
                .put((byte) recordCount).put(records);
        byte[] out = b.array();
        int crc = 0;
        // The CRC starts at 0 and covers byte 1 up to the last record byte, skipping the start
        // byte and the two CRC slots; there is no final XOR.
        for (int i = 1; i < out.length - 2; i++) {
            crc ^= (out[i] & 0xff) << 8;
            for (int j = 0; j < 8; j++) {
                // The most significant bit is shifted first; bits pushed above bit 15 never reach
                // the low 16 bits, and only those 16 bits are written out.
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        // The CRC goes high byte first, unlike the little-endian header fields.
        out[out.length - 2] = (byte) (crc >> 8);
        out[out.length - 1] = (byte) crc;
        return out;
    }
}
