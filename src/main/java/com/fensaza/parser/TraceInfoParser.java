/*
 * Both methods return a new PlaceholderRecord without reading the buffer, so the position stays
 * wherever the caller set it.
 */
package com.fensaza.parser;

import com.fensaza.converter.RecordParser;
import com.fensaza.model.Record;
import com.fensaza.bean.PlaceholderRecord;

import java.nio.ByteBuffer;

public class TraceInfoParser implements RecordParser {
    @Override
    public Record decode(ByteBuffer byteBuffer) {
        return new PlaceholderRecord();
    }

    @Override
    public Record createEmptyRecord(ByteBuffer revBuf) {
        return new PlaceholderRecord();
    }
}
