/*
 * Plain holder for two image strings, imageAddress and imageLink, read and written only through
 * unchecked getters and setters; both start null.
 */
package com.dalrotor.ui.user.bean;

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
