/*
 * Holds a cert and openUId pair as plain fields with no checks. Both are null until set.
 */
package com.ixleria.zhenxuan.ui.user.bean;

public class LoginInfo {
    private String cert;
    private String openUId;

    public String getCert() {
        return cert;
    }

    public String getOpenUId() {
        return openUId;
    }

    public void setCert(String cert) {
        this.cert = cert;
    }

    public void setOpenUId(String openUId) {
        this.openUId = openUId;
    }
}
