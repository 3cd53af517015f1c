package com.fensaza.record;

import com.fensaza.model.Record;
import com.tbruyelle.tld.enumbean.TDDataEnum;
import com.tbruyelle.tld.enumbean.TDProtocolType;
import com.tbruyelle.tld.enumbean.TDTransferType;

/**
 * The 15-byte header of a transfer packet, and what PacketHeaderParser works out from it.
 */
public class HeaderRecord implements Record {
    /** Bit of flags marking an empty packet. */
    public static final int FLAG_EMPTY = 0x8000;
    /** Bit of flags marking that a second header follows this one. */
    public static final int FLAG_CHAINED = 0x4000;

    public int flags;
    public int sequence;
    public boolean empty;
    public boolean isChained;
    /** Size of each record of the packet. */
    public int length;
    public int dataCode;
    public int transferCode;
    /** The status word of the answer, at the transfer code's place. */
    public int statusFlags;
    public int subType;
    public int recordCount;
    public int recordSize;
    public TDTransferType transferType;
    public TDProtocolType protocolType;
    public TDDataEnum dataType;
    public TDDataEnum dataEnum;

    @Override
    public String toString() {
        return "HeaderRecord{flags=" + flags + ", sequence=" + sequence + ", empty=" + empty + ", length=" + length
                + ", dataCode=" + dataCode + ", transferCode=" + transferCode + ", subType=" + subType
                + ", protocol=" + protocolType + ", data=" + dataType + ", transfer=" + transferType + "}";
    }
}
