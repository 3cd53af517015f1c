package com.fensaza.bytes;

import com.fensaza.converter.RecordParser;
import com.fensaza.model.Record;
import com.fensaza.record.ShortRecord;

import java.nio.ByteBuffer;

/**
 * RL00 records of the kinds the app doesn't take over: each is counted but not read, and the
 * buffer is left where it was.
 */
public class RlDefaultParser implements RecordParser {

    @Override
    public Record decode(ByteBuffer byteBuffer) {
        return new ShortRecord();
    }

    @Override
    public Record createEmptyRecord(ByteBuffer byteBuffer) {
        return new ShortRecord();
    }
}
