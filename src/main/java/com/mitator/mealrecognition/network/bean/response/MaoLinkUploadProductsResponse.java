/*
 * Reply to a product upload, with a numeric result code and a message; toString renders both on
 * one line.
 */
package com.mitator.mealrecognition.network.bean.response;

/**
 * 猫链上传商品的应答：code 为 1 时成功，msg 为说明
 */
public class MaoLinkUploadProductsResponse {

    public int code;
    public String msg;

    @Override
    public String toString() {
        return "MaoLinkUploadProductsResponse{code=" + code + ", msg='" + msg + "'}";
    }
}
