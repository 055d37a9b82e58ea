/*
 * Lists the four destinations a share can go to.
 */
package com.dalrotor.share;

public enum ShareTo {
    WECHAT_SESSION, WECHAT_TIMELINE, QQ_SESSION, QQ_ZONE;
}
