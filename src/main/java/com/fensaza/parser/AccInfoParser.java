/*
 * Decodes a text record: an id short, a type byte and a flags byte, then everything from the
 * current position up to the buffer's capacity read as one string and split into segments.
 */
package com.fensaza.parser;

import com.fensaza.converter.RecordParser;
import com.fensaza.model.Record;
import com.fensaza.util.PluConverter;
import com.fensaza.bean.TextRecord;

import java.nio.ByteBuffer;

public class AccInfoParser implements RecordParser {

    @Override
    public Record decode(ByteBuffer revBuf) {
        TextRecord record = new TextRecord();
        record.recordId = revBuf.getShort();
        record.type = revBuf.get();
        record.flags = revBuf.get();

        int capacity = revBuf.capacity();
        int pos = revBuf.position();

        // The remaining byte count is halved to give a character count, so 21 bytes left yields 10
        // characters and the odd byte is never read.
        String text = PluConverter.readUnicodeString(revBuf, (capacity - pos) / 2);
        record.rawText = text;
        //去除末位字符
        if (text.length() > 1) {
            text = text.substring(0, text.length() - 1);
        }
        // 以 0x1A 分隔各段文本
        record.setText(text.split("\u001a"));
        return record;
    }

    @Override
    public Record createEmptyRecord(ByteBuffer revBuf) {
        return new TextRecord();
    }

}
