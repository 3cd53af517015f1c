package com.fensaza.transfercodes;

/**
 * 数据类型与控制类型常量
 */
public class TransferCodes {
    /**
     * 商品数据传输
     */
    public final static String DATA_TYPE_PLU = "PLU";
    /**
     * 单品码数据传输
     */
    public final static String DATA_TYPE_ACC = "ACC";
    /**
     * 标签数据传输
     */
    public final static String DATA_TYPE_LABEL = "LABEL";
    /**
     * 事件类型 写入
     */
    public final static String CONTROL_TYPE_WRITE = "WRITE";
}
