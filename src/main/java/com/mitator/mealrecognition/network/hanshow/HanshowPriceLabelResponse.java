/*
 * Reply to a label batch update, with result code, message and batch number; toString prints all
 * three on one line.
 */
package com.mitator.mealrecognition.network.hanshow;

/**
 * 汉朔电子价签的应答：resultCode 为 1001 时成功，-1 表示未给出
 */
public class HanshowPriceLabelResponse {

    /**
     * A plain int field would default to 0, so starting at -1 lets a reply that omits resultCode
     * be told apart from a real code.
     */
    private int resultCode = -1;
    private String message;
    private String batchNo;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    @Override
    public String toString() {
        return "HanshowPriceLabelResponse{resultCode=" + resultCode + ", message='" + message + "', batchNo='" + batchNo + "'}";
    }
}
