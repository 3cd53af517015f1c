/*
 * One whitelist entry. Gson reads and writes the public licenseNo field directly.
 */
package com.mitator.saas.fresh.response;

import java.io.Serializable;

/**
 * 防损配置中的白名单设备
 */
public class WhiteListBean implements Serializable {
    public String licenseNo;
}
