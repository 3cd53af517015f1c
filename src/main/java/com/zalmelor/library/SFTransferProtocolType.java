package com.zalmelor.library;

/**
 * The transfer protocols the transfer service can serve. The names must stay equal to the codes of
 * SettingConfig2Emun.transferProtocolType, which are passed to valueOf.
 */
public enum SFTransferProtocolType {
    /**
     * Every protocol below at once.
     */
    AUTO,
    /**
     * Toledo B-plus (XML) and RL (binary) over TCP.
     */
    TOLEDO,
    /**
     * DingJian PC software over UDP.
     */
    DINGJIAN,
    /**
     * RongDa PC software, over the same UDP protocol as DingJian.
     */
    RONGDA,
    /**
     * DaHua PC software (DH02) over TCP.
     */
    DAHUA,
    /**
     * ShiTian scales over TCP.
     */
    SHITIAN,
    NONE
}
