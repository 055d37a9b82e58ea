/*
 * Runs the authorization step of login. loginYouzan signs the user into YouzanManager and stores
 * the returned openid in the bind entry. uploadAuth reports the user's authorization result to the
 * server and saves the user as logged in. onCleared posts the final result and logs out of
 * YouzanManager unless authorization succeeded. userInfo is shared between the two calls, so
 * loginYouzan must run first.
 */
package app.ui.yzauth;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.dalrotor.R;
import com.dalrotor.datasource.net.bean.ResBean;
import com.dalrotor.statistics.MallStatistics;
import com.dalrotor.ui.user.bean.BindInfo;
import com.dalrotor.ui.user.bean.User;
import com.dalrotor.ui.user.bean.UserWithBindInfo;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.youzan.androidsdk.YouzanToken;

import app.constants.EventKeys;
import app.net.callback.SimpleResultCallback;
import app.net.error.ApiError;
import app.remote.LoginPresenter;
import com.dalrotor.base.BaseVM;
import app.user.UserSession;
import app.util.LogUtils;
import app.util.ResourceUtils;
import app.youzan.YouzanManager;

public class YzAuthViewModel extends BaseVM {
    public String tag = "YZAuthVM";

    /**
     * Set only by loginYouzan; uploadAuth returns early while it is null.
     */
    public UserWithBindInfo userInfo;

    public MutableLiveData<Integer> loadingVisibility = new MutableLiveData<>(View.GONE);
    public MutableLiveData<String> toastMessage = new MutableLiveData<>("");
    public MutableLiveData<Boolean> authSuccess = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> youzanAuthed = new MutableLiveData<>(false);

    public LoginPresenter repository;
    /**
     * Holds the last result passed to uploadAuth. The false default means leaving without a
     * successful upload logs out in onCleared.
     */
    public boolean yzAuth = false;

    public YzAuthViewModel(@NonNull Application application) {
        super(application);
        this.repository = new LoginPresenter(application);
    }

    /**
     * Saves the user, then posts LOGIN_SUCCESS_KEY, VERIFY_CODE_FINISH_KEY and LOGIN_FINISH_KEY in
     * that order.
     */
    public final void saveAuthState(UserWithBindInfo user) {
        UserSession.saveUserWithBindInfo(user);
        authSuccess.setValue(true);
        LiveEventBus.get(EventKeys.LOGIN_SUCCESS_KEY).post(true);
        //通知关闭
        LiveEventBus.get(EventKeys.VERIFY_CODE_FINISH_KEY).post(true);
        LiveEventBus.get(EventKeys.LOGIN_FINISH_KEY).post(true);
    }

    public void uploadAuth(boolean success) {
        this.yzAuth = success;
        // A false result is still recorded before returning, so onCleared logs out.
        if (!success || userInfo == null) {
            return;
        }
        this.loadingVisibility.setValue(View.VISIBLE);
        User user = userInfo.getUser();
        BindInfo bindInfo = userInfo.getYZBindInfo();
        // The openid sent is whatever loginYouzan's success callback stored in this bind entry.
        repository.bindThirdAccount(user.getCert(), bindInfo.getThirdParty(), bindInfo.getThirdOpenId(), true, new SimpleResultCallback<ResBean>() {
            @Override
            public void onError(ApiError error) {
                //请求失败我们也将认为已经登录结束
                user.setLogin(true);
                loadingVisibility.setValue(View.GONE);
                bindInfo.setMobileBind(true);
                bindInfo.setAuthorize(true);
                LogUtils.print(tag, "userAuth upload failed");
                //即使http请求失败，也保存授权状态
                saveAuthState(userInfo);
            }

            @Override
            public void onData(ResBean data) {
                loadingVisibility.setValue(View.GONE);
                user.setLogin(true);
                MallStatistics.setUserId(user.getCert());
                bindInfo.setMobileBind(true);
                bindInfo.setAuthorize(true);
                LogUtils.print(tag, "userAuth upload success");
                saveAuthState(userInfo);
            }
        });
    }

    public void loginYouzan(UserWithBindInfo user) {
        if (user == null) return;
        loadingVisibility.setValue(View.VISIBLE);
        this.userInfo = user;
        User loginUser = user.getUser();
        BindInfo bindInfo = user.getYZBindInfo();
        YouzanManager.login(loginUser, new YouzanManager.EmptyLoginCallback() {
            @Override
            public void onFail(String content) {
                LogUtils.print(tag, "YouZan sdk login  fail:" + content);
                // These callbacks use postValue, which works from any thread, unlike the setValue
                // calls elsewhere.
                loadingVisibility.postValue(View.GONE);
                toastMessage.postValue(ResourceUtils.getString(R.string.str_server_error));
            }

            @Override
            public void onSuccess(YouzanToken youzanToken) {
                youzanAuthed.postValue(true);
                loadingVisibility.postValue(View.GONE);
                //更新有赞openid
                bindInfo.setThirdOpenId(youzanToken.getYzOpenId());
            }
        });
    }

    @Override
    public void onCleared() {
        LogUtils.print(tag, "onCleared, yzAuth:" + yzAuth);
        // The result is posted on every clear, whether true or false.
        LiveEventBus.get(EventKeys.AUTH_RESULT_KEY).post(yzAuth);
        //如果用户在授权界面返回还是没有登录，我们需要登出有赞账号
        if (!yzAuth) {
            YouzanManager.logout(getApplication());
        }
    }
}
