/*
 * Plain serializable holder of four values (an int code, a list of strings, a message of any type
 * and a PLU string), each reached through a getter and setter that store or return the reference
 * as given, with no checks.
 */
package com.mitator.mealrecognition.sync.server.bean;

import java.io.Serializable;
import java.util.List;

public class FeatureImageBean implements Serializable {
    private int code;
    private List<String> data;
    private Object msg;
    private String plu;

    public int getCode() {
        return code;
    }

    public List<String> getData() {
        return data;
    }

    public Object getMsg() {
        return msg;
    }

    public String getPlu() {
        return plu;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public void setPlu(String plu) {
        this.plu = plu;
    }
}
