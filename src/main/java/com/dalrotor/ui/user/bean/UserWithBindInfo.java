/*
 * Room query result that pairs an embedded User with the BindInfo rows sharing its openUId.
 * getYZBindInfo scans that list for the entry whose third party equals YouzanConfig.platformName.
 * isYZAuth and isYZBindMobile read that entry's flags and return false when no entry matches or
 * the list is null.
 */
package com.dalrotor.ui.user.bean;

import androidx.room.Embedded;
import androidx.room.Relation;

import app.config2.YouzanConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserWithBindInfo implements Serializable {

  @Embedded
  private User user;

  @Relation(parentColumn = "openUId", entityColumn = "openUId")
  private List<BindInfo> bindInfos;

  /**
   * Creates the list on first use even for a null argument, but never adds a null entry.
   */
  public void addBindInfo(BindInfo bindInfo) {
    if (bindInfos == null) {
      bindInfos = new ArrayList<>();
    }
    if (bindInfo != null) {
      bindInfos.add(bindInfo);
    }
  }

  public List<BindInfo> getBindInfos() {
    return bindInfos;
  }

  public User getUser() {
    return user;
  }

  public BindInfo getYZBindInfo(){
    if (bindInfos != null) {
      for (BindInfo info : bindInfos) {
        // The first matching entry wins if several share the platform name.
        if (YouzanConfig.platformName.equals(info.getThirdParty())) {
          return info;
        }
      }
    }
    return null;
  }

  public boolean isYZAuth() {
    BindInfo bindInfo = getYZBindInfo();
    if (bindInfo != null) {
      return bindInfo.isAuthorize();
    }
    return false;
  }
  public boolean isYZBindMobile() {
    BindInfo bindInfo = getYZBindInfo();
    if (bindInfo != null) {
      return bindInfo.isMobileBind();
    }
    return false;
  }

  public void setBindInfos(List<BindInfo> bindInfos) {
    this.bindInfos = bindInfos;
  }

  public void setUser(User user) {
    this.user = user;
  }

  @Override
  public String toString() {
    return "UserWithBindInfo{" +
      "user=" + user +
      ", bindInfos=" + bindInfos +
      '}';
  }
}
