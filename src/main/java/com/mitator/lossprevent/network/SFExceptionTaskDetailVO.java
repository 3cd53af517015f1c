/*
 * One entry of SFExceptionTaskBean's detail list, pairing an exception type string with its
 * content; Gson sends both under their field names.
 */
package com.mitator.lossprevent.network;

import java.io.Serializable;

/**
 * 一条防损异常：类型与json内容
 */
public class SFExceptionTaskDetailVO implements Serializable {
    private String exceptionType;
    private String content;

    public String getExceptionType() {
        return exceptionType;
    }

    public void setExceptionType(String exceptionType) {
        this.exceptionType = exceptionType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
