/*
 * Decodes a packet header from a ByteBuffer into a HeaderRecord by reading fields in sequence from
 * the current position, using the buffer's own byte order. It then classifies the protocol type
 * from bits 4–11 of the transfer code and looks up the data enum from the data code and that
 * protocol type. Packets flagged empty stop after the sequence number. decodeHeader simply
 * delegates to decode.
 */
package com.fensaza.header;

import com.fensaza.model.Record;
import com.fensaza.converter.RecordParser;
import com.fensaza.record.HeaderRecord;
import com.tbruyelle.tld.enumbean.TDDataEnum;
import com.tbruyelle.tld.enumbean.TDProtocolType;
import com.tbruyelle.tld.enumbean.TDTransferType;

import java.nio.ByteBuffer;

public class PacketHeaderParser implements RecordParser {

    @Override
    public Record createEmptyRecord(ByteBuffer byteBuffer) {
        return new HeaderRecord();
    }

    @Override
    public HeaderRecord decode(ByteBuffer buffer) {
        // Fifteen bytes is the full header (1+2+2+2+1+2+2+2+1). The check uses limit rather than
        // remaining, so it assumes decoding starts at position 0.
        if (buffer == null || buffer.limit() < 15)
            return null;

        HeaderRecord header = new HeaderRecord();
        // This byte is read only to advance the position.
        byte commandCollectSid = buffer.get();
        header.flags = buffer.getShort(); //数据标识

        header.sequence = buffer.getShort();
        header.isChained = (header.flags & HeaderRecord.FLAG_CHAINED) != 0;

        // bit 0x8000 of the flags marks an empty packet
        if ((header.flags & 0x8000) != 0) {
            // An empty packet returns after five bytes, so length, dataCode and the fields after
            // them are never assigned here.
            header.empty = true;
            return header;
        } else
            header.empty = false;

        header.length = buffer.getShort();
        byte rtc = buffer.get();
        header.dataCode = buffer.getShort();

        header.transferCode = buffer.getShort();

        // These two bytes are skipped.
        buffer.getShort();

        header.subType = buffer.get();
        header.statusFlags = header.transferCode;
        // The mask reads subType as unsigned, so a byte of -1 gives a count of 255.
        header.recordCount = header.subType & 0xFF;
        header.recordSize = header.length;

        // The low nibble selects the transfer type; for example, transferCode 0x0781 gives 1.
        header.transferType = TDTransferType.fromValue(header.transferCode & 0x0F);

        // With the same 0x0781, high is 0x78, which selects BCOM.
        int high = (header.transferCode >> 4) & 0xFF;
        if (high == 0x78 || high == 0x82) {//120 130
            header.protocolType = TDProtocolType.BCOM;
        } else if (high >= 100 && high <= 110) {//0x64 - 0x6E
            header.protocolType = TDProtocolType.BPRO;
        } else if (high == 0 || (high >= 60 && high <= 68) || high == 255 || high == 15) {
            // Within this range, only these three subType/length/dataCode combinations are
            // upgraded to BPRO; every other combination is RL00.
            if (header.subType == 1 && header.length > 68 && header.dataCode == 0xCF)
                header.protocolType = TDProtocolType.BPRO;
            else if (header.subType == 1 && header.length > 604 && header.dataCode == 0xD1)
                header.protocolType = TDProtocolType.BPRO;
            else if (header.subType == 1 && header.dataCode == 0xF3 && header.length == 0x20)
                header.protocolType = TDProtocolType.BPRO;
            else
                header.protocolType = TDProtocolType.RL00;
        } else if(high == 222)
            header.protocolType = TDProtocolType.HH00;

        // No branch assigns protocolType for other values of high, so the lookup receives whatever
        // value the new record already holds.
        header.dataType = TDDataEnum.fromValue(header.dataCode, header.protocolType);
        header.dataEnum = header.dataType;
        return header;
    }

    public HeaderRecord decodeHeader(ByteBuffer buffer) {
        return decode(buffer);
    }
}
