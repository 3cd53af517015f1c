/*
 * Holder for a code with tips and detail text; the constructor sets both strings to empty, so they
 * stay non-null unless a setter is given null.
 */
package com.fensaza.event;

public class UpdateTipsEvent {

    public int code;
    public String tips;
    public String detail;

    public UpdateTipsEvent(int code) {
        this.code = code;
        this.tips = "";
        this.detail = "";
    }

    /**
     * Each setter returns this, so calls can be chained straight after the constructor, for
     * example new UpdateTipsEvent(code).setTips(a).setDetail(b).
     */
    public UpdateTipsEvent setDetail(String detail){
        this.detail = detail;
        return this;
    }

    public UpdateTipsEvent setTips(String tips){
        this.tips = tips;
        return this;
    }

    @Override
    public String toString() {
        return "UpdateTipsEvent{" +
                "code=" + code +
                ", tips=" + tips +
                ", detail=" + detail +
                '}';
    }
}
