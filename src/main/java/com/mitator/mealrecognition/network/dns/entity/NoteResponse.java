/*
 * One entry of a note set, pairing an int id with its string value; the class only holds data.
 */
package com.mitator.mealrecognition.network.dns.entity;

/**
 * 价签服务的附加信息（note1~note4）：id 为附加信息号
 */
public class NoteResponse {

    private int id;
    private String value;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
