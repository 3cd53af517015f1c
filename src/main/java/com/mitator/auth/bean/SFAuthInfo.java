/*
 * Authorization parameters compared and hashed by value over all six fields. isInvalid checks the
 * fields that activation needs before a request is made.
 */
package com.mitator.auth.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Objects;

/**
 * 授权参数
 */
public class SFAuthInfo implements Serializable {
    public String storeNo;
    public String licenseNo;
    public String appAuth;
    public String productNo;
    public String productVersion;
    public String authIp;

    /**
     * 激活需要授权码、appAuth与产品号；门店号在授权文件里，未激活的设备没有
     */
    public static boolean isInvalid(SFAuthInfo info) {
        // Empty means null or "". storeNo, productVersion and authIp are not checked, so an info
        // with only those missing still counts as valid.
        return info == null || TextUtils.isEmpty(info.licenseNo)
                || TextUtils.isEmpty(info.appAuth) || TextUtils.isEmpty(info.productNo);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SFAuthInfo)) {
            return false;
        }
        SFAuthInfo that = (SFAuthInfo) o;
        // All six fields are compared, and two nulls count as equal.
        return Objects.equals(storeNo, that.storeNo) && Objects.equals(licenseNo, that.licenseNo)
                && Objects.equals(appAuth, that.appAuth) && Objects.equals(productNo, that.productNo)
                && Objects.equals(productVersion, that.productVersion) && Objects.equals(authIp, that.authIp);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields as equals, so equal infos work as the same set element or map
        // key.
        return Objects.hash(storeNo, licenseNo, appAuth, productNo, productVersion, authIp);
    }

    @Override
    public String toString() {
        // appAuth is not included in the text.
        return "SFAuthInfo{storeNo='" + storeNo + "', licenseNo='" + licenseNo + "', productNo='" + productNo
                + "', productVersion='" + productVersion + "', authIp='" + authIp + "'}";
    }
}
