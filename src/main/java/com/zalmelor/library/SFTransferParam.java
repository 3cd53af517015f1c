package com.zalmelor.library;

import java.util.ArrayList;
import java.util.List;

/**
 * What the transfer service serves: the protocols to open, and for DaHua whether the sequence sent
 * with a product replaces its PLU number.
 */
public class SFTransferParam {
    public final List<SFTransferProtocolType> protocolTypes = new ArrayList<>();

    public boolean useDaHuaPlu;

    @Override
    public String toString() {
        return "SFTransferParam{protocolTypes=" + protocolTypes + ", useDaHuaPlu=" + useDaHuaPlu + '}';
    }
}
