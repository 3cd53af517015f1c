/*
 * Two public string fields only; both stay null until the caller sets them.
 */
package com.mitator.mealrecognition.network.dns.unionpay;

/**
 * 银联价签请求：sn 为终端序列号，ver 为上次同步到的版本
 */
public class UnionPayCommonRequest {
    public String sn;
    public String ver;
}
