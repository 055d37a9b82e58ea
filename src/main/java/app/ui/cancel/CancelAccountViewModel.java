/*
 * Backs the account-cancel page. Creation publishes the cancel web URL and records a start time.
 * When the page reports the outcome, a result message is shown. On success the model also asks the
 * server to cancel the account, clears the local session and sets cancelled. trackCancel reports
 * the time elapsed since loadCancelUrl for outcome types -1 and 2.
 */
package app.ui.cancel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.dalrotor.R;
import com.dalrotor.datasource.net.bean.ResBean;
import com.dalrotor.statistics.MallStatistics;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.config.AppConfig;
import app.constants.EventKeys;
import app.net.callback.SimpleResultCallback;
import app.net.error.ApiError;
import app.navigation.PageNavigator;
import app.remote.LoginPresenter;
import com.dalrotor.base.BaseVM;
import app.user.UserSession;
import app.util.ResourceUtils;
import app.youzan.YouzanManager;

public class CancelAccountViewModel extends BaseVM {
    public String tag = "AboutUsVM";

    public MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    public MutableLiveData<String> cancelUrl = new MutableLiveData<>();
    public MutableLiveData<Boolean> cancelled = new MutableLiveData<>(false);
    public MutableLiveData<String> message = new MutableLiveData<>();

    public LoginPresenter repository;

    /**
     * Set in loadCancelUrl and read by trackCancel to compute the duration sent to statistics.
     */
    public long startTime;


    public CancelAccountViewModel(@NonNull Application application) {
        super(application);
        this.repository = new LoginPresenter(getApplication());
        loadCancelUrl();
    }

    /**
     * Clears sign-in state in order: YouzanManager logout, removal of the stored user for openUid,
     * clearing the statistics user id, then posting LOGIN_OUT_KEY so observers react.
     */
    public void finishLogout(String openUid) {
        YouzanManager.logout(getApplication());
        //删除当前账户的用户信息
        UserSession.deleteUser(openUid);
        //关闭统计openUserId
        MallStatistics.setUserId(null);
        LiveEventBus.get(EventKeys.LOGIN_OUT_KEY).post(true);
    }

    public void onCancelResult(boolean ok) {
        loading.setValue(false);
        message.setValue(ResourceUtils.getString(ok ? R.string.l_cancel_success : R.string.l_cancel_fail));
        if (ok) {
            // The request is not awaited. Its error path calls onData, so either outcome opens the
            // home page. The cert is read here, before finishLogout deletes the user.
            repository.cancelAccount(UserSession.getCert(), new SimpleResultCallback<ResBean>() {
                @Override
                public void onError(ApiError error) {
                    onData(null);
                }

                @Override
                public void onData(ResBean data) {
                    PageNavigator.openHome(getApplication());
                }
            });
            // Runs right after the request is sent, before its callback, so the local session is
            // cleared even if the server call fails.
            finishLogout(UserSession.getOpenUId());
            cancelled.setValue(true);
        }
    }

    public void trackCancel(int type, String message) {
        // Only types -1 and 2 are reported, and type 2 is passed as the success flag. For example,
        // startTime 1000 and now 4500 report 3500 ms.
        if (type == -1 || type == 2) {
            long duration = System.currentTimeMillis() - startTime;
            MallStatistics.reportRequestResult("账号注销", message, "youzan", duration, type == 2);
        }
    }

    public void loadCancelUrl() {
        startTime = System.currentTimeMillis();
        cancelUrl.setValue(AppConfig.getAccountCancelUrl());
    }
}
