/*
 * Computes the auth page's target width and height in pixels and provides the base that concrete
 * page configurations extend. createConfig is the factory, and a subclass's applyConfig is
 * expected to call updateScreenSize. That method fills the shared widthPx and heightPx fields from
 * the screen size, the display rotation and a requested orientation.
 */
package app.login.onekey.config;

import android.app.Activity;
import android.content.Context;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import app.util.ScreenUtils;
import app.util.DensityUtils;

import org.json.JSONObject;

public abstract class AuthPageConfig {
    public Activity activity;
    public Context appContext;
    public PhoneNumberAuthHelper authHelper;
    /**
     * Set only by updateScreenSize, and zero until it runs.
     */
    public int widthPx;
    public int heightPx;

    public interface UiClickListener {
        void onClick(JSONObject object, String code);
    }

    public AuthPageConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        this.activity = activity;
        this.appContext = activity.getApplicationContext();
        this.authHelper = authHelper;
    }

    /**
     * 根据类型创建配置对象，只支持类型 1
     */
    public static AuthPageConfig createConfig(int type, Activity activity,
                                              PhoneNumberAuthHelper authHelper,
                                              UiClickListener clickListener,
                                              boolean isChecked) {
        // Any type other than 1 yields null, so callers must check the result.
        if (type != 1) {
            return null;
        }
        return new FullPortAuthConfig(activity, authHelper, clickListener, isChecked);
    }

    /**
     * 应用授权页配置
     */
    public abstract void applyConfig();

    /**
     * 计算屏幕尺寸（dp 转 px）
     */
    public void updateScreenSize(int screenModel) {
        int screenHeightDp = ScreenUtils.getScreenHeight(appContext);
        int screenHeightPx =DensityUtils.toPx(appContext, screenHeightDp);
        int screenWidthDp = ScreenUtils.getScreenWidth(appContext);
        int screenWidthPx = DensityUtils.toPx(appContext, screenWidthDp);
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        // Orientation values are ActivityInfo constants. 3 is SCREEN_ORIENTATION_BEHIND, which is
        // replaced by the activity's own requested orientation before the checks below.
        if (screenModel == 3) {
            screenModel = activity.getRequestedOrientation();
        }
        // Landscape variants force rotation 1 (swap) and portrait variants force rotation 2 (no
        // swap); any other value keeps the display's rotation. For example, SENSOR_PORTRAIT (7)
        // gives rotation 2, so widthPx takes the screen width and heightPx takes the screen
        // height.
        if ((screenModel == 0) || (screenModel == 6) || (screenModel == 11)) {
            rotation = 1;
        } else if ((screenModel == 1) || (screenModel == 7) || (screenModel == 12)) {
            rotation = 2;
        }
        switch (rotation) {
            case 0:
            case 2:
                widthPx = screenWidthPx;
                heightPx = screenHeightPx;
                break;
            case 1:
            case 3:
                widthPx = screenHeightPx;
                heightPx = screenWidthPx;
                break;
        }
    }
}
