/*
 * Pairs a tab configuration with an update timestamp that defaults to the moment the object is
 * created.
 */
package com.dalrotor.ui.home.bean;

public class Config {

    private TabConfig tab;

    private long updateTime;

    {
        // Epoch milliseconds at construction; setUpdateTime overwrites it.
        updateTime=System.currentTimeMillis();
    }

    public TabConfig getTab() {
        return tab;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setTab(TabConfig tab) {
        this.tab = tab;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
