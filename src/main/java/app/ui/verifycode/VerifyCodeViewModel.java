/*
 * Finishes login after code verification. login uses the stored user when it is complete, or
 * fetches the user from the server with the cert. routeUserState then completes login, binds the
 * mobile through bindMobile, or opens the authorization page through showYzAuth. bindMobile marks
 * the mobile bound and continues to showYzAuth, so the flow only moves forward. Loading
 * visibility, the send button and toasts are LiveData the view observes. Every error path hides
 * loading and re-enables sending.
 */
package app.ui.verifycode;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.dalrotor.R;
import com.dalrotor.datasource.net.bean.ResBean;
import com.dalrotor.statistics.MallStatistics;
import com.dalrotor.ui.user.bean.BindInfo;
import com.dalrotor.ui.user.bean.LoginInfo;
import com.dalrotor.ui.user.bean.User;
import com.dalrotor.ui.user.bean.UserWithBindInfo;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.config.AppConfig;
import app.config2.YouzanConfig;
import app.constants.EventKeys;
import app.net.callback.SimpleResultCallback;
import app.net.error.ApiError;
import app.navigation.PageNavigator;
import app.remote.LoginPresenter;
import com.dalrotor.base.BaseVM;
import app.user.UserSession;
import app.util.LogUtils;
import app.util.ResourceUtils;
import app.youzan.YouzanManager;

public class VerifyCodeViewModel extends BaseVM {
    public String tag = "VerifyCodeVM2";

    public MutableLiveData<Integer> loadingVisibility = new MutableLiveData<>(View.GONE);
    public MutableLiveData<Boolean> loginFinished = new MutableLiveData<>();
    public MutableLiveData<Boolean> sendEnabled = new MutableLiveData<>(true);
    public MutableLiveData<String> toastText = new MutableLiveData<>();

    public LoginPresenter repository;

    public VerifyCodeViewModel(@NonNull Application application) {
        super(application);
        this.repository = new LoginPresenter(application);
    }

    /**
     * Checks the two flags in order. Both true completes login here. An unbound mobile goes to
     * bindMobile even if authorized. Bound but unauthorized goes to showYzAuth. A null wrapper or
     * user returns without touching the loading state.
     */
    public final void routeUserState(UserWithBindInfo userInfo) {
        if (userInfo == null) return;
        User user = userInfo.getUser();
        if (user == null) return;

        if (userInfo.isYZBindMobile() && userInfo.isYZAuth()) {
            loadingVisibility.setValue(View.GONE);
            // The login flag and statistics id are set before completeLogin saves the info, so the
            // stored user carries them. The YouzanManager login result is not awaited.
            user.setLogin(true);
            MallStatistics.setUserId(user.getCert());
            YouzanManager.login(user, null);
            completeLogin(userInfo);
        } else if (!userInfo.isYZBindMobile()) {
            bindMobile(userInfo);
        } else if (!userInfo.isYZAuth()) {
            showYzAuth(userInfo);
        }
    }

    public void login(LoginInfo loginInfo) {
        if (loginInfo == null) return;
        String openUId = loginInfo.getOpenUId();
        UserWithBindInfo localInfo = UserSession.getUserWithBindInfo(openUId);
        LogUtils.print(tag, "login openUId:" + openUId);
        // Completeness ignores the bind and auth flags, so a complete local record can still be
        // routed to bindMobile or showYzAuth.
        if (isUserComplete(localInfo)) {
            // 本地用户信息完整，直接登录
            routeUserState(localInfo);
        } else {
            LogUtils.print(tag, "http_login: no local BindInfo or User,or not bindMobile or not Auth");
            //本地用户信息不完整，需要获取用户信息
            fetchUserInfo(loginInfo.getCert());
        }
    }

    public void showError(String text) {
        showMessage(text, true);
    }

    /**
     * Every message hides loading and re-enables the send button; with toast false, only the UI is
     * reset and no text is shown.
     */
    public void showMessage(String text, boolean toast) {
        loadingVisibility.setValue(View.GONE);
        if (toast) toastText.setValue(text);
        sendEnabled.setValue(true);
    }

    public final void fetchUserInfo(String cert) {
        loadingVisibility.setValue(View.VISIBLE);
        repository.getUserInfo(cert, new SimpleResultCallback<ResBean<User>>() {
            @Override
            public void onError(ApiError error) {
                //网络不稳定时，直接登录失败
                LogUtils.print(tag, "http_getUserInfo error");
                showError(ResourceUtils.getString(R.string.str_server_error));
            }

            @Override
            public void onData(ResBean<User> data) {
                User user = data.getData();
                if (user != null) {
                    // The cert is copied from the request argument before routing, and the bind
                    // infos are taken from the fetched user.
                    user.setCert(cert);
                    UserWithBindInfo userWithBindInfo = new UserWithBindInfo();
                    userWithBindInfo.setUser(user);
                    userWithBindInfo.setBindInfos(user.getBindInfos());
                    LogUtils.print(tag, "getUserInfo, YouZanBindMobile:" + userWithBindInfo.isYZBindMobile()
                            + ",YouZanAuth:" + userWithBindInfo.isYZAuth());
                    routeUserState(userWithBindInfo);
                } else {
                    LogUtils.print(tag, "http_getUserInfo but user is null");
                    // A null user is handled like a failed request and shows the server error
                    // toast.
                    this.onError(null);
                }
            }
        });
    }

    public final void completeLogin(UserWithBindInfo info) {
        // Saved before either event is posted.
        UserSession.saveUserWithBindInfo(info);
        loginFinished.setValue(true);
        //通知关闭
        LiveEventBus.get(EventKeys.LOGIN_FINISH_KEY).post(true);
        LiveEventBus.get(EventKeys.LOGIN_SUCCESS_KEY).post(true);
    }

    public final void bindMobile(UserWithBindInfo userInfo) {
        if (userInfo == null || userInfo.getUser() == null) {
            LogUtils.debug("userBindMobile but method param(userInfo) has problem");
            showError(ResourceUtils.getString(R.string.str_server_error));
            return;
        }

        User user = userInfo.getUser();
        BindInfo yzBindInfo = userInfo.getYZBindInfo();
        // A missing entry is created with the platform name and added to userInfo, and onData
        // below reads it back through getYZBindInfo.
        if (yzBindInfo == null) {
            LogUtils.print(tag, "userBindInfo but YZBindInfo is null, need create one");
            yzBindInfo = new BindInfo();
            yzBindInfo.setThirdParty(YouzanConfig.platformName);
            userInfo.addBindInfo(yzBindInfo);
        }
        repository.bindThirdParty(user.getCert(), YouzanConfig.platformName, new SimpleResultCallback<ResBean>() {
            @Override
            public void onError(ApiError error) {
                LogUtils.print(tag, "http_bindMobile failed:" + error.getMessage());
                showError(ResourceUtils.getString(R.string.str_server_error));
            }

            @Override
            public void onData(ResBean data) {
                //有赞绑定成功
                loadingVisibility.setValue(View.GONE);
                // Only the mobile flag is set locally here; authorization still follows through
                // showYzAuth.
                userInfo.getYZBindInfo().setMobileBind(true);
                LogUtils.print(tag, "bindMobile success:" + userInfo.toString());
                showYzAuth(userInfo);
            }
        });
    }

    public final boolean isUserComplete(UserWithBindInfo info) {
        // Complete means a bind entry, a user and a non-empty mobile; the entry's flags are not
        // checked here.
        return info != null && info.getYZBindInfo() != null
                && info.getUser() != null && !ResourceUtils.isEmpty(info.getUser().getMobile());
    }

    public final void showYzAuth(UserWithBindInfo userAuthInfo) {
        // Loading and the send button are reset before navigating; a null argument shows the
        // server error instead.
        loadingVisibility.setValue(View.GONE);
        sendEnabled.setValue(true);
        if (userAuthInfo != null) {
            LogUtils.print(tag, "userYZAuth:" + userAuthInfo.toString());
            //跳转有赞授权书界面
            PageNavigator.openYzAuthWebView(getApplication(), userAuthInfo, AppConfig.getAuthorizationUrl());
        } else {
            showError(ResourceUtils.getString(R.string.str_server_error));
        }
    }
}
