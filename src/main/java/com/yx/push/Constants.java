/*
 * Tags stored in PushMsg.from to mark vendor-channel or Umeng delivery.
 */
package com.yx.push;

public class Constants {

    public static String PUSH_FROM_MANU="manufacturer";
    public static String PUSH_FROM_YM="uMeng";
}
