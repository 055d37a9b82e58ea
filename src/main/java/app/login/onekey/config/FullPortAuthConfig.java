/*
 * Builds and installs the full-screen portrait one-key login page for the auth SDK. The
 * constructor stores the initial privacy checkbox state and a click listener. applyConfig then
 * routes SDK click events through dispatchUiClick to that listener and clears earlier registered
 * custom layouts. It also sizes the screen through the base class and sets the page's appearance
 * with an AuthUIConfig.
 */
package app.login.onekey.config;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import com.dalrotor.R;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import app.config.AppConfig;
import app.util.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FullPortAuthConfig extends AuthPageConfig {
    public final String configName = "FullPortConfig";
    /**
     * Initial state of the privacy checkbox, passed to setPrivacyState.
     */
    public boolean privacyChecked;
    /**
     * May be null, in which case click events are dropped after parsing.
     */
    public UiClickListener uiClickListener;

    public FullPortAuthConfig(Activity activity, PhoneNumberAuthHelper authHelper, UiClickListener uiClickListener, boolean isChecked) {
        super(activity, authHelper);
        this.privacyChecked = isChecked;
        this.uiClickListener = uiClickListener;
    }

    /**
     * Turns the SDK's JSON string into the object handed to the listener. An empty or null string
     * gives null, and a string that fails to parse gives an empty JSONObject instead of an
     * exception, so listeners must handle both cases.
     */
    private void dispatchUiClick(String code, Context context, String jsonObj) {
        JSONObject json = null;
        try {
            json = !TextUtils.isEmpty(jsonObj) ? new JSONObject(jsonObj) : null;
        } catch (JSONException e) {
            json = new JSONObject();
        }

        if (uiClickListener != null) {
            uiClickListener.onClick(json, code);
        }
    }

    @Override
    public void applyConfig() {
        // Each SDK click arrives as a code, a context and a JSON string; only the code and the
        // parsed JSON are forwarded.
        authHelper.setUIClickListener((code, context, jsonObj) ->
                dispatchUiClick(code, context, jsonObj));
        // Drops any custom XML and view registrations left on the helper, so only the settings
        // below apply.
        authHelper.removeAuthRegisterXmlConfig();
        authHelper.removeAuthRegisterViewConfig();
        int authPageOrientation;
        // API level 26 alone gets SCREEN_ORIENTATION_BEHIND, and every other level gets
        // SENSOR_PORTRAIT. The same value feeds both updateScreenSize, which for BEHIND reads the
        // activity's requested orientation, and setScreenOrientation.
        if (Build.VERSION.SDK_INT == 26) {
            authPageOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        } else {
            authPageOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }
        this.updateScreenSize(authPageOrientation);
        // The two agreement URLs are read from AppConfig each time applyConfig runs. The
        // checkbox's initial state comes from privacyChecked as it stands at this call, and the
        // color strings are fixed hex values parsed by Color.parseColor.
        authHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                        .setPageBackgroundPath("app_default_bg") //授权页面背景图路径
                        .setScreenOrientation(authPageOrientation)
                        .setAuthPageActIn("in_activity", "out_activity")
                        .setAuthPageActOut("in_activity", "out_activity")
                        .setNavColor(Color.parseColor("#f4f6fA")) //导航栏背景色
                        .setStatusBarColor(Color.parseColor("#f4f6fA"))
                        .setNavText(ResourceUtils.getString(R.string.one_key_login))
                        .setNavTextColor(Color.parseColor("#000000"))
                        .setNavTextSizeDp(18)
                        .setNavReturnImgPath("back_black") //导航返回按钮图标
                        .setLightColor(true)//设置状态栏文字颜色
                        .setWebNavColor(Color.parseColor("#f4f6fA"))
                        .setWebViewStatusBarColor(Color.parseColor("#f4f6fA"))
                        .setWebNavTextColor(Color.parseColor("#000000"))
                        .setWebNavTextSizeDp(18)
                        .setWebNavReturnImgPath("back_black")
                        .setLightColor(true)
                        .setLogoImgPath("about_us_logo")
                        .setAppPrivacyOne("《用户注册条款》", AppConfig.getServiceUrl()) //用户协议
                        .setAppPrivacyTwo("《隐私权保护政策》", AppConfig.getPrivacyUrl()) //用户隐私政策
                        .setAppPrivacyColor(Color.GRAY,
                                Color.parseColor("#eb6100"))
                        .setProtocolShakePath("protocol_shake")
                        .setVendorPrivacyPrefix("《") //运营商协议词汇
                        .setVendorPrivacySuffix("》")
                        .setSwitchAccText(ResourceUtils.getString(R.string.one_key_change_other_way)) //切换其他方式按钮文字
                        .setSwitchAccTextColor(Color.parseColor("#6A6A71"))
                        .setSwitchAccHidden(false) //切换其他方式按钮是否隐藏
                        .setSwitchAccTextSizeDp(14)
                        .setLogBtnToastHidden(true) //登录按钮隐藏toast
                        .setLogBtnBackgroundPath("common_btn_selector")
                        .setLogBtnTextColor(Color.parseColor("#ffffff"))
                        .setLogBtnText(ResourceUtils.getString(R.string.lib_sdk_login))
                        .setLogBtnMarginLeftAndRight(60)
                        .setLogBtnTextSizeDp(16) //登录按钮文本文字大小
                        // 隐私条款勾选状态
                        .setPrivacyState(privacyChecked)
                        .setUncheckedImgPath("cb_unselect")
                        .setCheckedImgPath("cb_select")
                        .create());
        authHelper.expandAuthPageCheckedScope(true);
    }
}
