/*
 * Heartbeat reply holding one last-update timestamp for products and one for each of the four note
 * sets; the values are kept as received, with no parsing.
 */
package com.mitator.mealrecognition.network.dns.entity;

/**
 * 价签服务的心跳应答：各类数据最后更新的时间戳
 */
public class LiveResponseBean {

    /**
     * Every stamp is a plain String, so any ordering or comparison between stamps is up to the
     * caller.
     */
    private String plustamp;
    private String note1stamp;
    private String note2stamp;
    private String note3stamp;
    private String note4stamp;

    public String getPlustamp() {
        return plustamp;
    }

    public void setPlustamp(String plustamp) {
        this.plustamp = plustamp;
    }

    public String getNote1stamp() {
        return note1stamp;
    }

    public void setNote1stamp(String note1stamp) {
        this.note1stamp = note1stamp;
    }

    public String getNote2stamp() {
        return note2stamp;
    }

    public void setNote2stamp(String note2stamp) {
        this.note2stamp = note2stamp;
    }

    public String getNote3stamp() {
        return note3stamp;
    }

    public void setNote3stamp(String note3stamp) {
        this.note3stamp = note3stamp;
    }

    public String getNote4stamp() {
        return note4stamp;
    }

    public void setNote4stamp(String note4stamp) {
        this.note4stamp = note4stamp;
    }
}
