/*
 * Stand-in for the Youzan SDK (not served): the page shares goods (action "share", data {"title",
 * "desc", "link", "imgUrl"}).
 */
package com.youzan.androidsdk.event;

import android.content.Context;

import com.youzan.androidsdk.model.goods.GoodsShareModel;

import org.json.JSONObject;

public abstract class AbsShareEvent extends Event {
    public abstract void call(Context context, GoodsShareModel goodsShareModel);

    @Override
    public String subscribe() {
        return "share";
    }

    @Override
    public void dispatch(Context context, JSONObject data) {
        call(context, new GoodsShareModel(data));
    }
}
