/*
 * Drives one-key phone login from the auth SDK through to the app's own login. The constructor
 * initializes the SDK with tokenListener, then starts an environment check and a token request. A
 * token result either closes the page and trades the token with the backend through loginWithCert,
 * or falls back to the phone and code login page. Clicks on the SDK page arrive through
 * uiClickListener. After a backend login, an AUTH_RESULT_KEY event either ends the flow or
 * restarts the token request, while the inherited loadingVisibility and loginFinished track each
 * path.
 */
package app.login.onekey.viewmodel;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.dalrotor.R;
import com.dalrotor.datasource.net.bean.ResBean;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dalrotor.ui.user.bean.LoginInfo;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

import app.ui.verifycode.VerifyCodeViewModel;
import app.login.onekey.config.AuthPageConfig;
import app.util.LogUtils;
import app.util.ResourceUtils;
import app.navigation.PageNavigator;
import app.remote.LoginPresenter;
import app.net.callback.SimpleResultCallback;
import app.net.error.ApiError;
import app.constants.EventKeys;

import org.json.JSONObject;

public class OneKeyLoginViewModel extends VerifyCodeViewModel {
    public String logTag = "@OneKeyLoginVM";
    public LoginPresenter loginRepo;
    /**
     * Set true right after checkEnvAvailable is called, not from its result.
     */
    public MutableLiveData<Boolean> envChecked = new MutableLiveData<>(false);
    public MutableLiveData<String> toastMessage = new MutableLiveData<>();
    public Context context;
    public PhoneNumberAuthHelper authHelper;
    public AuthPageConfig.UiClickListener getUiClickListener() {
        return uiClickListener;
    }
    /**
     * Becomes true only when a token result with code 600000 arrives, and it is never reset here.
     */
    public boolean tokenFetched;
    /**
     * Field initializers run after super() and before the constructor body, so this listener and
     * tokenListener are both ready when initAuthSdk and checkEnvAndLaunch use them.
     */
    public AuthPageConfig.UiClickListener uiClickListener = this::onAuthClick;

    /**
     * 创建取号接口回调
     */
    public TokenResultListener tokenListener = new TokenResultListener() {
        @Override
        public void onTokenFailed(String reason) {
            LogUtils.print(logTag,"onTokenFailed:" + reason);
            // The page is closed and the flow is marked finished before the reason is parsed, so
            // these steps run even when parsing fails.
            quitAuthPage();
            loadingVisibility.setValue(View.GONE);
            loginFinished.setValue(true);
            TokenRet info = null;
            try {
                info = TokenRet.fromJson(reason);
                String resultCode = info.getCode();
                // Code 700000 goes to postBrowserBack. Any other code, or a reason that fails to
                // parse, opens the login page with false.
                if ("700000".equals(resultCode)) {
                    postBrowserBack();
                } else {
                    // 其他错误码跳转到登录页
                    openSmsLogin(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                openSmsLogin(false);
            }
        }

        @Override
        public void onTokenSuccess(String reason) {
            // 返回内容含登录token，不写入日志
            LogUtils.print(logTag,"onTokenSuccess");
            // Only two codes are handled. 600001 just hides the loading indicator and leaves the
            // page up, while 600000 closes the page and sends the token to the backend. Other
            // codes do nothing, and a parse failure falls back to the login page.
            try {
                TokenRet info = TokenRet.fromJson(reason);
                if ("600001".equals(info.getCode())) {
                    loadingVisibility.setValue(View.GONE);
                } else if ("600000".equals(info.getCode())) {
                    tokenFetched = true;
                    Log.i("TAG","获取token成功：");
                    quitAuthPage();
                    requestOneKeyLogin(info.getToken());
                }
            } catch (Exception e) {
                e.printStackTrace();
                openSmsLogin(false);
            }
        }

    };

    /**
     * 700000 and 700001 both close the page and finish the flow, and 700001 also opens the login
     * page with true. 700002 shows a toast only when the payload's isChecked is false, and other
     * codes are ignored.
     */
    private void onAuthClick(JSONObject object,String code) {
        switch (code) {
            case "700000":
                LogUtils.print(logTag, "点击了授权页默认返回按钮");
                quitAuthPage();
                loginFinished.setValue(true);
                break;
            case "700001":
                LogUtils.print(logTag, "点击了授权页默认切换其他登录方式");
                quitAuthPage();
                loginFinished.setValue(true);
                // 授权页退出后跳转到登录页
                openSmsLogin(true);
                break;
            case "700002":
                // 授权页协议勾选框事件，未勾选时提示
                if (!object.optBoolean("isChecked")) {
                    toastMessage.setValue(ResourceUtils.getString(R.string.login_check_privacy_policy));
                }
                break;
        }
    }

    /**
     * Only the 700001 click passes true; every failure path passes false.
     */
    public final void openSmsLogin(boolean supportOneKeyLogin) {
        // 跳转到手机号、验证码登录页
        PageNavigator.openLogin(context, supportOneKeyLogin);
    }

    public final void postBrowserBack() {
        LiveEventBus.get(EventKeys.BROWSER_BACK_KEY, Boolean.class).post(true);
    }
    public Observer<Boolean> authObserver;
    public OneKeyLoginViewModel(@NonNull Application application) {
        super(application);
        context = application;
        loginRepo = new LoginPresenter(application);
       //记得换成自己的配置
        initAuthSdk("YOUR_AUTH_SDK_INFO");
        checkEnvAndLaunch();

    }

    /**
     * The null check limits the observer to one registration. observeForever is not tied to a
     * lifecycle, so onCleared has to remove it.
     */
    public void observeAuthResult() {
        if (authObserver == null) {
            authObserver = success -> onAuthStateChanged(success);
            LiveEventBus.get(EventKeys.AUTH_RESULT_KEY, Boolean.class).observeForever(authObserver);
        }
    }
    private void onAuthStateChanged(Boolean success) {
        LogUtils.print(logTag, "mYZAuthObserver:" + success);
        // A false result re-runs checkEnvAndLaunch, which requests a fresh token with the same
        // 5000 ms timeout.
        if (success) {
            loginFinished.setValue(true);
        } else {
            // 重新校验环境并获取token
            checkEnvAndLaunch();
        }
    }

    /**
     * 关闭授权页
     */
    public final void quitAuthPage() {
        if (authHelper != null) {
            authHelper.setAuthListener(null);
            authHelper.quitLoginPage();
        }
    }

    @Override
    public void onCleared() {
        LogUtils.print(logTag,"onCleared");
        super.onCleared();
        if (authHelper != null) {
            authHelper.setAuthListener(null);
            authHelper.removeAuthRegisterXmlConfig();
            authHelper.removeAuthRegisterViewConfig();
        }
        // Removes the forever observer so the event bus no longer holds a lambda that refers to
        // this ViewModel.
        LiveEventBus.get(EventKeys.AUTH_RESULT_KEY, Boolean.class).removeObserver(authObserver);
    }

    /**
     * 初始化SDK
     *
     * @param infoKey 认证SDK密钥
     */
    public final void initAuthSdk(String infoKey) {
        // Loading is shown here and hidden again by onTokenFailed or by a 600001 token result.
        loadingVisibility.setValue(View.VISIBLE);
        authHelper = PhoneNumberAuthHelper.getInstance(context, tokenListener);
        authHelper.getReporter().setLoggerEnable(false); //关闭SDK日志输出
        authHelper.setAuthSDKInfo(infoKey); //给SDK设置密钥
    }
    /**
     * 校验环境并尝试拉起授权页
     */
    public final void checkEnvAndLaunch() {
        authHelper = PhoneNumberAuthHelper.getInstance(context, tokenListener);
        // In the constructor this runs after initAuthSdk, so the SDK key is already set when the
        // check and the token request start.
        authHelper.checkEnvAvailable(2);
        envChecked.setValue(true);
        // 获取登录token，超时5000毫秒
        getLoginToken(5000);
    }

    /**
     * 调用一键登录
     */
    public final void requestOneKeyLogin(String token) {
        // An empty token does nothing, so loading stays as it was and no backend callback follows.
        if (!ResourceUtils.isEmpty(token)) {
            loadingVisibility.setValue(View.VISIBLE);
            loginRepo.loginWithCert(token, new SimpleResultCallback<ResBean<LoginInfo>>() {
                @Override
                public void onData(ResBean<LoginInfo> data) {
                    // A reply with no data is ignored, without hiding loading or finishing the
                    // flow.
                    if ( data != null&&data.getData()!=null) {
                        LogUtils.print(logTag,"oneKeyLogin:"+data.getData());
                        LoginInfo loginInfo=data.getData();
                        // The auth-result observer is in place before login runs.
                        observeAuthResult();
                        login(loginInfo);
                    }
                }

                @Override
                public void onError(ApiError error) {
                    // On a backend error the message is shown as a toast, the flow is marked
                    // finished and the login page opens with false.
                    toastMessage.setValue(error.getMessage());
                    loginFinished.setValue(true);
                    openSmsLogin(false);
                }
            });
        }
    }
    //获取登录token
    public void getLoginToken(int timeOut) {
        // Uses the helper from initAuthSdk or checkEnvAndLaunch; results come back through
        // tokenListener.
        authHelper.getLoginToken(context, timeOut);
    }

    public PhoneNumberAuthHelper getAuthHelper() {
        return authHelper;
    }

    public boolean isTokenFetched() {
        return tokenFetched;
    }

}
