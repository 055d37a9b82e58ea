/*
 * A shop fragment variant that turns off lazy loading and routes back presses to
 * goBackIfPossible(true). Its factory methods pack the page type, web URL, title, intercept flag
 * and optional push message into the fragment's argument bundle under fixed string keys.
 */
package com.dalrotor.ui.shop.level2;

import android.os.Bundle;

import com.dalrotor.ui.shop.level1.YZShopFragment;
import com.yx.push.bean.PushMsg;

public class YZShopLevel2Fragment extends YZShopFragment
{
    @Override
    public boolean isLazyLoadEnabled()
    {
        return false;
    }

    public static YZShopLevel2Fragment newInstance(int pageType, String webUrl, PushMsg pushMsg)
    {
        // Short form of newInstanceFull, with no title and with interception off.
        return newInstanceFull(pageType, webUrl, null, false,pushMsg);
    }


    public static YZShopLevel2Fragment newInstanceFull(int pageType, String webUrl, String title, boolean intercept,PushMsg pushMsg)
    {
        Bundle args = new Bundle();
        args.putInt("key_page_type", pageType);
        args.putString("key_web_url", webUrl);
        args.putString("key_title", title);
        args.putBoolean("key_intercept", intercept);
        // When no push message is given, the key is left out of the bundle rather than stored as
        // null.
        if(pushMsg!=null){
            args.putSerializable("key_push_msg",pushMsg);
        }
        YZShopLevel2Fragment fragment = new YZShopLevel2Fragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public boolean isBackCallbackEnabled()
    {
        return true;
    }

    @Override
    public void onBackPressed()
    {
        goBackIfPossible(true);
    }
}
