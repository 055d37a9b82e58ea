/*
 * Room entity for the BindInfo table. Each row holds one third-party binding for a user: the
 * user's openUId, the party name, that party's open id, and whether a mobile is bound and
 * authorization is granted. Room generates the row id into column _id when a row is inserted with
 * id 0. The class is Serializable, so it can travel inside UserWithBindInfo through an Intent.
 */
package com.ixleria.zhenxuan.ui.user.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "BindInfo")
public class BindInfo implements Serializable {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    private long id;

    /**
     * Links the row to its User, since UserWithBindInfo's relation matches on this column.
     */
    private String openUId;
    private String thirdParty;
    private String thirdOpenId;
    private boolean mobileBind;
    private boolean authorize;

    public long getId() {
        return id;
    }

    public String getOpenUId() {
        return openUId;
    }

    public String getThirdOpenId() {
        return thirdOpenId;
    }

    public String getThirdParty() {
        return thirdParty;
    }

    public boolean isAuthorize() {
        return authorize;
    }

    public boolean isMobileBind() {
        return mobileBind;
    }

    public void setAuthorize(boolean authorize) {
        this.authorize = authorize;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMobileBind(boolean mobileBind) {
        this.mobileBind = mobileBind;
    }

    public void setOpenUId(String openUId) {
        this.openUId = openUId;
    }

    public void setThirdOpenId(String thirdOpenId) {
        this.thirdOpenId = thirdOpenId;
    }

    public void setThirdParty(String thirdParty) {
        this.thirdParty = thirdParty;
    }

    @Override
    public String toString() {
        return "BindInfo{" +
                "id=" + id +
                ", openUId='" + openUId + '\'' +
                ", thirdParty='" + thirdParty + '\'' +
                ", thirdOpenId='" + thirdOpenId + '\'' +
                ", mobileBind=" + mobileBind +
                ", authorize=" + authorize +
                '}';
    }
}
