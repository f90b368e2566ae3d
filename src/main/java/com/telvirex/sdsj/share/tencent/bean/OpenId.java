/*
 * Holds an open id with its client id, both changeable through setters; toString returns only the
 * open id, so string concatenation yields the bare id.
 */
package com.telvirex.sdsj.share.tencent.bean;

public class OpenId {
    private String mOpenId;
    private String mClientId;

    public OpenId(String mOpenId, String mClientId) {
        super();
        this.mOpenId = mOpenId;
        this.mClientId = mClientId;
    }

    public String getOpenId() {
        return mOpenId;
    }

    public void setOpenId(String openId) {
        this.mOpenId = openId;
    }

    public String getClientId() {
        return mClientId;
    }

    public void setClientId(String clientId) {
        this.mClientId = clientId;
    }

    @Override
    public String toString() {
        return mOpenId;
    }
}
