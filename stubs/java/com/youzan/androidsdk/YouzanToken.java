/*
 * Stand-in for the Youzan SDK (not served): the token of a logged-in shop user.
 */
package com.youzan.androidsdk;

public class YouzanToken {
    private final String yzOpenId;

    public YouzanToken(String yzOpenId) {
        this.yzOpenId = yzOpenId;
    }

    public String getYzOpenId() {
        return yzOpenId;
    }
}
