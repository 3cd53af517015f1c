/*
 * Decodes a text record: a little-endian int code, then up to four GBK text values framed by 0x1A
 * and 0x2F marker bytes, parsed by a three-state loop. The values land in a four-slot array that
 * becomes both the record's parts and its summary, and slots the loop never reaches stay null.
 * Checked exceptions from string decoding are rethrown unchecked through sneakyThrow.
 */
package com.fensaza.bytes;

import com.fensaza.converter.RecordParser;
import com.fensaza.model.Record;
import com.fensaza.model.TextRecord;
import com.fensaza.util3.Logger;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class TextRecordDecoder implements RecordParser {
    @Override
    public Record decode(ByteBuffer byteBuffer) {
        try {
            TextRecord tr = new TextRecord();
            // The code is copied out and read through its own little-endian wrapper, so its byte
            // order does not depend on the input buffer's order.
            byte[] codeBytes = new byte[4];
            byteBuffer.get(codeBytes);
            ByteBuffer codeBuffer = ByteBuffer.wrap(codeBytes);
            codeBuffer.order(ByteOrder.LITTLE_ENDIAN);
            int code = codeBuffer.getInt();
            tr.code = code;
            String[] kv = new String[4];

            // parsing
            int state = 0;
            // Sized to the whole input, so it can hold every value byte the loop could read.
            ByteBuffer baosV = ByteBuffer.allocate(byteBuffer.capacity());
            int kvIndex = 0;
            // State 0 waits for 0x1A. State 1 opens a value on a second 0x1A, or skips a slot on
            // 0x2F. State 2 collects bytes until 0x1A or 0x2F closes the value. Bounds use
            // capacity, not limit.
            while (byteBuffer.position() < byteBuffer.capacity() - 2) {  //R00固定2字节尾
                byte B = byteBuffer.get();
                if (B == (byte) 0) {    // 结束符
                    break;
                }
                switch (state) {
                    case 0:
                        switch (B) {
                            case (byte) 0x1A:
                                state = 1;
                                continue;       // continue while
                            default:
                                continue;       // break的话，下面if也再break，无意义；
                        }
                    case 1:
                        switch (B) {
                            case (byte) 0x1A:
                                state = 2;
                                continue;
                            case (byte) 0x2F:
                                state = 0;
                                kvIndex++;
                                continue;
                            default:
                                continue;
                        }
                    case 2:
                        switch (B) {
                            // Closing with 0x1A stores the value, advances the slot and returns to
                            // state 1, so the next value needs one more 0x1A to open.
                            case (byte) 0x1A:
                                if (baosV.capacity() > 0 && kvIndex < kv.length) {
                                    kv[kvIndex] = new String(baosV.array(), 0, baosV.position(), "GBK");
                                    ((Buffer) baosV).clear();
                                    kvIndex++;
                                }
                                state = 1;
                                continue;
                            case (byte) 0x2F:
                                state = 0;
                                if (baosV.capacity() > 0 && kvIndex < kv.length) {
                                    kv[kvIndex] = new String(baosV.array(), 0, baosV.position(), "GBK");
                                    ((Buffer) baosV).clear();
                                }
                                kvIndex++;
                                continue;
                            default:
                                baosV.put(B);
                                continue;
                        }
                }
            }
            // Stores whatever bytes remain when the loop ends at a zero byte or at the tail bound.
            // Example: after the code, 1A 1A 41 42 2F 00 plus two tail bytes gives kv[0]="AB", and
            // this line then writes an empty string into kv[1].
            if (baosV.capacity() > 0 && kvIndex < kv.length) {
                kv[kvIndex] = new String(baosV.array(), 0, baosV.position(), "GBK");
            }

            tr.setParts(kv);
            tr.summary = Arrays.toString(kv);
            Logger.debug("AccRl00Converter toBean :" + tr);
            return tr;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Record createEmptyRecord(ByteBuffer byteBuffer) {
        return new TextRecord();
    }

    // Rethrows checked exceptions (e.g. an unsupported charset) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
