/*
 * Holds the state behind the settings page: version text, the session user, a visibility flag
 * derived from it, operator image info loaded from ConfigPresenter, and the system notification
 * state. The constructor loads everything except the notification state, which onResume refreshes
 * on each return to the page. The user LiveData is observed forever and released in onCleared.
 * logout clears the session and ends by setting logoutResult.
 */
package com.dalrotor.ui.user.set;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.dalrotor.datasource.net.bean.ResBean;
import com.dalrotor.statistics.MallStatistics;
import com.dalrotor.ui.user.bean.SetOperatorInfo;
import com.dalrotor.ui.user.bean.User;
import com.ixleria.zhenxuan.R;
import com.yx.push.PushManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dalrotor.base.BaseVM;
import app.config.AppConfig;
import app.constants.EventKeys;
import app.net.callback.SimpleResultCallback;
import app.net.error.ApiError;
import app.remote.ConfigPresenter;
import app.user.UserSession;
import app.util.LogUtils;
import app.util.ResourceUtils;
import app.youzan.YouzanManager;

public class SettingVM extends BaseVM implements DefaultLifecycleObserver {

    public String TAG = "@SettingVM";

    public LiveData<User> user = new MutableLiveData<>();
    public MutableLiveData<String> version = new MutableLiveData<>();
    /**
     * Set by updateVisibility: VISIBLE while a user is present, GONE otherwise.
     */
    public MutableLiveData<Integer> visibility = new MutableLiveData<>(View.GONE);
    public MutableLiveData<Boolean> logoutResult = new MutableLiveData<>(false);
    public MutableLiveData<String> imageAddress = new MutableLiveData<>();
    public MutableLiveData<String> imageLink = new MutableLiveData<>();

    public ConfigPresenter repository;

    public MutableLiveData<Boolean> notificationEnabled = new MutableLiveData<>();
    /**
     * Null until the first refresh, so the first resume only records the state and later resumes
     * compare against it.
     */
    public Boolean lastNotificationState = null;
    public Observer<User> userObserver = this::updateVisibility;

    public SettingVM(@NonNull Application application) {
        super(application);
        repository = new ConfigPresenter(application);

        loadInitialData();
    }


    private void updateVisibility(User user) {
        visibility.setValue(this.user.getValue() != null ? View.VISIBLE : View.GONE);
    }


    public final void refreshNotificationStatus() {
        try {
            boolean enabled = NotificationManagerCompat.from(getApplication()).areNotificationsEnabled();

            // 第一次进入设置，也需要记录开关状态
            if (lastNotificationState == null) {
                lastNotificationState = enabled;
                LogUtils.print(TAG, "第一次进入设置，通知是否开启:" + lastNotificationState);
            } else if (lastNotificationState != enabled) {
                lastNotificationState = enabled;
                LogUtils.print(TAG, "通知状态可能变化，通知是否开启:" + lastNotificationState);
                // 上报开关状态
                MallStatistics.reportSwitchToggle(
                        lastNotificationState,
                        UserSession.getUserId(),
                        AppConfig.getPushToken());
                // update push state
                PushManager.getPushManager().pushEnable(lastNotificationState);
            }

            notificationEnabled.setValue(lastNotificationState);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void logout() {
        YouzanManager.logout(getApplication());
        // Session and statistics are cleared before the logout event is posted, so listeners
        // already see the logged-out state; logoutResult is set last and the fragment closes on
        // it.
        UserSession.logout();
        MallStatistics.setUserId(null);
        LiveEventBus.get(EventKeys.LOGIN_OUT_KEY).post(true);
        logoutResult.setValue(true);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Needed because observeForever has no lifecycle to detach the observer, which would
        // otherwise keep this view model referenced from the session LiveData.
        user.removeObserver(userObserver);
    }

    public void loadInitialData() {
        version.setValue(ResourceUtils.getFormattedString(R.string.minger_version, "1.4.0"));
        // Replaces the LiveData from the field initializer; since this runs in the constructor,
        // anyone reading user afterwards gets the session's LiveData.
        user = UserSession.observeUser();
        user.observeForever(userObserver);

        repository.loadOperatorInfo(new SimpleResultCallback<ResBean<SetOperatorInfo>>() {
            @Override
            public void onError(ApiError error) {
                super.onError(error);
            }

            @Override
            public void onData(ResBean<SetOperatorInfo> result) {
                // Null data leaves imageLink and imageAddress unset. onOperatorImageClick then stays inert.
                SetOperatorInfo data = result.getData();
                if (data != null) {
                    imageLink.setValue(data.getImageLink());
                    imageAddress.setValue(data.getImageAddress());
                }
            }
        });
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        refreshNotificationStatus();
    }
}
