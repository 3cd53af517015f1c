package com.fensaza.dnsmodel;

/**
 * Describe: 电子价签通用请求参数
 */
public class DataCommonRequest {
    public String method; //方法名
    public String serialNumber; //本地终端序列号
    public String version; //本地终端固件版本
    public String stamp; //请求唯一码
    /**
     * fetchLive sends serialNumber, version and printCount. fetchNotes sends method, serialNumber
     * and stamp. fetchPlu sends serialNumber and stamp.
     */
    public int printCount; // 打印标签数量

    @Override
    public String toString() {
        return "DataCommonRequest{" +
                "method='" + method + '\'' +
                ", sn='" + serialNumber + '\'' +
                ", ver='"+version+'\'' +
                ", stamp='" + stamp + '\'' +
                ", prtcount="+printCount +
                '}';
    }
}
