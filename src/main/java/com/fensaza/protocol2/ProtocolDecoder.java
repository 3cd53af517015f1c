/*
 * Checks a received packet's CRC, parses its header and, for write or delete packets, decodes each
 * fixed-size record with a parser chosen by protocol and data type. encodeResponse then builds the
 * reply from the same ResponseData, reusing its buffer and result flag, so decode must run first.
 * One shared instance is created lazily through getInstance.
 */
package com.fensaza.protocol2;

import com.fensaza.converter.RecordParser;
import com.fensaza.model.DataRecord;
import com.fensaza.header.PacketHeaderParser;
import com.fensaza.parser2.PlaceholderRecordParser;
import com.fensaza.parser2.ProductRecordParser;
import com.fensaza.parser2.ShortRecordParser;
import com.fensaza.parser2.TextRecordParser;
import com.fensaza.bytes.ProductRecordDecoder;
import com.fensaza.bytes.RlDefaultParser;
import com.fensaza.bytes.TextRecordDecoder;
import com.fensaza.bytes.TraceRecordDecoder;
import com.fensaza.parser.AccInfoParser;
import com.fensaza.parser.PluInfoParser;
import com.fensaza.parser.TraceInfoParser;
import com.fensaza.record.HeaderRecord;
import com.tbruyelle.tld.enumbean.TDDataEnum;
import com.tbruyelle.tld.enumbean.TDProductWeight;
import com.tbruyelle.tld.enumbean.TDProtocolType;
import com.tbruyelle.tld.enumbean.TDResponseType;

import java.io.UnsupportedEncodingException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ProtocolDecoder {
    public PacketHeaderParser headerParser = new PacketHeaderParser();

    /**
     * 使用单例实例化协议解析
     */
    public volatile static ProtocolDecoder instance;

    /**
     * Double-checked locking; the volatile field makes the instance visible to other threads only
     * once it is fully built.
     */
    public static ProtocolDecoder getInstance() {
        if (instance == null) {
            synchronized (ProtocolDecoder.class) {
                if (instance == null) {
                    instance = new ProtocolDecoder();
                }
            }
        }
        return instance;
    }

    public TDProductWeight productWeight = TDProductWeight.FIXED_WEIGHT;

    /**
     * 解析数据，获取数据类型,基本信息
     */
    public ResponseData decode(byte[] revBuf, int revLength) {
        //crc比对
        int sum = 0;
        // CRC-16 with polynomial 0x1021 and initial value 0, run over bytes 1 to revLength-3,
        // which skips the first byte and the two trailing CRC bytes.
        for (int i = 1; i < revLength - 2; i++) {
            sum ^= revBuf[i] << 8;
            for (int j = 0; j < 8; j++) {
                int x = sum & 0x8000;
                sum <<= 1;
                if (x != 0) {
                    sum ^= 0x1021;
                }
            }
        }
        // The CRC is stored high byte first at revLength-2, then the low byte; only the low 16
        // bits of sum are compared.
        if (revBuf[revLength - 2] != (byte) ((sum >> 8) & 0xff) || revBuf[revLength - 1] != (byte) (sum & 0xff)) {
            //crc校验失败
            return new ResponseData(false);
        }

        ByteBuffer revBuffer = ByteBuffer.allocate(revLength);
        revBuffer.put(revBuf, 0, revLength);
        // Flip sets the limit to revLength and the position to 0, so the header parser reads from
        // the start in little-endian order.
        revBuffer.order(ByteOrder.LITTLE_ENDIAN).flip();

        HeaderRecord header = headerParser.decodeHeader(revBuffer);
        if (header.isChained) { // 链式包头时再读取一次
            header = headerParser.decodeHeader(revBuffer);
        }
        ResponseData data = new ResponseData(revBuffer, header);
        // Packets that are neither write nor delete have no records to parse here and return with
        // an empty item list.
        if (!data.isWrite() && !data.isDelete()) return data;

        RecordParser itemParser = null;
        // 匹配协议
        TDDataEnum dataType = header.dataType;
        TDProtocolType protocolType = header.protocolType;
        // Only RL00 has a fallback parser; any other unmatched pair, such as ACCS under HH00,
        // leaves itemParser null and returns no items.
        if (TDProtocolType.BPRO == protocolType || TDProtocolType.BCOM == protocolType) {
            if (TDDataEnum.PLU == dataType) itemParser = new ProductRecordParser();
            else if (TDDataEnum.ACC == dataType) itemParser = new TextRecordParser();
            else if (TDDataEnum.ACCS == dataType) itemParser = new ShortRecordParser();
            else if (TDDataEnum.TRACE == dataType) itemParser = new PlaceholderRecordParser();
        } else if (TDProtocolType.RL00 == protocolType) {
            if (TDDataEnum.PLU == dataType) itemParser = new ProductRecordDecoder();
            else if (TDDataEnum.ACC == dataType) itemParser = new TextRecordDecoder();
            else if (TDDataEnum.TRACE == dataType) itemParser = new TraceRecordDecoder();
            else itemParser = new RlDefaultParser();
        } else if (TDProtocolType.HH00 == protocolType) {
            if (TDDataEnum.PLU == dataType) itemParser = new PluInfoParser();
            else if (TDDataEnum.ACC == dataType) itemParser = new AccInfoParser();
            else if (TDDataEnum.TRACE == dataType) itemParser = new TraceInfoParser();
        }
        if (itemParser == null) return data;

        for (int i = 0; i < header.recordCount; i++) {
            // For example, recordSize 40 gives offsets 15, 55 and 95; the long arithmetic keeps a
            // huge size from wrapping to a small value.
            long offset = (long) header.recordSize * i + 15;
            // A non-positive size would land on earlier offsets, and an offset at or past the
            // limit has no data, so either case marks the result failed and stops.
            if ((i > 0 && header.recordSize <= 0) || offset < 0 || offset >= revBuffer.limit()) {
                data.result = false;
                break;
            }
            try {
                // 按 recordSize 对齐定位每条记录（包头长 15 字节）
                revBuffer.position((int) offset);
                // Writes decode the full record; deletes need only the key that createEmptyRecord
                // reads.
                if (data.isWrite()) {
                    DataRecord record = (DataRecord) itemParser.decode(revBuffer);
                    data.items.add(record);
                } else {

                    DataRecord record = (DataRecord) itemParser.createEmptyRecord(revBuffer);
                    data.items.add(record);
                }


            } catch (UnsupportedEncodingException e) {
                data.result = false;
                throw new RuntimeException(e);
            } catch (BufferUnderflowException | IndexOutOfBoundsException e) {
                // A truncated record ends the loop; the records decoded so far stay in items, but
                // the reply will report an error.
                data.result = false;
                break;
            }
        }
        return data;
    }

    /**
     * The reply is a single 0x06 byte after a CRC failure or for any non-read RL00 packet;
     * otherwise it is 0x66 followed by the whole received buffer, one byte longer than that
     * buffer.
     */
    public void encodeResponse(ResponseData data) {
        HeaderRecord header = data.header;
        if (header == null || data.buffer == null) {
            data.output = new byte[]{(byte) 0x06};
            return;
        }
        if (TDProtocolType.RL00 == header.protocolType && !data.isRead()) {
            data.output = new byte[]{(byte) 0x06};
            return;
        }
        ByteBuffer o = ByteBuffer.allocate(data.buffer.capacity() + 1).order(ByteOrder.LITTLE_ENDIAN);
        if (!data.result) {
            // 如果尺子处理失败，更改状态码
            short newFlags = (short) ((TDResponseType.GENERAL_ERROR.value() | (data.header.statusFlags & TDResponseType.MASK_SCALE_TYPE_CTRL.value())));
            // Bytes 10 and 11 hold the status flags in little-endian order; the general error code
            // is ORed with the original scale-type control bits so that those bits survive.
            data.buffer.position(10);
            data.buffer.put((byte) (newFlags & 0xff)).put((byte) ((newFlags >> 8) & 0xff));
        }
        o.put((byte) 0x66).put(data.buffer.array());
        data.output = o.array();

    }

}
