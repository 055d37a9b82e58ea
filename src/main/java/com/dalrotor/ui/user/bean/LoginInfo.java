/*
 * Plain holder for a login's cert and openUId strings, set and read through unchecked accessors;
 * either may be null.
 */
package com.dalrotor.ui.user.bean;

public class LoginInfo {
  private String cert;    //用户唯一认证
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
