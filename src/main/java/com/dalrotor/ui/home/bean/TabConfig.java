/*
 * Mutable holder for a tab's refresh interval and its category and home URLs, with a toString that
 * prints all three fields.
 */
package com.dalrotor.ui.home.bean;

public class TabConfig {
    /**
     * Stays 0 until setRefreshInterval is called; its unit is not fixed here.
     */
    private long refreshInterval;

    private String categoryUrl;

    private String homeUrl;


    public String getCategoryUrl() {
        return categoryUrl;
    }

    public String getHomeUrl() {
        return homeUrl;
    }

    public long getRefreshInterval() {
        return refreshInterval;
    }

    public void setCategoryUrl(String categoryUrl) {
        this.categoryUrl = categoryUrl;
    }

    public void setHomeUrl(String homeUrl) {
        this.homeUrl = homeUrl;
    }

    public void setRefreshInterval(long refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    @Override
    public String toString() {
        // Null URLs appear as null between the single quotes.
        return "TabConfig{" +
                "refreshInterval=" + refreshInterval +
                ", categoryUrl='" + categoryUrl + '\'' +
                ", homeUrl='" + homeUrl + '\'' +
                '}';
    }
}
