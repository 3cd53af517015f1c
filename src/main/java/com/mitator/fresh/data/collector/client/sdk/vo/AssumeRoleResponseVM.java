/*
 * Reply of DCService.getSyncSTS: one nested Credentials object with a key id, a key secret, a
 * security token and an expiry. Only getters exist, so the converter fills the fields, and
 * credentials is null when the reply lacks it.
 */
package com.mitator.fresh.data.collector.client.sdk.vo;

import java.io.Serializable;

/**
 * 对象存储的临时访问凭证
 */
public class AssumeRoleResponseVM implements Serializable {
    private Credentials credentials;

    public Credentials getCredentials() {
        return credentials;
    }

    public static class Credentials implements Serializable {
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;
        /**
         * Kept as the String received; it is not parsed into a time here.
         */
        private String expiration;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public String getExpiration() {
            return expiration;
        }
    }
}
