/*
 * Consumes a five-byte entry made of two shorts and a byte, keeps none of the values, and returns
 * an empty ShortRecord; createEmptyRecord reads nothing.
 */
package com.fensaza.parser2;

import com.fensaza.model.Record;
import com.fensaza.converter.RecordParser;
import com.fensaza.record.ShortRecord;

import java.nio.ByteBuffer;

public class ShortRecordParser implements RecordParser {

    @Override
    public Record decode(ByteBuffer buffer) {

        ShortRecord record = new ShortRecord();
        buffer.getShort();
        buffer.getShort();
        buffer.get();
        return record;
    }

    @Override
    public Record createEmptyRecord(ByteBuffer byteBuffer) {
        return new ShortRecord();
    }
}
