/*
 * Decodes a text record from a short code and mode and style bytes, then reads the rest of the
 * buffer as two-byte characters and splits the text into lines on the 0x1A separator.
 */
package com.fensaza.parser2;

import com.fensaza.model.Record;
import com.fensaza.converter.RecordParser;
import com.fensaza.record.TextRecord;
import com.fensaza.aclas.plu.AclasPluConverter;

import java.nio.ByteBuffer;

public class TextRecordParser implements RecordParser {

    @Override
    public Record decode(ByteBuffer buffer) {
        TextRecord record = new TextRecord();
        record.code = buffer.getShort();
        record.mode = buffer.get();
        record.style = buffer.get();

        // This uses capacity rather than limit, and an odd leftover byte is not read; for example,
        // 9 bytes remaining gives 4 characters.
        int remainingBytes = buffer.capacity() - buffer.position();
        int numCharsToRead = remainingBytes / 2; // 每个字符占用2个字节
        // 调用 readUnicodeString 方法读取字符串
        String rawText = AclasPluConverter.readUnicodeString(buffer, numCharsToRead);
        // 去掉最后一个字符
        if (rawText.length() > 1) {
            rawText = rawText.substring(0, rawText.length() - 1);
        }
        record.text = rawText;

        // split drops trailing empty strings, so a trailing separator adds no empty line.
        String[] splitLines = rawText.split("\u001A");

        record.setLines(splitLines);
        return record;
    }

    @Override
    public Record createEmptyRecord(ByteBuffer byteBuffer) {
        return new TextRecord();
    }
}
