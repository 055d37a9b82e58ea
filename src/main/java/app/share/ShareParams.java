/*
 * Mutable holder for one share request, which the channel classes read through its getters. The
 * fields are also public, so setters and direct writes reach the same state.
 */
package app.share;

import com.dalrotor.share.ShareTo;
import com.dalrotor.share.ShareType;

public class ShareParams {
    public String appId;
    /**
     * Selects the request builder in WeChatShareChannel, where only WEB_PAGE produces a request.
     */
    public ShareType type;
    /**
     * Chooses the channel in ShareChannelFactory.
     */
    public ShareTo target;
    public String title;
    public String description;
    public byte[] thumbData;
    public String url;

    public String getAppId() {
        return appId;
    }

    public byte[] getThumbData() {
        return thumbData;
    }

    public String getDescription() {
        return description;
    }

    public ShareTo getTarget() {
        return target;
    }

    public ShareType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Stores the array reference itself, so later changes to the caller's array show up in the
     * message.
     */
    public void setThumbData(byte[] thumbData) {
        this.thumbData = thumbData;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTarget(ShareTo target) {
        this.target = target;
    }

    public void setType(ShareType type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
