package com.fensaza.dnsmodel;

/**
 * Describe: 电子价签通用请求参数
 */
public class DataCommonRequest {
    public String method; //方法名
    public String sn; //本地终端序列号
    public String version; //本地终端固件版本
    public String stamp; //请求唯一码
    /**
     * fetchLive sends sn, version and print. fetchNotes sends method, sn and stamp. fetchPlu
     * sends sn and stamp.
     */
    public int print; // 打印标签数量

    @Override
    public String toString() {
        return "DataCommonRequest{" +
                "method='" + method + '\'' +
                ", sn='" + sn + '\'' +
                ", ver='"+version+'\'' +
                ", stamp='" + stamp + '\'' +
                ", prtcount="+print +
                '}';
    }
}
