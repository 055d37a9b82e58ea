/*
 * Stand-in for the Youzan SDK (not served): the goods a page asks to share.
 */
package com.youzan.androidsdk.model.goods;

import org.json.JSONObject;

public class GoodsShareModel {
    private final JSONObject json;

    public GoodsShareModel(JSONObject json) {
        this.json = json;
    }

    public String getTitle() {
        return json.optString("title");
    }

    public String getDesc() {
        return json.optString("desc");
    }

    public String getLink() {
        return json.optString("link");
    }

    public String getImgUrl() {
        return json.optString("imgUrl");
    }

    public String toJson() {
        return json.toString();
    }
}
