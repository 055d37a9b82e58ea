/*
 * Room entity for the User table, holding profile fields, a cert, the openUId and a login flag.
 * Room generates the row id into column _id. Because bindInfos is marked @Ignore, Room neither
 * stores nor loads it, so it holds only what setBindInfos put there. The getters for avatar,
 * extra, gender and nickName turn null into an empty string, while mobile, name, cert and openUId
 * come back as stored, possibly null.
 */
package com.ixleria.zhenxuan.ui.user.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.List;

@Entity(tableName = "User")
public class User implements Serializable {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    private long id;

    private String cert;
    private String openUId;
    private String name;
    private String gender;
    private String mobile;
    private String avatar;
    private String nickName;
    private String extra;
    private boolean isLogin;

    /**
     * The bindings Room loads for a user sit in UserWithBindInfo's relation field, not here.
     */
    @Ignore
    private List<BindInfo> bindInfos;

    public String getAvatar() {
        // A null field is returned as "" so callers need no null check. The field itself still
        // holds null.
        if (avatar == null) return "";
        return avatar;
    }

    public List<BindInfo> getBindInfos() {
        return bindInfos;
    }

    public String getCert() {
        return cert;
    }

    public String getExtra() {
        if (extra == null) return "";
        return extra;
    }

    public String getGender() {
        if (gender == null) return "";
        return gender;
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
        if (nickName == null) return "";
        return nickName;
    }

    public String getOpenUId() {
        return openUId;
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
     * The field is named isLogin, so its accessors are isLogin and setLogin.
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
}
