/*
 * Carries two strings, an image address and an image link, as plain settable fields with no
 * validation. Both are null until set.
 */
package com.ixleria.zhenxuan.ui.user.bean;

public class SetOperatorInfo {
    private String imageAddress;
    private String imageLink;

    public String getImageAddress() {
        return imageAddress;
    }

    public String getImageLink() {
        return imageLink;
    }

    public void setImageAddress(String imageAddress) {
        this.imageAddress = imageAddress;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }
}
