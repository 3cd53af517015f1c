/*
 * Decodes a product record from a byte buffer by reading its fields in a fixed order into a
 * ProductRecord, while createEmptyRecord reads only a 12-byte header. The weight field's layout
 * depends on the productWeight setting of the ProtocolDecoder returned by getInstance, which is
 * read while decode runs, so it must be set beforehand.
 */
package com.fensaza.bytes;

import com.fensaza.converter.RecordParser;
import com.fensaza.model.Record;
import com.fensaza.aclas.plu.AclasPluConverter;
import com.fensaza.protocol2.ProtocolDecoder;
import com.fensaza.model.ProductRecord;
import com.tbruyelle.tld.enumbean.TDProductWeight;

import java.nio.ByteBuffer;

public class ProductRecordDecoder implements RecordParser {

    @Override
    public Record decode(ByteBuffer byteBuffer) {
        ProductRecord pr = new ProductRecord();

        pr.id = pr.code = byteBuffer.getInt();
        pr.setLabel(AclasPluConverter.readString(byteBuffer, 13));
        pr.description = AclasPluConverter.readString(byteBuffer, 28);
        byteBuffer.get();
        pr.price = byteBuffer.getInt();

        pr.flagA = byteBuffer.get();
        pr.flagB = byteBuffer.get();
        byteBuffer.getShort(); //tail1
        // In fixed-weight mode the weight is read as an int; in any other mode it is read as a
        // string of length 4 and also copied to weightStr.
        if (ProtocolDecoder.getInstance().productWeight == TDProductWeight.FIXED_WEIGHT) {
            pr.fixedWeight = byteBuffer.getInt();
        } else {
            pr.weight = AclasPluConverter.readString(byteBuffer, 4);
            pr.weightStr = pr.weight;
        }
        pr.quantity = byteBuffer.getShort();
        final short status = byteBuffer.getShort();
        // Bit 0 is kept as an int (0 or 1), and bits 1, 5 and 13 as booleans; for example, a
        // status of 0x2023 sets all four.
        pr.flag0 = status & 1;
        pr.flag1 = ((status >> 1) & 1) == 1;
        pr.flag5 = ((status >> 5) & 1) == 1;
        pr.flag13 = ((status >> 13) & 1) == 1;
        // Shorts are signed, so 0xFFFF turns into the string "-1".
        pr.numA = byteBuffer.getShort() + "";
        pr.numB = byteBuffer.getShort() + "";
        pr.tail = byteBuffer.getShort();
        return pr;
    }

    @Override
    public Record createEmptyRecord(ByteBuffer byteBuffer) {
        // Only the first int is kept; the next two are read so the position ends 12 bytes further
        // on.
        ProductRecord pr = new ProductRecord(byteBuffer.getInt()); // position00
        byteBuffer.getInt(); //position04
        byteBuffer.getInt(); //position08
        return pr;
    }

}
