/*
 * Reply of getToken; the field name matches the access_token JSON key.
 */
package com.mitator.saas.fresh.response;

import java.io.Serializable;

/**
 * 访问令牌
 */
public class TokenBean implements Serializable {
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
