/*
 * Generic envelope for price-label service replies, holding a result code and message, a data
 * count, a timestamp and a payload whose type T is chosen for each call.
 */
package com.mitator.mealrecognition.network.dns.entity;

/**
 * 价签服务的通用应答：data 为数据，datacount 为服务端的数据条数，stamp 为本次数据的时间戳
 */
public class DnsGeneralResponse<T> {

    private int code;
    private String msg;
    /**
     * The count is stored on its own, apart from the payload, so it need not equal the size of
     * data.
     */
    private int datacount;
    private String stamp;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getDatacount() {
        return datacount;
    }

    public void setDatacount(int datacount) {
        this.datacount = datacount;
    }

    public String getStamp() {
        return stamp;
    }

    public void setStamp(String stamp) {
        this.stamp = stamp;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
