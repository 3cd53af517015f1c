/*
 * Decodes one product record field by field from the buffer's current position into a
 * ProductRecord, using AclasPluConverter for fixed-width byte and Unicode strings. The weight
 * field is read according to the weight mode held by the ProtocolDecoder singleton; both branches
 * consume four bytes, so the later offsets stay the same. Three packed flag bytes are unpacked
 * into label mode, discount and weight flags, and up to three date formats. createEmptyRecord
 * reads only the id and consumes twelve bytes in all.
 */
package com.fensaza.parser2;

import com.fensaza.protocol2.ProtocolDecoder;
import com.fensaza.model.Record;
import com.fensaza.converter.RecordParser;
import com.fensaza.record.ProductRecord;
import com.fensaza.aclas.plu.AclasPluConverter;
import com.tbruyelle.tld.enumbean.TDDateFormat;
import com.tbruyelle.tld.enumbean.TDProductWeight;

import java.nio.ByteBuffer;

public class ProductRecordParser implements RecordParser {

    @Override
    public Record decode(ByteBuffer buffer) {
        ProductRecord record = new ProductRecord();

        record.id = buffer.getInt();
        record.setBarcode(AclasPluConverter.readString(buffer, 13));  // 条码
        // These two bytes are skipped.
        buffer.getShort();
        record.unitType = buffer.get();
        record.productName = AclasPluConverter.readUnicodeString(buffer, 28); // 商品名
        record.price = buffer.getInt();
        record.unitPrice = buffer.getInt();
        record.category = buffer.get();
        record.subCategory = buffer.get();
        record.labelType = buffer.get();
        record.scaleType = buffer.get();

        int labelPrice = buffer.getInt();

        // 如果重量类型是固定重量，则将接下来的四个字节解析成整数
        if (ProtocolDecoder.getInstance().productWeight == TDProductWeight.FIXED_WEIGHT) {
            int weightValue = buffer.getInt();
            // The value is stored in tenths; for example, 1234 becomes 123.4.
            record.fixedWeight = weightValue / 10.0;
        } else {
            // 否则，将接下来的四个字节解析成重量字符串
            record.weightString = AclasPluConverter.readString(buffer, 4);
            record.weightText = record.weightString;
        }


        record.storeId = buffer.getInt();
        record.shelfLife = buffer.getShort();
        record.pricePrecision = buffer.get();
        // The byte is signed, so 0xFF is stored as "-1".
        record.flagText = String.valueOf(buffer.get());

        // Bits 0-1 are label mode, bit 2 discount, bit 3 weight, and bits 4-7 date format 1. The
        // byte is signed, so the shifted value is masked to the high nibble, e.g. 0x90 gives 9.
        byte binaryParams = buffer.get();
        record.labelModeRaw = binaryParams & 0b00000011;
        record.labelMode = record.labelModeRaw;
        record.discountFlag = ((binaryParams >> 2) & 0b00000001) == 1;
        record.discountFlagCopy = record.discountFlag;
        record.weightFlag = ((binaryParams >> 3) & 0b00000001) == 1;
        record.weightFlagCopy = record.weightFlag;
        if (((binaryParams >> 4) & 0x0f) != 0) {
            record.dateFormatEnabled = true;
            // If fromValue returns null, dateFormatEnabled stays true while dateFormat1 is left
            // unset.
            TDDateFormat dateFormat = TDDateFormat.fromValue((binaryParams >> 4) & 0x0f);
            if (dateFormat != null) {
                record.dateFormat1 = dateFormat.format();
            }
        } else
            record.dateFormatEnabled = false;

        byte binaryParams2 = buffer.get();
        // The low nibble holds date format 2 and the high nibble holds date format 3; for example,
        // 0x21 gives format values 1 and 2.
        if ((0x0f & binaryParams2) != 0) {
            record.dateFormat2Enabled = true;
            TDDateFormat dateFormat = TDDateFormat.fromValue(0x0f & binaryParams2);
            if (dateFormat != null) {
                record.dateFormat2 = dateFormat.format();
            }
        } else
            record.dateFormat2Enabled = false;
        if (((binaryParams2 >> 4) & 0x0f) != 0) {
            record.dateFormat3Enabled = true;
            TDDateFormat dateFormat = TDDateFormat.fromValue((binaryParams2 >> 4) & 0x0f);
            if (dateFormat != null) {
                record.dateFormat3 = dateFormat.format();
            }
        } else
            record.dateFormat3Enabled = false;

        byte binaryParams3 = buffer.get();
        // Only bit 4 of this byte is used.
        record.flagBit = ((binaryParams3 >> 4) & 0b00000001) == 1;

        buffer.get(); // 未定义
        // Both ints are stored as signed decimal strings.
        record.numberA = ""+buffer.getInt();
        record.numberB = ""+buffer.getInt();
        record.ext1 = buffer.getInt();
        record.ext2 = buffer.getInt();
        record.description = AclasPluConverter.readUnicodeString(buffer, 150);// 说明
        return record;
    }

    @Override
    public Record createEmptyRecord(ByteBuffer byteBuffer) {
        // Reads the id, then skips two ints so that twelve bytes are consumed in all.
        ProductRecord pr = new ProductRecord(byteBuffer.getInt());
        byteBuffer.getInt();
        byteBuffer.getInt();
        return pr;
    }
}
