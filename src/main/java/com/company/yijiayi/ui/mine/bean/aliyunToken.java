/*
 * Carries one set of upload credentials as Strings with getters and setters: a security token, its
 * expiration, an access key ID and an access key secret. InfoContract and UserInfoContract deliver
 * it to their views through setUploadToken.
 */
package com.company.yijiayi.ui.mine.bean;

import java.io.Serializable;

public class aliyunToken implements Serializable {
    /**
     * SecurityToken : <security-token>
     * Expiration : <expiration>
     * AccessKeyId : <access-key-id>
     * AccessKeySecret : <access-key-secret>
     */

    private String SecurityToken;
    /**
     * Expiration is kept as text, and nothing here parses or checks it.
     */
    private String Expiration;
    private String AccessKeyId;
    private String AccessKeySecret;

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setSecurityToken(String SecurityToken) {
        this.SecurityToken = SecurityToken;
    }

    public String getExpiration() {
        return Expiration;
    }

    public void setExpiration(String Expiration) {
        this.Expiration = Expiration;
    }

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public void setAccessKeyId(String AccessKeyId) {
        this.AccessKeyId = AccessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public void setAccessKeySecret(String AccessKeySecret) {
        this.AccessKeySecret = AccessKeySecret;
    }
}
