/*
 * Decodes an HH00 product record field by field in a fixed order, so every read, including the
 * discarded ones, moves the position onto the next field. Three effectivity blocks each carry an
 * enable byte, a mode byte, a day count and six date bytes, and the mode decides which of the last
 * two is kept. createEmptyRecord reads only the leading id, for deletions that need just a key.
 */
package com.fensaza.parser;

import com.fensaza.converter.RecordParser;
import com.fensaza.model.Record;
import com.fensaza.util.PluConverter;
import com.fensaza.bean.ProductRecord;
import com.tbruyelle.tld.enumbean.TDDateUnit;

import java.nio.ByteBuffer;

/**
 * HH00 PLU 只进行了部分解析
 */
public class PluInfoParser implements RecordParser {
    @Override
    public Record decode(ByteBuffer byteBuffer) {
        ProductRecord rec = new ProductRecord();
        rec.id = byteBuffer.getInt();
        rec.setName(PluConverter.readString(byteBuffer, 16));
        rec.unitPrice = byteBuffer.getInt();
        rec.stock = byteBuffer.getInt();
        rec.barcode = PluConverter.readUnicodeString(byteBuffer, 28);
        //小类
        rec.groupId = byteBuffer.getInt();
        //大类
        rec.deptId = byteBuffer.getInt();
        //Flag
        rec.flagA = byteBuffer.get();
        rec.flagB = byteBuffer.get();
        rec.flagC = byteBuffer.get();
        //Type
        rec.typeA = String.valueOf(byteBuffer.get());
        rec.typeB = String.valueOf(byteBuffer.get());
        rec.typeC = String.valueOf(byteBuffer.get());
        //levelA,在HH00两个level一样
        rec.levelB = byteBuffer.get();
        rec.levelA = rec.levelB;
        // Discards the byte after the level so that the price fields start at the right offset.
        byteBuffer.get();
        //cost/sale/member price
        rec.costPrice = byteBuffer.getInt();
        rec.salePrice = byteBuffer.getInt();
        rec.memberPrice = byteBuffer.getInt();
        rec.codeA = rec.codeB = PluConverter.readUnicodeString(byteBuffer, 4);
        // Each block is ten bytes: enable, mode, a short day count and six date bytes. Both forms
        // are always read so the position stays aligned whichever one is kept.
        byte effEna = byteBuffer.get();
        byte effType = byteBuffer.get();
        short effDate = byteBuffer.getShort();
        // The six bytes fill a "20"-prefixed year, then month, day, hour, minute and second; for
        // example 24, 3, 7, 9, 5, 0 gives "2024-03-07 09:05:00".
        String effDateAb = String.format("20%1$s-%2$02d-%3$02d %4$02d:%5$02d:%6$02d", byteBuffer.get(), byteBuffer.get(), byteBuffer.get(), byteBuffer.get(), byteBuffer.get(), byteBuffer.get());
        rec.enabledA = effEna != 0;
        // Mode 0 keeps the day count with the DAY unit; any other mode keeps the formatted date
        // with the DATE unit.
        if (effType == 0) {
            rec.dateA = effDate + "";
            rec.unitA = TDDateUnit.DAY.unit();
        } else {
            rec.dateA = effDateAb;
            rec.unitA = TDDateUnit.DATE.unit();
        }
        effEna = byteBuffer.get();
        effType = byteBuffer.get();
        effDate = byteBuffer.getShort();
        effDateAb = String.format("20%1$s-%2$02d-%3$02d %4$02d:%5$02d:%6$02d", byteBuffer.get(), byteBuffer.get(), byteBuffer.get(), byteBuffer.get(), byteBuffer.get(), byteBuffer.get());
        rec.enabledB = effEna != 0;
        if (effType == 0) {
            rec.dateB = effDate + "";
            rec.unitB = TDDateUnit.DAY.unit();
        } else {
            rec.dateB = effDateAb;
            rec.unitB = TDDateUnit.DATE.unit();
        }
        effEna = byteBuffer.get();
        effType = byteBuffer.get();
        effDate = byteBuffer.getShort();
        effDateAb = String.format("20%1$s-%2$02d-%3$02d %4$02d:%5$02d:%6$02d", byteBuffer.get(), byteBuffer.get(), byteBuffer.get(), byteBuffer.get(), byteBuffer.get(), byteBuffer.get());
        rec.enabledC = effEna != 0;
        if (effType == 0) {
            rec.dateC = effDate + "";
            rec.unitC = TDDateUnit.DAY.unit();
        } else {
            rec.dateC = effDateAb;
            rec.unitC = TDDateUnit.DATE.unit();
        }
        //limit
        byteBuffer.getShort();
        // The limit short above is read and dropped before the serial and version.
        rec.serial = byteBuffer.getInt();
        rec.version = byteBuffer.getInt();

        //生产日期
        String proDate = String.format("20%1$s-%2$02d-%3$02d %4$02d:%5$02d:%6$02d", byteBuffer.get(), byteBuffer.get(), byteBuffer.get(), byteBuffer.get(), byteBuffer.get(), byteBuffer.get());
        //配料日期
        String distributionDate = String.format("20%1$s-%2$02d-%3$02d %4$02d:%5$02d:%6$02d", byteBuffer.get(), byteBuffer.get(), byteBuffer.get(), byteBuffer.get(), byteBuffer.get(), byteBuffer.get());
        rec.flags = byteBuffer.getInt();
        rec.dateD = proDate;
        rec.dateE = distributionDate;
        // Bit 0 sets both active flags and bit 1 both second flags; for example 0x05 gives active
        // true, second false, bit2 true and bit3 false.
        byte flagBits = byteBuffer.get();
        rec.activeA = (flagBits & 1) == 1;
        rec.activeB = (flagBits & 1) == 1;
        rec.secondA = ((flagBits >> 1) & 1) == 1;
        rec.secondB = ((flagBits >> 1) & 1) == 1;
        rec.bit2 = ((flagBits >> 2) & 1) == 1;
        rec.bit3 = ((flagBits >> 3) & 1) == 1;
        return rec;
    }

    @Override
    public Record createEmptyRecord(ByteBuffer revBuf) {
        // Reads the id from the first int and skips the next two, leaving the rest of the record
        // unread.
        ProductRecord product = new ProductRecord(revBuf.getInt());
        revBuf.getInt();//dpt
        revBuf.getInt();//stat
        return product;
    }
}
