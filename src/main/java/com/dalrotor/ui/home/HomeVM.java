/*
 * View model behind the home screen: it holds the selected tab index and publishes upgrade and tab
 * config data. The constructor runs init, which subscribes to the logout event, checks for an
 * upgrade while MallApplication.coldLaunch is set and then clears that flag, fills in a missing
 * user ID and syncs the notification setting with push. As a lifecycle observer it starts push on
 * create and rechecks the cached tab config on every resume. Network replies arrive through
 * SimpleResultCallback.onData and update LiveData and PrefsStore.
 */
package com.dalrotor.ui.home;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.dalrotor.MallApplication;
import com.dalrotor.datasource.net.bean.ResBean;
import com.dalrotor.ui.home.bean.Config;
import com.dalrotor.ui.home.bean.TabConfig;
import com.dalrotor.ui.home.bean.UpgradeInfo;
import com.dalrotor.ui.user.bean.User;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.yx.push.PushManager;

import com.dalrotor.base.BaseVM;
import app.constants.EventKeys;
import app.prefs.PrefsStore;
import app.remote.ConfigPresenter;
import app.remote.LoginPresenter;
import app.user.UserSession;
import app.navigation.PageNavigator;
import app.net.callback.SimpleResultCallback;
import app.util.LogUtils;
import app.util.ResourceUtils;

@NBSInstrumented
public class HomeVM extends BaseVM implements DefaultLifecycleObserver {
    public String TAG = "HomeVM";
    public MutableLiveData<Integer> tabIndex = new MutableLiveData<>(0);
    public MutableLiveData<Boolean> initialized = new MutableLiveData<>(false);
    public MutableLiveData<UpgradeInfo> upgradeInfo = new MutableLiveData<>();
    public MutableLiveData<TabConfig> tabConfig = new MutableLiveData<>();
    /**
     * Kept so onCleared can remove the forever observer; null means none is registered.
     */
    public Observer<Boolean> logoutObserver = null;
    public ConfigPresenter repository = null;

    public HomeVM(@NonNull Application application) {
        super(application);
        // Created before init because checkUpgrade in init uses it.
        repository = new ConfigPresenter(application);
        init();
    }


    /**
     * 收到事件后回到第一个Tab
     */
    private void resetTabIndex(Boolean loggedOut) {
        // The argument is not read, so any posted value, true or false, resets to the first tab.
        tabIndex.setValue(0);
    }


    /**
     * 同步通知权限状态
     */
    public final void checkNotificationEnabled() {
        try {
            // Reads the system notification setting for this app and passes it to the push
            // manager; any exception is printed and ignored.
            boolean enabled = NotificationManagerCompat.from(getApplication()).areNotificationsEnabled();
            PushManager.getPushManager().pushEnable(enabled);
            LogUtils.print(TAG,"与友盟同步系统通知开关:"+enabled);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @desc 是否需要请求网络更新配置
     */
    public final void loadTabConfig() {
        try {
            // Cached config JSON, written by the onData handler below.
            String value = PrefsStore.getAppConfig();
            Config config = null;
            if (!ResourceUtils.isEmpty(value)) {
                config = NBSGsonInstrumentation.fromJson(new Gson(), value, Config.class);
            }
            if (config != null && config.getTab() != null) {
                long updateTime = config.getUpdateTime();
                long refreshInterval = config.getTab().getRefreshInterval();
                // Both values are compared with System.currentTimeMillis. Example: updateTime
                // 1,000,000 and interval 300,000 at time 1,200,000 gives 200,000, not over; at
                // 1,400,000 it gives 400,000 and is over.
                boolean isOverTime = (System.currentTimeMillis() - updateTime) > refreshInterval;
                LogUtils.print(TAG, "old config outTime:" + isOverTime + ",codeLaunch:" + MallApplication.coldLaunch);
                // A fresh cached config is kept only when MallApplication.coldLaunch is false. An
                // empty cache, a null parse result or a missing tab section always leads to a
                // request.
                if (!isOverTime && !MallApplication.coldLaunch) {
                    LogUtils.print(TAG, "配置间隔时间未超时或非冷启动");
                    return;
                }
            }
            LogUtils.print(TAG, "超时或无数据或冷启动，进行请求更新");
            repository.loadConfig(new SimpleResultCallback<ResBean<Config>>() {
                @Override
                public void onData(ResBean<Config> data) {
                    // A null reply or payload leaves the cache and tabConfig untouched.
                    if (data == null || data.getData() == null) {
                        return;
                    }
                    // Caches the whole config but publishes only its tab section.
                    PrefsStore.setAppConfig(NBSGsonInstrumentation.toJson(new Gson(), data.getData()));
                    tabConfig.setValue(data.getData().getTab());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void checkUpgrade() {
        try {
            // Upgrades are checked only while MallApplication.coldLaunch is still set. init clears it
            // right after this call.
            if (MallApplication.coldLaunch) {
                repository.checkUpgrade(UserSession.getUserId(), new SimpleResultCallback<ResBean<UpgradeInfo>>() {
                    @Override
                    public void onData(ResBean<UpgradeInfo> data) {
                        if (data == null || data.getData() == null) {
                            return;
                        }
                        int version = PrefsStore.getSkipVersion();
                        UpgradeInfo info = data.getData();
                        // Example: versionCode 10500 passes this bound. With a non-forced type and
                        // a skipped version of 10500 nothing is posted, while a forced type is
                        // posted whatever the skipped version is.
                        boolean isOutVersion = 10400 < info.getVersionCode();
                        if (isOutVersion && info.getUpgradeType() > UpgradeInfo.NO_UPGRADE && (version != info.getVersionCode() || info.getUpgradeType() == UpgradeInfo.FORCE_UPGRADE)) {
                            // HomeActivity observes this and shows the upgrade dialog.
                            upgradeInfo.setValue(info);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onTabChange(int index) {
        LogUtils.print(TAG, "dealTabChange:" + index);
        // Tab 3 needs a signed-in user. Without one the login page opens and tabIndex keeps its
        // value, so the pager stays where it was.
        if (UserSession.getCurrentUser() == null && index == 3) {
            PageNavigator.openOneKeyLogin(getApplication());
            return;
        }
        tabIndex.setValue(index);
    }

    public final void observeEvents() {
        // Registers at most once per instance. observeForever is not tied to a lifecycle, so
        // onCleared has to remove it.
        if (logoutObserver == null) {
            logoutObserver = value -> resetTabIndex(value);
            LiveEventBus.get(EventKeys.LOGIN_OUT_KEY, Boolean.class)
                    .observeForever(logoutObserver);
        }
    }


    public void init() {
        // All steps start synchronously in the constructor; their network results arrive later
        // through callbacks.
        initialized.setValue(true);
        observeEvents();
        checkUpgrade();
        MallApplication.coldLaunch = false;
        syncUserInfo();
        checkNotificationEnabled();
    }

    /**
     * 同步用户信息
     */
    public final void syncUserInfo() {
        User user = UserSession.getCurrentUser();
        // Fetches user info only for a signed-in user whose user ID is still empty.
        if (user != null && user.isLogin() && ResourceUtils.isEmpty(user.getUserId())) {
            new LoginPresenter(getApplication()).getUserInfo(user.getCert(), new SimpleResultCallback<ResBean<User>>() {
                @Override
                public void onData(ResBean<User> userBean) {
                    if (userBean == null || userBean.getData() == null) {
                        return;
                    }
                    String userId = userBean.getData().getUserId();
                    LogUtils.print(TAG, "UserInfo:" + userBean.getData().toString());
                    if (!ResourceUtils.isEmpty(userId)) {
                        // Updates the stored user by the open UID captured before the request; an
                        // empty returned ID is ignored.
                        UserSession.updateUserId(user.getOpenUId(), userId);
                    }
                }
            });
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Undoes the registration from observeEvents and resets the field, so a later
        // observeEvents call could register again.
        if (logoutObserver != null) {
            LiveEventBus.get(EventKeys.LOGIN_OUT_KEY, Boolean.class)
                    .removeObserver(logoutObserver);
            logoutObserver = null;
        }
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        // Runs once the owner reaches the created state; an observer added later still receives
        // it.
        PushManager.getPushManager().onAppStart();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        LogUtils.print(TAG, "view model observer onResume");
        // Every resume rechecks the cache age, so the config can refresh while the app stays open.
        loadTabConfig();
    }

}
