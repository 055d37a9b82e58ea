/*
 * Holds the state of the shop web page. load records the tab type, URL (the configured home URL
 * when empty), source and intercept flag, then initialises the SDK through YouzanManager and turns
 * each result code into LiveData values that ShopFragment observes. Login follows two paths:
 * loginYouZan logs the current user into the SDK and, for tab types above 3, listens for
 * login-success events, while observeLogin opens a login page when the web page asks for auth and
 * waits for a browser-back event. onCleared removes both forever-observers. sdkInitStartTime and
 * sdkSuccessTime are shared timing state that resetSdkTimes and the 200 result set and
 * reportLoadResult reads to report durations. shouldInterceptUrl decides for each navigation
 * whether to stay in this web view or open a new shop page.
 */
package app.shop.home;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dalrotor.R;
import com.dalrotor.statistics.MallStatistics;
import com.dalrotor.ui.home.bean.TabConfig;
import com.dalrotor.ui.user.bean.User;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.youzan.androidsdk.YouzanToken;
import com.yx.push.bean.PushMsg;

import com.dalrotor.base.BaseVM;
import app.config.AppConfig;
import app.constants.EventKeys;
import app.navigation.PageNavigator;
import app.share.ShareHelper;
import app.user.UserSession;
import app.mall.util.BitmapUtils;
import app.util.LogUtils;
import app.net.RetrofitClient;
import app.util.ResourceUtils;
import app.youzan.YouzanManager;

import java.net.URI;
import java.util.Objects;

public class ShopHomeViewModel extends BaseVM {

    // 日志TAG
    public String logTag = "@ShopHomeVM";
    /**
     * The URL the page should show: the load argument, the home URL when that is empty, or a later
     * replacement from onTabConfigChange, which may be null.
     */
    public String currentUrl;
    /**
     * Refreshed from UserSession on each loginYouZan call.
     */
    public User user;
    public MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>(false);
    public MutableLiveData<String> urlLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> youzanReadyLiveData = new MutableLiveData<>();
    /**
     * These two hold View visibility constants and both start at GONE; ShopFragment does not
     * observe them.
     */
    public MutableLiveData<Integer> errorVisibilityLiveData = new MutableLiveData<>(View.GONE);
    public MutableLiveData<Boolean> refreshingLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> webVisibilityLiveData = new MutableLiveData<>(View.GONE);
    public MutableLiveData<String> errorMessageLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> loginLiveData = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> goBackLiveData = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> goBackBlockedLiveData = new MutableLiveData<>(false);
    /**
     * Non-null only while waiting for a browser-back event after a login request; onBrowserBack
     * and onCleared remove it.
     */
    public Observer<Boolean> browserBackObserver = null;
    /**
     * Set once, by observeLoginState, and kept for the life of the view model.
     */
    public Observer<Boolean> loginObserver = null;
    /**
     * When false, shouldInterceptUrl lets every navigation load in place.
     */
    public boolean interceptUrls = false;
    /**
     * Stays -1 until load runs, and -1 maps to the unknown tab name.
     */
    public int tabType = -1;
    public long sdkInitStartTime;
    /**
     * The time the last page load started; 0 means no start was recorded since the last reset.
     */
    public long sdkSuccessTime;
    // 记录渠道来源
    public String fromSource;

    public ShopHomeViewModel(@NonNull Application application) {
        super(application);
    }

    public void load(int tabType, String url, String fromSource, boolean interceptUrls, PushMsg pushMsg) {
        // The tab type is appended without a separator, so tab 0 logs as "@ShopHomeVM0".
        logTag += tabType;
        LogUtils.print(logTag, "tabType:" + tabType + ",url:" + url + ",intercept:" + interceptUrls);
        this.tabType = tabType;
        this.interceptUrls = interceptUrls;
        this.currentUrl = url;
        this.fromSource = fromSource;
        if (ResourceUtils.isEmpty(url)) {
            this.currentUrl = AppConfig.getHomeUrl();
        }
        initYouZanSdk();
        // Push reporting does not wait for the SDK result.
        reportPush(pushMsg);
    }

    public void retryInit() {
        // The -400 branch makes the same setReady(true) call.
        YouzanManager.setReady(true);
        initYouZanSdk();
    }

    private void onYouZanInitResult(int resultCode) {
        LogUtils.print(logTag, "on YouZan init result:" + resultCode);
        // 0 only shows the loading dialog, -400 shows the error view, and any other code is
        // ignored.
        switch (resultCode) {
            // 初始化成功
            case 200:
                sdkInitStartTime = System.currentTimeMillis();
                loadingLiveData.setValue(false);
                errorVisibilityLiveData.setValue(View.GONE);
                // youzanReadyLiveData is posted before urlLiveData, so with the fragment active
                // setupWebView installs its clients before loadUrl receives the URL.
                youzanReadyLiveData.setValue(true);
                urlLiveData.setValue(currentUrl);
                // Login starts only after the page URL is posted; a later success posts
                // loginLiveData, which reloads the page.
                loginYouZan();
                break;
            case 0:
                loadingLiveData.setValue(true);
                break;
            case -400:
                YouzanManager.setReady(true);
                loadingLiveData.setValue(false);
                errorVisibilityLiveData.setValue(View.VISIBLE);
                errorMessageLiveData.setValue("");
                break;
            default:
                break;
        }
    }

    public void initYouZanSdk() {
        // The web view is shown and refresh is enabled first. When offline, onWebViewError undoes
        // both right away and the SDK is not contacted.
        webVisibilityLiveData.setValue(View.VISIBLE);
        refreshingLiveData.setValue(true);
        if (RetrofitClient.isNetworkAvailable(getApplication())) {
            YouzanManager.initWithCallback(this::onYouZanInitResult);
        } else {
            onWebViewError();
        }
    }

    public void shareContent(String title, String desc, String link, String icon) {
        // With an empty icon URL the bundled icon is shared at once. Otherwise the image is loaded
        // at 100×100 with the loading dialog up, and both outcomes share, a failure using the
        // bundled icon.
        if (ResourceUtils.isEmpty(icon)) {
            LogUtils.print(logTag, "share image with app icon");
            Bitmap appIcon = BitmapUtils.loadBitmapResource(getApplication(), R.drawable.share_default_icon);
            sendShare(title, desc, link, appIcon);
        } else {
            loadingLiveData.setValue(true);
            RequestOptions options = new RequestOptions().override(100, 100);
            Glide.with(getApplication())
                    .load(icon)
                    .apply(options)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable drawable) {
                            loadingLiveData.setValue(false);
                            LogUtils.print(logTag, "share image get fail");
                            Bitmap bitmap = BitmapUtils.loadBitmapResource(getApplication(), R.drawable.share_default_icon);
                            sendShare(title, desc, link, bitmap);
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable drawable,
                                                    @Nullable Transition<? super Drawable> transition) {
                            LogUtils.print(logTag, "share image get success");
                            loadingLiveData.setValue(false);
                            Bitmap bitmap = BitmapUtils.drawableToBitmap(drawable);
                            sendShare(title, desc, link, bitmap);
                        }
                    });
        }
    }

    public final void sendShare(String title, String desc, String link, Bitmap bitmap) {
        // imgData stays null when the bitmap or its scaled copy is null, and the share then goes
        // out without image data.
        byte[] imgData = null;
        if (bitmap != null) {
            Bitmap scaled = BitmapUtils.scaleBitmap(bitmap, 30L);
            if (scaled != null) {
                imgData = BitmapUtils.bitmapToBytes(scaled, true);
            }
        }
        ShareHelper.shareWebPage(getApplication(), title, desc, link, imgData);
    }

    public void onGoBackResult(boolean canGoBack) {
        // Only a failure is posted; a successful back step needs no further action.
        if (!canGoBack) {
            goBackBlockedLiveData.setValue(true);
        }
    }

    public void observeLogin(boolean needAuth) {
        // needAuth false does nothing.
        if (needAuth) {
            PageNavigator.openOneKeyLogin(getApplication());
            // The null check keeps only one browserBackObserver while a login is pending.
            // onBrowserBack clears it after a true value, so a later request sets it again.
            if (browserBackObserver == null) {
                browserBackObserver = this::onBrowserBack;
                LiveEventBus.get(EventKeys.BROWSER_BACK_KEY, Boolean.class).observeForever(browserBackObserver);
            }
        }
    }

    private void onBrowserBack(Boolean back) {
        // A false value is ignored. On true the observer unregisters itself and clears the field,
        // so each login request produces at most one back action.
        LogUtils.print(logTag, "needObserver:" + back);
        if (back) {
            goBackLiveData.setValue(true);
            LiveEventBus.get(EventKeys.BROWSER_BACK_KEY, Boolean.class).removeObserver(browserBackObserver);
            browserBackObserver = null;
        }
    }

    public boolean shouldInterceptUrl(String originUrl, String targetUrl) {
        LogUtils.print(logTag, "InterceptUrl_originUrl:" + originUrl + ",targetUrl:" + targetUrl);
        if (!interceptUrls) {
            resetSdkTimes();
            return false;
        }
        // A first navigation from a blank page always loads in place.
        if (ResourceUtils.isEmpty(originUrl) && !ResourceUtils.isEmpty(targetUrl)) {
            resetSdkTimes();
            return false;
        }
        // Any target containing a redirect parameter loads in place without the path check.
        if (!ResourceUtils.isEmpty(targetUrl) &&
                (targetUrl.contains("redirect_uri") || targetUrl.contains("redirectUrl"))) {
            resetSdkTimes();
            return false;
        }
        // 路径相同时在当前WebView中加载，否则打开新的页面
        boolean samePath = isSameUrlPath(originUrl, targetUrl);
        if (!samePath) {
            PageNavigator.openShop(getApplication(), targetUrl);
        }
        return !samePath;
    }

    public final void loginYouZan() {
        // Logs in only when a user session exists and the SDK is not yet logged in. A failure is
        // only logged, and a success posts loginLiveData, so the fragment reloads.
        user = UserSession.getCurrentUser();
        if (user != null && !YouzanManager.isLoggedIn()) {
            YouzanManager.login(user, new YouzanManager.EmptyLoginCallback() {
                @Override
                public void onFail(String errorInfo) {
                    LogUtils.print(logTag, "error:" + errorInfo);
                }

                @Override
                public void onSuccess(YouzanToken youzanToken) {
                    LogUtils.print(logTag, "YouZan login success...");
                    loginLiveData.setValue(true);
                }
            });
        }

        // Runs whether or not a login was attempted, so the login-success listener is still set up
        // for tab types above 3.
        observeLoginState();
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Both observers were added with observeForever, so they would stay registered if not
        // removed here.
        if (loginObserver != null) {
            LiveEventBus.get(EventKeys.LOGIN_SUCCESS_KEY, Boolean.class).removeObserver(loginObserver);
        }
        if (browserBackObserver != null) {
            LiveEventBus.get(EventKeys.BROWSER_BACK_KEY, Boolean.class).removeObserver(browserBackObserver);
        }
    }

    public boolean isYouZanLogin() {
        return YouzanManager.isLoggedIn();
    }

    public void observeLoginState() {
        // Only tab types above 3 listen, such as 4, 5 and 1000 in getTabName; the null check
        // limits this to one registration.
        if (loginObserver == null && tabType > 3) {
            loginObserver = this::onLoginStateChanged;
            LiveEventBus.get(EventKeys.LOGIN_SUCCESS_KEY, Boolean.class).observeForever(loginObserver);
        }
    }

    private void onLoginStateChanged(Boolean success) {
        LogUtils.print(logTag, "loginObserver:" + success + ",youZan isLogin:" + YouzanManager.isLoggedIn());
        // A false value is ignored. On true, an SDK session that already exists just reloads the
        // page; otherwise the user is logged into the SDK first.
        if (success) {
            if (YouzanManager.isLoggedIn()) {
                loginLiveData.setValue(true);
            } else {
                loginYouZan();
            }
        }
    }

    public void requestReload() {
        // Uses loginLiveData as a reload trigger: the fragment reloads the web view on every true
        // it receives.
        loginLiveData.setValue(true);
    }

    public void onWebViewError() {
        LogUtils.print(logTag, "onReceiveWebViewErr");
        // Reverses initYouZanSdk: hides the web view, stops refreshing and shows
        // errorVisibilityLiveData. The message names a network error when offline.
        webVisibilityLiveData.setValue(View.GONE);
        refreshingLiveData.setValue(false);
        errorVisibilityLiveData.setValue(View.VISIBLE);
        // The message names a network error only when no network is available at this point.
        int errorMsg = R.string.load_page_error;
        if (!RetrofitClient.isNetworkAvailable(getApplication())) {
            errorMsg = R.string.network_error;
        }
        errorMessageLiveData.setValue(ResourceUtils.getString(errorMsg));
    }

    public void onTabConfigChange(TabConfig tabConfig) {
        if (tabConfig == null) {
            return;
        }
        // 只有首页和分类会根据tab配置动态更新
        if (tabType == 0 || tabType == 1) {
            LogUtils.print(logTag, "onTabConfigChange:" + tabConfig);
            String newUrl = null;
            boolean hasLoadUrl = urlLiveData.getValue() != null;
            LogUtils.print(logTag, "hasLoadUrl:" + hasLoadUrl + ",tabType:" + tabType);
            switch (tabType) {
                case 0:
                    newUrl = tabConfig.getHomeUrl();
                    break;
                case 1:
                    newUrl = tabConfig.getCategoryUrl();
                    break;
                default:
                    break;
            }
            LogUtils.print(logTag, "newUrl:" + newUrl + "; oldUrl:" + currentUrl);
            if (!Objects.equals(newUrl, currentUrl)) {
                // 如果新旧tab改变，则更新url并且刷新当前页面
                LogUtils.print(logTag, "新旧tab URL不一样，进行刷新");
                currentUrl = newUrl;
                urlLiveData.setValue(currentUrl);
            }
        }
    }

    public final boolean isSameUrlPath(String originUrl, String targetUrl) {
        // Two empty URLs count as the same path; one empty and one not count as different.
        if (ResourceUtils.isEmpty(originUrl) || ResourceUtils.isEmpty(targetUrl)) {
            return ResourceUtils.isEmpty(originUrl) && ResourceUtils.isEmpty(targetUrl);
        }
        try {
            URI originUri = URI.create(originUrl);
            String originPath = originUri.getPath();
            LogUtils.print(logTag, "sameUrlPath_originPath:" + originPath);
            URI targetUri = URI.create(targetUrl);
            String targetPath = targetUri.getPath();
            LogUtils.print(logTag, "sameUrlPath_targetPath:" + targetPath);
            return originPath.equals(targetPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Objects.equals(originUrl, targetUrl);
    }

    // loadResult: 1 开始加载，2 加载完成，-1 加载出错
    public void reportLoadResult(int loadResult, String url) {
        // Case 1 stores the page-start time and reports the time since SDK init. Cases 2 and -1
        // report the time since page start, or -1000 when none was recorded, and then the total
        // time since init with the tab name and a success flag. For example, init at t=1000, start
        // at 1500 and finish at 2300 report 500, 800 and 1300. Other codes report nothing.
        LogUtils.print(logTag, "YZSdkSuccessTime:" + sdkInitStartTime);
        long duration;
        switch (loadResult) {
            case 1:
                sdkSuccessTime = System.currentTimeMillis();
                duration = sdkSuccessTime - sdkInitStartTime;
                MallStatistics.reportSdkInitToPageStart(duration);
                break;
            case 2:
            case -1:
                duration = -1000;
                if (sdkSuccessTime > 0) {
                    duration = System.currentTimeMillis() - sdkSuccessTime;
                }
                if (loadResult == 2) {
                    MallStatistics.reportPageStartToFinish(duration);
                } else {
                    MallStatistics.reportPageStartToError(duration);
                }
                duration = System.currentTimeMillis() - sdkInitStartTime;
                String tabName = getTabName(tabType);
                MallStatistics.reportRequestResult(tabName, url, fromSource, duration, loadResult
                        == 2);
                break;
        }
    }

    public final void reportPush(PushMsg pushMsg) {
        // Pushes without parameters, and a null message, are not reported.
        if (pushMsg != null && pushMsg.getParams() != null) {
            MallStatistics.reportPushContentShow(pushMsg);
        }
    }

    public void resetSdkTimes() {
        // Restarts the init clock at now and clears the page-start time, so until the next page
        // start an error or finish reports -1000 as its page duration.
        sdkInitStartTime = System.currentTimeMillis();
        sdkSuccessTime = 0L;
        LogUtils.print(logTag, "reset mYZSdkSuccessTime");
    }

    public final String getTabName(int tabType) {
        // Any tab type not listed below, including the initial -1, gets the unknown label.
        String tabName = "未知";
        switch (tabType) {
            case 0:
                tabName = "首页";
                break;
            case 1:
                tabName = "分类";
                break;
            case 2:
                tabName = "购物车";
                break;
            case 3:
                tabName = "我的";
                break;
            case 4:
                tabName = "个人中心";
                break;
            case 5:
                tabName = "账号注销";
                break;
            case 1000:
                tabName = "其他";
                break;
            default:
                break;
        }
        return tabName;
    }
}
