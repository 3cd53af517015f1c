/*
 * Consumes no bytes: both decode and createEmptyRecord return a new PlaceholderRecord and leave
 * the buffer position where it was.
 */
package com.fensaza.parser2;

import com.fensaza.model.Record;
import com.fensaza.converter.RecordParser;
import com.fensaza.record.PlaceholderRecord;

import java.nio.ByteBuffer;

public class PlaceholderRecordParser implements RecordParser {

    @Override
    public Record decode(ByteBuffer byteBuffer) {
        return new PlaceholderRecord();
    }

    @Override
    public Record createEmptyRecord(ByteBuffer byteBuffer) {
        return new PlaceholderRecord();
    }
}
