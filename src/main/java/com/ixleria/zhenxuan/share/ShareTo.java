package com.ixleria.zhenxuan.share;

/**
 * Where a share is sent, chosen independently of the ShareType content kind.
 */
public enum ShareTo {
    WECHAT_SESSION,//分享给微信好友
    WECHAT_TIMELINE,//分享到微信朋友圈
    QQ_SESSION,//分享给QQ
    QQ_ZONE//分享到QQ空间
}
