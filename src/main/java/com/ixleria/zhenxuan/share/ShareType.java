package com.ixleria.zhenxuan.share;

/**
 * Kind of content being shared, chosen separately from the ShareTo destination.
 */
public enum ShareType {
    TEXT,               //文本分享
    IMAGE,              //图片分享
    TEXT_AND_IMAGE,     //图文分享
    WEB_PAGE,           //网页分享
    MUSIC,              //音乐分享
    VIDEO               //视频分享
}
