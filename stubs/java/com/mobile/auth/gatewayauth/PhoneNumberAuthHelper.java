// Stand-in for the Alibaba number-authentication SDK (not served): a plain sign-in service.
// There is no operator network here. The service takes the device's own number (the SIM line
// number from TelephonyManager) and, when the user presses login on its authorization page with
// the privacy box ticked, hands the app a one-key token for that number:
//     "pnvs-" + mobile + "-" + random hex
// which the app sends as cert to POST /api/sso/v1/auth/login/mobile (the backend reads the
// mobile out of it). The page itself is not drawn; its presses (back, other way, login) arrive
// through pressBack / pressSwitch / pressLogin / setPrivacyChecked and are reported to the app
// with the page codes the app handles. Results come as JSON text {code, msg, token}.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class PhoneNumberAuthHelper {
    /** Token handed out. */
    public static final String CODE_SUCCESS = "600000";
    /** Authorization page shown. */
    public static final String CODE_PAGE_SHOWN = "600001";
    /** No number to authenticate on this device (no SIM line number, or no SDK key). */
    public static final String CODE_NO_NUMBER = "600002";
    /** Page presses. */
    public static final String CLICK_BACK = "700000";
    public static final String CLICK_SWITCH = "700001";
    public static final String CLICK_LOGIN = "700002";

    public static PhoneNumberAuthHelper instance;

    public final Context appContext;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Reporter reporter = new Reporter();
    public TokenResultListener authListener;
    public UIClickListener uiClickListener;
    public AuthUIConfig uiConfig;
    public String sdkInfo;
    public String mobile;
    public boolean pageShown;
    public boolean privacyChecked;

    public interface UIClickListener {
        void onClick(String code, Context context, String jsonObj);
    }

    /** Logging switch of the service; the stand-in logs nothing. */
    public static class Reporter {
        public void setLoggerEnable(boolean enable) {
        }
    }

    public PhoneNumberAuthHelper(Context context) {
        appContext = context.getApplicationContext();
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper(context);
        }
        instance.setAuthListener(listener);
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        authListener = listener;
    }

    public Reporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    public void setUIClickListener(UIClickListener listener) {
        uiClickListener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    /** No custom views or xml layouts are ever added to the page here, so there is nothing to drop. */
    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    /** Widens the tappable area of the privacy box on the page, which is not drawn here. */
    public void expandAuthPageCheckedScope(boolean expand) {
    }

    /** Looks up the device's number; getLoginToken fails without one. */
    public void checkEnvAvailable(int type) {
        mobile = readLineNumber();
    }

    /**
     * Shows the authorization page (reported as 600001), or fails at once when there is no number.
     * The result arrives on the main thread, after the caller has returned.
     */
    public void getLoginToken(Context context, int timeout) {
        if (mobile == null) {
            mobile = readLineNumber();
        }
        mainHandler.post(() -> {
            if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(sdkInfo)) {
                deliver(false, result(CODE_NO_NUMBER, "no number to authenticate", null));
                return;
            }
            pageShown = true;
            privacyChecked = uiConfig != null && uiConfig.getBoolean("privacyState");
            deliver(true, result(CODE_PAGE_SHOWN, "page shown", null));
        });
    }

    public void quitLoginPage() {
        pageShown = false;
    }

    /** The page's privacy box. */
    public void setPrivacyChecked(boolean checked) {
        if (pageShown) {
            privacyChecked = checked;
        }
    }

    /** The page's login button: reported with the box state; hands out a token when ticked. */
    public void pressLogin() {
        if (!pageShown) {
            return;
        }
        click(CLICK_LOGIN, "{\"isChecked\":" + privacyChecked + "}");
        if (pageShown && privacyChecked) {
            String token = "pnvs-" + mobile + "-" + UUID.randomUUID().toString().replace("-", "");
            deliver(true, result(CODE_SUCCESS, "token issued", token));
        }
    }

    /** The page's "other way" button, shown unless the config hides it. */
    public void pressSwitch() {
        if (pageShown && !(uiConfig != null && uiConfig.getBoolean("switchAccHidden"))) {
            click(CLICK_SWITCH, null);
        }
    }

    /** The page's back button: reported, and the token request ends as cancelled. */
    public void pressBack() {
        if (!pageShown) {
            return;
        }
        click(CLICK_BACK, null);
        if (pageShown) {
            pageShown = false;
            deliver(false, result(CLICK_BACK, "cancelled by the user", null));
        }
    }

    public void click(String code, String json) {
        if (uiClickListener != null) {
            uiClickListener.onClick(code, appContext, json);
        }
    }

    public void deliver(boolean success, String ret) {
        TokenResultListener listener = authListener;
        if (listener == null) {
            return;
        }
        if (success) {
            listener.onTokenSuccess(ret);
        } else {
            listener.onTokenFailed(ret);
        }
    }

    public static String result(String code, String msg, String token) {
        try {
            JSONObject object = new JSONObject();
            object.put("code", code);
            object.put("msg", msg);
            if (token != null) {
                object.put("token", token);
            }
            return object.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String readLineNumber() {
        try {
            TelephonyManager manager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
            String number = manager == null ? null : manager.getLine1Number();
            if (number != null && number.startsWith("+86")) {
                number = number.substring(3);
            }
            return TextUtils.isEmpty(number) ? null : number;
        } catch (SecurityException e) {
            return null;
        }
    }
}
