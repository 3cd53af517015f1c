/*
 * Reply object for API.winsSyncFeatureImages, filled from JSON by field name. It does no checking
 * itself, so callers test state and must handle a null content list when the server omits that
 * field.
 */
package com.mitator.mealrecognition.mvp.http.bean;

import java.util.List;

/**
 * Wins 设备返回的商品学习图片：state 为 0 时成功，content 每项为一张 Base64 图片
 */
public class WinsFeatureImageBean {

    private int state;
    private String msg;
    private String plu;
    private List<String> content;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPlu() {
        return plu;
    }

    public void setPlu(String plu) {
        this.plu = plu;
    }

    public List<String> getContent() {
        return content;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }
}
