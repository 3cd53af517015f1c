/*
 * Decodes a trace record in this order: four leading bytes, a string of length 5 used as the trace
 * code, an int, and then everything except a 2-byte tail as the payload. Most of the intermediate
 * values are only logged.
 */
package com.fensaza.bytes;

import com.fensaza.converter.RecordParser;
import com.fensaza.model.Record;
import com.fensaza.aclas.plu.AclasPluConverter;
import com.fensaza.aclas.plu.JsonUtils;
import com.fensaza.model.PlaceholderRecord;
import com.fensaza.util3.Logger;

import java.nio.ByteBuffer;

public class TraceRecordDecoder implements RecordParser {

    @Override
    public Record decode(ByteBuffer byteBuffer) {
        PlaceholderRecord pr = new PlaceholderRecord();

        byte aa1 = byteBuffer.get();
        byte aa2 = byteBuffer.get();
        byte aa3 = byteBuffer.get();
        byte aa4 = byteBuffer.get();
        Logger.info(" toBean aa1:" + aa1 + ", aa2:" + aa2 + ", aa3:" + aa3 + ", aa4:" + aa4);

        // 5位
        String bytesToText = AclasPluConverter.readString(byteBuffer, 5);
        pr.traceCode = (Logger.truncate(bytesToText, 99999));
        Logger.info("bytesToText 1xx toBean bytesToText:" + bytesToText);

        int xx = byteBuffer.getInt();
        Logger.info(" toBean xx:" + xx);

        // The payload length is capacity minus position minus 2, which leaves the last two bytes
        // unread.
        pr.payload = AclasPluConverter.readString(byteBuffer, byteBuffer.capacity() - byteBuffer.position() - 2);
        // array() needs an accessible backing array; a direct or read-only buffer makes it throw.
        byte[] array = byteBuffer.array();
        Logger.info(" toBean array:" + JsonUtils.GSON.toJson(array));

        Logger.info(" toBean traceCode:" + pr);
        return pr;
    }

    @Override
    public Record createEmptyRecord(ByteBuffer byteBuffer) {
        return new PlaceholderRecord();
    }
}
