/*
 * Carries the four values of one signed login, which OnvifTemplates.renderTemplate puts first
 * among a template's format arguments in the order userName, encodePsw, nonce, createdTime.
 * Instances come from SignatureGenerator.generate, and the class only stores and returns strings.
 */
package com.fensaza.onvif.model;

public class Digest {
    public String userName;
    public String nonce;
    public String encodePsw;
    public String createdTime;

    public String getCreatedTime() {
        return createdTime;
    }

    public String getEncodePsw() {
        return encodePsw;
    }

    public String getNonce() {
        return nonce;
    }

    public String getUserName() {
        return userName;
    }

    public void setEncodePsw(String encodePsw) {
        this.encodePsw = encodePsw;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Prints all four fields, the encoded password and nonce included.
     */
    @Override
    public String toString() {
        return "Digest{" +
                "userName='" + userName + '\'' +
                ", nonce='" + nonce + '\'' +
                ", encodePsw='" + encodePsw + '\'' +
                ", createdTime='" + createdTime + '\'' +
                '}';
    }
}
