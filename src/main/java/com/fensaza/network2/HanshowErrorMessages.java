/*
 * Turns the result code of a price-label response into a Chinese message to show the user. It
 * returns null when there is nothing to report, and otherwise falls back to the response's own
 * text.
 */
package com.fensaza.network2;

import android.text.TextUtils;

import com.mitator.mealrecognition.network.hanshow.HanshowPriceLabelResponse;

/**
 * @Description: 汉朔精灵错误返回中文含义
 */
public class HanshowErrorMessages {
    
    public static String getErrorMessage(HanshowPriceLabelResponse response) {
        if (response == null) {
            return null;
        }
        int errorCode = response.getResultCode();
        // A code of -1 with an empty message counts as "no error" and returns null. A code of -1
        // that carries a message falls through to toString below.
        if (errorCode == -1 && TextUtils.isEmpty(response.getMessage())) {
            return null;
        }
        if (errorCode == 2) {
            return "门店号为空";
        } else if (errorCode == 3) {
            return "门店被禁用";
        } else if (errorCode == 1402) {
            return "数据验证失败";
        } else if (errorCode == 1403) {
            return "对接程序内部错误";
        } else if (errorCode == 1007 || errorCode == 1102) {
            return "门店不存在";
        } else if (errorCode == 998) {
            return "服务器请求地址错误";
        } else if (errorCode == 999) {
            return "证书不存在或密钥错误";
        } else if (errorCode == 997) {
            return "请求地址错误或网络异常";
        } else if (errorCode == 1404) {
            return "非法证书或客户号错误";
        } else if (errorCode == 404) {
            return "IP地址有误";
        } else if (errorCode == 1003) {
            return "上传数据异常";
        }
        // Any code not listed above, for example 0 or 1, ends up here and yields the response's
        // toString.
        return response.toString();
    }
}
