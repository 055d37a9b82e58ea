/*
 * Pairs a User with its BindInfo rows. Room loads the rows through the relation that matches
 * BindInfo.openUId to the user's openUId. getYZBindInfo picks the binding whose party equals
 * ThirdParty.YZ, and isYZAuth and isYZBindMobile read that binding's flags. Both return false when
 * there is no such binding.
 */
package com.ixleria.zhenxuan.ui.user.bean;

import androidx.room.Embedded;
import androidx.room.Relation;

import modules.app.main.ui.ThirdParty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserWithBindInfo implements Serializable {
    @Embedded
    private User user;

    @Relation(parentColumn = "openUId", entityColumn = "openUId")
    private List<BindInfo> bindInfos;

    /**
     * The list is created on first use even when bindInfo is null, so getBindInfos then returns an
     * empty list instead of null. A null entry is never added.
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

    /**
     * Scans in order, so if there are duplicate YZ rows only the first counts. Returns null when
     * bindInfos is null or nothing matches.
     */
    public BindInfo getYZBindInfo() {
        if (bindInfos != null) {
            for (BindInfo bindInfo : bindInfos) {
                if (ThirdParty.YZ.equals(bindInfo.getThirdParty())) {
                    return bindInfo;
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
