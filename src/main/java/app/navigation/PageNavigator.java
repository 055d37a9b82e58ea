/*
 * Opens each screen of the app by building an explicit intent for its activity, putting that
 * screen's extras under fixed string keys, and handing the intent to the inherited start method.
 * start passes hint 0, so a failed launch prints a stack trace and shows no toast. Several screens
 * share keys: key_web_url is set for the web, push, shop and auth pages. key_page_type tells apart
 * the two ways the shop level-2 activity is opened.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.dalrotor.ui.dev.DevelopActivity;
import com.dalrotor.ui.home.HomeActivity;
import com.dalrotor.ui.push.PushContentActivity;
import com.dalrotor.ui.shop.level2.YZShopLevel2Activity;
import com.dalrotor.ui.user.aboutus.AboutUsActivity;
import com.dalrotor.ui.user.accountcancel.cancel.AccountCancelActivity;
import com.dalrotor.ui.user.accountcancel.note.AccountCancelNoteActivity;
import com.dalrotor.ui.user.auth.YZAuthWebViewActivity;
import com.dalrotor.ui.user.bean.UserWithBindInfo;
import com.dalrotor.ui.user.login.ali.OneKeyLoginActivity;
import com.dalrotor.ui.user.login.dfzx.LoginActivity;
import com.dalrotor.ui.user.login.verifycode.VerifyCodeActivity;
import com.dalrotor.ui.user.set.SetActivity;
import com.dalrotor.ui.web.CommonWebViewActivity;
import com.yx.push.bean.PushMsg;

public class PageNavigator extends ActivityLauncher {

    /**
     * 网页
     */
    public static void openWebPage(Context context, String webUrl) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("key_web_url", webUrl);
        start(context, intent);
    }

    /**
     * 首页
     */
    public static void openHome(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        start(context, intent);
    }

    /**
     * 登录
     *
     * @param supportOneKeyLogin 是否支持一键登录
     */
    public static void openLogin(Context context, boolean supportOneKeyLogin) {
        Intent intent = new Intent(context, LoginActivity.class);
        // The flag is stored as a boolean extra under key_support_one_key_login.
        intent.putExtra("key_support_one_key_login", supportOneKeyLogin);
        start(context, intent);
    }

    /**
     * 一键登录
     */
    public static void openOneKeyLogin(Context context) {
        Intent intent = new Intent(context, OneKeyLoginActivity.class);
        start(context, intent);
    }

    /**
     * 验证码
     */
    public static void openVerifyCode(Context context, String countryCode, String phone, String imgCode, String imgSign) {
        // All four values go in as separate string extras, nulls included, and nothing is checked
        // here.
        Intent intent = new Intent(context, VerifyCodeActivity.class);
        intent.putExtra("key_country_code", countryCode);
        intent.putExtra("key_phone", phone);
        intent.putExtra("key_img_code", imgCode);
        intent.putExtra("key_img_sign", imgSign);
        start(context, intent);
    }

    /**
     * 设置
     */
    public static void openSet(Context context) {
        Intent intent = new Intent(context, SetActivity.class);
        start(context, intent);
    }

    /**
     * 账号注销
     */
    public static void openAccountCancel(Context context) {
        Intent intent = new Intent(context, AccountCancelActivity.class);
        start(context, intent);
    }

    /**
     * 账号注销说明
     */
    public static void openAccountCancelNote(Context context) {
        Intent intent = new Intent(context, AccountCancelNoteActivity.class);
        start(context, intent);
    }

    /**
     * 关于我们
     */
    public static void openAboutUs(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        start(context, intent);
    }

    /**
     * 推送内容
     */
    public static void openPushContent(Context context, String url, PushMsg pushMsg) {
        Intent intent = new Intent(context, PushContentActivity.class);
        intent.putExtra("key_page_type", 1000);
        intent.putExtra("key_web_url", url);
        // The push message is attached only when it is non-null. putExtra accepts it because
        // PushMsg is Parcelable or Serializable.
        if (pushMsg != null) {
            intent.putExtra("key_push_msg", pushMsg);
        }
        start(context, intent);
    }

    /**
     * 商城
     */
    public static void openShop(Context context, String url) {
        // Delegates with a null push message. For example, openShop(ctx, url) yields an intent
        // with page type 1000 and the URL, and no key_push_msg extra.
        openShopWithPush(context, url, null);
    }

    /**
     * 商城
     */
    public static void openShopWithPush(Context context, String url, PushMsg pushMsg) {
        // This targets the same activity as openShopLevel2. This path marks it with page type 1000
        // and optional push data instead of a title.
        Intent intent = new Intent(context, YZShopLevel2Activity.class);
        intent.putExtra("key_page_type", 1000);
        intent.putExtra("key_web_url", url);
        if (pushMsg != null) {
            intent.putExtra("key_push_msg", pushMsg);
        }
        start(context, intent);
    }

    /**
     * 授权页面
     */
    public static void openYzAuthWebView(Context context, UserWithBindInfo info, String url) {
        Intent intent = new Intent(context, YZAuthWebViewActivity.class);
        intent.putExtra("key_web_url", url);
        // The bind info object is attached whole under key_user_bind_info, next to the
        // authorization URL.
        intent.putExtra("key_user_bind_info", info);
        start(context, intent);
    }

    /**
     * 商城
     */
    public static void openShopLevel2(Context context, String url, String title) {
        Intent intent = new Intent(context, YZShopLevel2Activity.class);
        // Page type 4 plus key_title sets this entry apart from the push-capable shop path, which
        // sends type 1000 and no title.
        intent.putExtra("key_page_type", 4);
        intent.putExtra("key_web_url", url);
        intent.putExtra("key_title", title);
        start(context, intent);
    }

    /**
     * 开发者页面
     */
    public static void openDevelop(Context context) {
        Intent intent = new Intent(context, DevelopActivity.class);
        start(context, intent);
    }
}
