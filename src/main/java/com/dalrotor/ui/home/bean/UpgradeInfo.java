/*
 * Mutable holder describing an offered app upgrade: its type, title, version code, new-feature
 * text and download URL. The static constants name the type values 0 to 3, but setUpgradeType
 * accepts any int.
 */
package com.dalrotor.ui.home.bean;

public class UpgradeInfo {
    /**
     * These are not final, so they are not compile-time constants and cannot be used as switch
     * case labels.
     */
    public static int NO_UPGRADE = 0;
    public static int TEST_UPGRADE = 1;
    public static int SUGGEST_UPGRADE = 2;
    public static int FORCE_UPGRADE = 3;

    /**
     * Defaults to 0, the value of NO_UPGRADE.
     */
    private int upgradeType;
    private String title;
    private int versionCode;
    private String newFeature;
    private String downloadUrl;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getNewFeature() {
        return newFeature;
    }

    public String getTitle() {
        return title;
    }

    public int getUpgradeType() {
        return upgradeType;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setNewFeature(String newFeature) {
        this.newFeature = newFeature;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpgradeType(int upgradeType) {
        this.upgradeType = upgradeType;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
