/*
 * Builds a ShopFragment for push-opened web pages. The factory packs page type, URL, title, source
 * and intercept flag into the arguments, plus the push message when one is given. The overrides
 * route back presses to goBack(true), enable the back callback and turn lazy loading off.
 */
package app.ui.webpush;

import android.os.Bundle;

import com.yx.push.bean.PushMsg;

import app.shop.home.ShopFragment;

public class PushWebFragment extends ShopFragment {

    public static PushWebFragment create(int pageType, String webUrl, PushMsg pushMsg) {
        // Fixes the title to null, the source to "push" and intercept to false.
        return createWithArgs(pageType, webUrl, null, "push", false, pushMsg);
    }

    public static PushWebFragment createWithArgs(int pageType, String webUrl, String title,
                                                 String from, boolean intercept, PushMsg pushMsg) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_page_type", pageType);
        bundle.putString("key_web_url", webUrl);
        bundle.putString("key_title", title);
        bundle.putString("key_from", from);
        bundle.putBoolean("key_intercept", intercept);
        // A null push message leaves the key absent rather than storing null.
        if (pushMsg != null) {
            bundle.putSerializable("key_push_msg", pushMsg);
        }
        PushWebFragment fragment = new PushWebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onBackPressed() {
        goBack(true);
    }

    @Override
    public boolean isBackCallbackEnabled() {
        return true;
    }

    @Override
    public boolean isLazyLoadEnabled() {
        return false;
    }
}
