package com.dalrotor.ui.user.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.List;

@Entity(tableName = "User")
public class User implements Serializable {

  /**
   * Room treats 0 as unset here and assigns a new key on insert; the column is named _id, not id.
   */
  @PrimaryKey(autoGenerate = true)
  @ColumnInfo(name = "_id")
  private long id;

  private String mobile; // 手机号

  private String name; // 名称

  private String avatar; // 头像

  private String extra; //介绍

  private String nickName; // 昵称

  private String gender; // 性别

  private String cert;    //用户唯一认证
  private boolean isLogin;

  private String openUId; // 用户唯一标识
  private String userId;

  /**
   * Not a column, so a User read from the table has null here; linked rows are loaded into
   * UserWithBindInfo's own list instead.
   */
  @Ignore
  private List<BindInfo> bindInfos;

  /**
   * Returns "" for null, as getExtra, getGender and getNickName do; getMobile, getName, getCert,
   * getOpenUId and getUserId can return null.
   */
  public String getAvatar() {
    return avatar == null ? "" : avatar;
  }

  public List<BindInfo> getBindInfos() {
    return bindInfos;
  }

  public String getCert() {
    return cert;
  }

  public String getExtra() {
    return extra == null ? "" : extra;
  }

  public String getGender() {
    return gender == null ? "" : gender;
  }

  public long getId() {
    return id;
  }

  public String getMobile() {
    return mobile;
  }

  public String getName() {
    return name;
  }

  public String getNickName() {
    return nickName == null ? "" : nickName;
  }

  public String getOpenUId() {
    return openUId;
  }

  public String getUserId() {
    return userId;
  }

  public boolean isLogin() {
    return isLogin;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public void setBindInfos(List<BindInfo> bindInfos) {
    this.bindInfos = bindInfos;
  }

  public void setCert(String cert) {
    this.cert = cert;
  }

  public void setExtra(String extra) {
    this.extra = extra;
  }

  public void setGender(String gender) {
    this.gender = gender;
  }

  public void setId(long id) {
    this.id = id;
  }

  /**
   * Writes the isLogin field that isLogin() reads; Room stores it as a column like the other
   * fields.
   */
  public void setLogin(boolean login) {
    isLogin = login;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setNickName(String nickName) {
    this.nickName = nickName;
  }

  public void setOpenUId(String openUId) {
    this.openUId = openUId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  @Override
  public String toString() {
    // Prints the raw fields, so a null avatar appears as null here even though getAvatar returns
    // "".
    return "User{" +
      "id=" + id +
      ", mobile='" + mobile + '\'' +
      ", name='" + name + '\'' +
      ", avatar='" + avatar + '\'' +
      ", extra='" + extra + '\'' +
      ", nickName='" + nickName + '\'' +
      ", gender='" + gender + '\'' +
      ", cert='" + cert + '\'' +
      ", isLogin=" + isLogin +
      ", openUId='" + openUId + '\'' +
      ", userId='" + userId + '\'' +
      ", bindInfos=" + bindInfos +
      '}';
  }
}
