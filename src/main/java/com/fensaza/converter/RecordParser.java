package com.fensaza.converter;

import com.fensaza.model.Record;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

/**
 * Reads one record of a transfer packet from the buffer, starting at its position.
 */
public interface RecordParser {

    /**
     * The whole record, for a write.
     */
    Record decode(ByteBuffer buffer) throws UnsupportedEncodingException;

    /**
     * Only the record's key, for a delete.
     */
    Record createEmptyRecord(ByteBuffer buffer);
}
