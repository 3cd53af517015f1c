/*
 * Holds the outcome of decoding one packet and its reply: the received buffer and header, the
 * decoded records, the output bytes that encodeResponse fills in, and a success flag. The
 * transfer-type checks return false when the header is null, as it is after a failed checksum.
 */
package com.fensaza.protocol2;

import com.fensaza.model.DataRecord;
import com.fensaza.record.HeaderRecord;
import com.tbruyelle.tld.enumbean.TDTransferType;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class ResponseData {
    public final ByteBuffer buffer;
    public final HeaderRecord header;
    public List<DataRecord> items = new ArrayList<>();
    public byte[] output;
    /**
     * Starts true and is cleared by decode on bad record offsets or truncated records, which turns
     * the reply's status into an error.
     */
    public boolean result = true;

    /**
     * Used when the checksum fails, leaving no buffer or header, so encodeResponse answers with
     * the single 0x06 byte.
     */
    public ResponseData(boolean result) {
        this.result = result;
        buffer = null;
        header = null;
    }

    public ResponseData(ByteBuffer buffer, HeaderRecord header) {
        this.buffer = buffer;
        this.header = header;
    }

    public boolean isDelete() {
        if (header == null) return false;
        return TDTransferType.DELETE == header.transferType;
    }

    public boolean isDeleteAll() {
        if (header == null) return false;
        return TDTransferType.DELETE_ALL == header.transferType;
    }

    public boolean isWrite() {
        if (header == null) return false;
        return TDTransferType.WRITE == header.transferType;
    }

    /**
     * Read is the fallback case: any transfer type other than write, delete or delete-all counts
     * as a read, while a missing header does not.
     */
    public boolean isRead() {
        if (header == null) return false;
        return TDTransferType.WRITE != header.transferType &&
                TDTransferType.DELETE != header.transferType &&
                TDTransferType.DELETE_ALL != header.transferType;
    }

    @Override
    public String toString() {
        return "data { list=" + (items == null ? 0 : items.size()) +
                ", read=" + isRead() +
                ", write=" + isWrite() +
                ", res=" + result +
                ", delete=" + isDelete() +
                ", deleteAll=" + isDeleteAll() +
                ", out=" + (output != null ? output.length : 0) + '}';
    }
}
