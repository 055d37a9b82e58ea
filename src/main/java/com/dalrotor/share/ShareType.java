/*
 * Lists the six kinds of content a share can carry.
 */
package com.dalrotor.share;

public enum ShareType {
    TEXT, IMAGE, TEXT_AND_IMAGE, WEB_PAGE, MUSIC, VIDEO;
}
