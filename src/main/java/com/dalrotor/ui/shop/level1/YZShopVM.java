/*
 * Holds the state of one shop web tab and hands it to the view through LiveData fields. initTab or
 * reload calls loadShop, which checks the network and starts YouZanHelper.init; a result of 200
 * publishes currentUrl on urlLive, shows the page and logs the stored user in, while -400 or no
 * network shows the error view. Login and NEED events arrive over LiveEventBus through observers
 * that are registered on demand and removed after first use or in onCleared. The view also calls
 * back in to decide whether a link opens in a new page, to share with an image, and to report
 * cart, settle and page-timing statistics tagged with the launch source kept in MallApplication.
 */
package com.dalrotor.ui.shop.level1;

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
import com.dalrotor.MallApplication;
import com.dalrotor.R;
import com.dalrotor.base.BaseVM;
import com.dalrotor.statistics.MallStatistics;
import com.dalrotor.ui.home.bean.TabConfig;
import com.dalrotor.ui.splash.bean.ActivityInfo;
import com.dalrotor.ui.user.bean.User;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.model.goods.GoodsOfCartModel;
import com.youzan.androidsdk.model.goods.GoodsOfSettleModel;
import com.yx.push.bean.PushMsg;

import app.common.config.AppConfig;
import app.common.event.EventKeys;
import app.common.share.ShareUtil;
import app.common.user.manager.UserManager;
import app.common.util.BitmapUtil;
import app.common.util.LogUtil;
import app.common.util.NetworkUtil;
import app.common.util.StringUtil;
import app.common.web.WebNavigator;
import app.common.youzan.YouZanHelper;

import java.net.URI;
import java.util.List;
import java.util.Objects;

/**
 * One instance serves one tab, and tabType picks its behaviour: 0 and 1 follow TabConfig URL
 * changes, and values above 3 also listen for login events.
 */
public class YZShopVM extends BaseVM {

    // 标签
    public String logTag = "@ShopHomeVM";

    /**
     * Set true while init reports 0 or while a share image is loading, and set false when init
     * reports 200 or -400 or when the image load ends.
     */
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);

    // 有赞SDK初始化完成之后,请求的Url
    public MutableLiveData<String> urlLive = new MutableLiveData<>();

    // 页面是否可见
    public MutableLiveData<Boolean> webVisible = new MutableLiveData<>();

    // 错误视图是否可见
    public MutableLiveData<Integer> errorViewVisibility = new MutableLiveData<>(View.GONE);

    // 进度条是否可见
    public MutableLiveData<Integer> progressVisibility = new MutableLiveData<>(View.GONE);

    // 错误提示
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();

    // 是否刚登陆完成
    public  MutableLiveData<Boolean> loginState=new MutableLiveData<>(false);

    // 是否收到needObserver事件
    public MutableLiveData<Boolean> needObservedState=new MutableLiveData<>(false);
    // 页面加载失败
    public  MutableLiveData<Boolean> pageLoadFailed=new MutableLiveData<>(false);

    // 事件监听
    public Observer<Boolean> needObserver = null;
    // 是否拦截Url跳转
    public boolean interceptEnabled = false;

    // 页面类型
    public int tabType=-1;

    // 登陆状态监听器
    public Observer<Boolean> loginObserver=null;

    // 有赞SDK初始化完成时间,用于计算页面加载总时长
    public long sdkInitStartTime;

    // 页面加载成功时间
    public long sdkSuccessTime;

    // 用户
    public User user;

    // 当前Url
    public String currentUrl;


    public YZShopVM(@NonNull Application application) {
        super(application);
    }

    // 首页和分类页的Url变化时刷新页面
    public void onTabConfigChanged(TabConfig tabConfig){
            // A null config is ignored, and only the home (0) and category (1) tabs take their URL
            // from TabConfig.
            if(tabConfig!=null){
                    if(tabType==0||tabType==1){
                            LogUtil.log(logTag,"onTabConfigChange:"+tabConfig);
                            // 获取新老URL
                            String newUrl = null;
                            // isLoaded is only logged and does not affect the outcome.
                            boolean isLoaded = urlLive.getValue() != null;
                            LogUtil.log(logTag, "pageType :" + tabType + ",hasLoadUrl:" + isLoaded + ",tabType:" + tabType);
                            switch (tabType) {
                                    case 0:
                                            newUrl = tabConfig.getHomeUrl();
                                            break;
                                    case 1:
                                            newUrl = tabConfig.getCategoryUrl();
                                            break;
                            }
                            LogUtil.log(logTag,"newUrl:"+newUrl+"; oldUrl:"+currentUrl);
                            // 如果URL是不一样，才刷新，避免重复刷新
                            if (!StringUtil.isEmpty(newUrl) && !Objects.equals(newUrl, currentUrl)) {
                                    LogUtil.log(logTag,"新旧tab URL不一样");
                                    currentUrl=newUrl;
                                    // If the SDK is not ready yet, currentUrl has still been
                                    // updated, so the 200 branch of handleYouZanInitResult later
                                    // publishes the new URL.
                                    boolean initFinished = YouZanHelper.isInitialized();
                                    // 有赞SDK初始化完成之后，刷新页面
                                    if (initFinished) {
                                            LogUtil.log(logTag,"有赞初始化完成，进行界面刷新,刷新的url:"+currentUrl);
                                            urlLive.setValue(currentUrl);
                                    }
                            }
                    }
            }
    }

    public void registerLoginObserver(){
            // The null check keeps it to one observer per instance, and the tabType check limits
            // it to tab types above 3.
            if(loginObserver==null&&tabType>3){
                    loginObserver = flag -> {
                            onLoginChanged(flag);
                    };
                    // observeForever is not tied to a lifecycle, so the observer stays registered
                    // until onCleared removes it.
                    LiveEventBus.get(EventKeys.LOGIN, Boolean.class).observeForever(loginObserver);
            }
    }

    @Override
    public void onCleared() {
            super.onCleared();
            // Removes the login and need observers, so the event bus holds no reference to this VM
            // after it is cleared.
            if(loginObserver!=null){
                    LiveEventBus.get(EventKeys.LOGIN, Boolean.class).removeObserver(loginObserver);
            }
            if(needObserver!=null){
                    LiveEventBus.get(EventKeys.NEED, Boolean.class).removeObserver(needObserver);
            }
    }

    /**
     * A true login event either marks loginState at once when the SDK session already exists, or
     * starts loginYouZan, whose success callback sets loginState later. A false event is only
     * logged.
     */
    private void onLoginChanged(Boolean flag) {
            LogUtil.log(logTag,"loginObserver:"+flag+",youZan isLogin:"+ YouZanHelper.isLogin());
            if(flag){
                    if(YouZanHelper.isLogin()){
                            loginState.setValue(true);
                    }else{
                            loginYouZan();
                    }
            }

    }


    public void registerNeedObserver(boolean isRequested){
            // When requested, the web page is opened first, then the NEED event is watched; the
            // null check stops a second observer being added on repeated calls.
            if(isRequested){
                    WebNavigator.open(getApplication());
                    if (needObserver == null) {
                            needObserver = flag -> {
                                    onNeedObserved(flag);
                            };
                            LiveEventBus.get(EventKeys.NEED, Boolean.class).observeForever(needObserver);
                    }
            }
    }

    private void onNeedObserved(Boolean flag) {
            LogUtil.log(logTag, "needObserver:" + flag);
            // Only a true event counts. It is handled once, after which the observer is removed
            // and nulled so a later registerNeedObserver call can add a fresh one. False events
            // leave it listening.
            if (flag) {
                    needObservedState.setValue(true);
                    LiveEventBus.get(EventKeys.NEED, Boolean.class).removeObserver(needObserver);
                    needObserver = null;
            }
    }

    // 初始化Tab页面状态
    public void initTab(int type, String url, boolean needIntercept, PushMsg pushMsg) {
            // 更新标签
            logTag = logTag + type;
            // Appending the type to logTag keeps log lines from different tab instances apart.
            LogUtil.log(logTag, "tabType:" + type + ",url:" + url + ",intercept:" + needIntercept);
            this.tabType = type;
            this.interceptEnabled = needIntercept;
            this.currentUrl=url;
            // An empty or missing URL falls back to the shop URL from AppConfig, so loadShop
            // always gets a page to publish.
            if(StringUtil.isEmpty(currentUrl)){
                    this.currentUrl= AppConfig.getShopUrl();
            }
            // Loading starts before the push is tracked, and both happen on every initTab call.
            loadShop();
            trackPush(pushMsg);
    }

    public void reload(){
            loadShop();
    }

    /**
     * A push is only counted as opened when the message and its params are present.
     */
    public final void trackPush(PushMsg pushMsg) {
            if(pushMsg!=null&&pushMsg.getParams()!=null){
                    MallStatistics.trackPushOpen(pushMsg);
            }
    }

    public void loadShop() {
            // The progress view is shown first; without a network, showLoadError hides it again
            // and shows the error view.
            progressVisibility.setValue(View.VISIBLE);
            boolean isNetworkAvailable = NetworkUtil.isConnected(getApplication());
            if (isNetworkAvailable) {
                    // Each result code reported to this callback is handled by
                    // handleYouZanInitResult.
                    YouZanHelper.init(code -> handleYouZanInitResult(code));
            }
            else {
                    showLoadError();
            }
    }

    private void handleYouZanInitResult(int initResult) {
            LogUtil.log(logTag, "on YouZan init result:" + initResult);
            // Three codes are handled: 0 marks loading, 200 shows the page, -400 shows the error
            // view with an empty message. Any other code changes nothing.
            switch (initResult) {
                    case 0:
                            isLoading.setValue(true);
                            break;
                    case 200:
                            // The start time is taken here so trackSdkResult can measure the SDK
                            // step and the total load from this moment.
                            sdkInitStartTime = System.currentTimeMillis();
                            isLoading.setValue(false);
                            errorViewVisibility.setValue(View.GONE);
                            LogUtil.log(logTag, "loadUrl is:" + currentUrl);
                            urlLive.setValue(currentUrl);
                            webVisible.setValue(true);
                            // Login runs after the URL is published, so the page can start loading
                            // before the user session is ready.
                            loginYouZan();
                            break;
                    case -400:
                            isLoading.setValue(false);
                            errorViewVisibility.setValue(View.VISIBLE);
                            errorMessage.setValue("");
                            break;
                    default:
                            break;
            }
    }

    // 登陆账号
    public final void loginYouZan() {
            // The user is re-read from UserManager on each call. SDK login is only attempted when
            // a user exists and the SDK has no session; a failure is only logged.
            user = UserManager.getUser();
            if (user != null&&!YouZanHelper.isLogin()) {
                    YouZanHelper.login(user, new YouZanHelper.LoginCallback() {
                            @Override
                            public void onFail(String error) {
                                    LogUtil.log(logTag, "error:" + error);
                            }

                            @Override
                            public void onSuccess(YouzanToken youzanToken) {
                                    LogUtil.log(logTag,"YouZan login success...");
                                    loginState.setValue(true);
                            }
                    });
            }
            // The login observer is registered whether or not a login was attempted, so a later
            // login event can still complete the session.
            registerLoginObserver();
    }


    public void markLoggedIn(){
            // Lets the view mark the session as ready without going through the SDK login.
            loginState.setValue(true);
    }


    public void trackCart(GoodsOfCartModel goodsOfCartModel) {
            if (goodsOfCartModel != null) {
                    // The amount is unit price times quantity, e.g. a pay price of 1299 with 2
                    // items records 2598, in the units getPayPrice uses.
                    int amount = goodsOfCartModel.getPayPrice() * goodsOfCartModel.getNum();
                    String info = goodsOfCartModel.toString();
                    recordPayStatistics(amount, info);
            }
    }


    public void trackSettle(List<GoodsOfSettleModel> goodsOfSettleModels) {
            // A null or empty list records nothing. Only selected items add to the amount: with a
            // selected item at 500 times 2 and an unselected one at 300, the amount is 1000. The
            // info string still covers every item.
            if (goodsOfSettleModels != null && goodsOfSettleModels.size() > 0) {
                    int amount = 0;
                    for (GoodsOfSettleModel item : goodsOfSettleModels) {
                            if (item.isSelected()) {
                                    amount += item.getPayPrice() * item.getNum();
                            }
                    }
                    String info = goodsOfSettleModels.toString();
                    recordPayStatistics(amount, info);
            }
    }

    // 按打开来源记录支付统计
    public final void recordPayStatistics(int amount, String info) {
            // The launch source picks the statistics call. "push" needs MallApplication.pushMsg
            // and "splash" needs MallApplication.activityInfo, or nothing is recorded; "normal"
            // always records; any other source records nothing.
            String pageType = MallApplication.launchSource;
            switch (pageType) {
                    case "push":
                            PushMsg pushMsg = MallApplication.pushMsg;
                            if (pushMsg != null) {
                                    MallStatistics.trackPushPay(pushMsg.getMsgId(), MallApplication.pushMsg.getTitle(), amount, info);
                            }
                            break;
                    case "splash":
                            ActivityInfo activityInfo = MallApplication.activityInfo;
                            if (activityInfo != null) {
                                    MallStatistics.trackSplashPay(activityInfo.getActivityId(), amount, info);
                            }
                            break;
                    case "normal":
                            MallStatistics.trackPay(amount, info);
                            break;
                    default:
                            break;
            }
    }

    // 拦截Url跳转
    public boolean shouldInterceptUrl(String originUrl, String targetUrl) {
            // Returns true when the link is taken over and opened in a new page, and false when
            // the WebView should load it itself; each false path except the same-path one restarts
            // the load timing.
            LogUtil.log(logTag, "InterceptUrl_originUrl:" + originUrl + ",targetUrl:" + targetUrl);
            // With interception off, every link stays in the current WebView.
            if(!interceptEnabled){
                    resetSdkTiming();
                    return false;
            }
            if (StringUtil.isEmpty(originUrl) && !StringUtil.isEmpty(targetUrl)) {
                    // 原始Url为空时不拦截
                    resetSdkTiming();
                    return false;
            } else if (!StringUtil.isEmpty(targetUrl)) {
                    // 带重定向参数的Url不拦截
                    if (targetUrl.contains("redirect_uri") || targetUrl.contains("redirectUrl")) {
                            resetSdkTiming();
                            return false;
                    }
            }

            // 路径不同时在新页面打开并拦截
          boolean isSame =  isSameUrlPath(originUrl, targetUrl);
            if (!isSame) {
                    WebNavigator.openUrl(getApplication(), targetUrl);
            }
            return !isSame;
    }

    /**
     * Compares only the path parts of the two URLs, ignoring scheme, host, query and fragment.
     * Exactly one empty URL counts as different.
     */
    public final boolean isSameUrlPath(String originUrl, String targetUrl) {
            boolean isSame;
            if (StringUtil.isEmpty(originUrl) || StringUtil.isEmpty(targetUrl)) {
                    isSame = StringUtil.isEmpty(originUrl) && StringUtil.isEmpty(targetUrl);
            } else {
                    try {
                            URI originURI = URI.create(originUrl);
                            String originPath = originURI.getPath();
                            LogUtil.log(logTag, "sameUrlPath_originPath:" + originPath);
                            URI targetURI = URI.create(targetUrl);
                            String targetPath = targetURI.getPath();
                            LogUtil.log(logTag, "sameUrlPath_targetPath:" + targetPath);
                            isSame = originPath.equals(targetPath);
                    } catch (Exception e) {
                            e.printStackTrace();
                            isSame = Objects.equals(originUrl, targetUrl);
                    }
            }
            return isSame;
    }

    // 页面加载错误
    public void showLoadError() {
            // Shows the error view and picks the message: one string resource by default, another
            // when the device is offline.
            LogUtil.log(logTag, "onReceiveWebViewErr");
            progressVisibility.setValue(View.GONE);
            errorViewVisibility.setValue(View.VISIBLE);
            boolean isNetworkAvailable = NetworkUtil.isConnected(getApplication());
            // 字符串资源id
            int messageId = 2131689560;
            if (!isNetworkAvailable) {
                    messageId = 2131689622;
            }
            errorMessage.setValue(StringUtil.getString(messageId));
    }

    public void onPageLoadFailed(boolean state){
            // Only a false state counts as a failure; true leaves the flag as it is, and nothing
            // here resets it to false.
            if(!state){
                    pageLoadFailed.setValue(true);
            }
    }

    // 图文分享
    public void shareImage(String title, String description, String url, String picUrl) {
            // Without a picture URL, the app icon is shared at once. Otherwise the picture is
            // loaded through Glide and shared when ready, with the app icon used instead if the
            // load fails.
            if (StringUtil.isEmpty(picUrl)) {
                    LogUtil.log(logTag,"share image with app icon");
                    Bitmap shareBitmap = BitmapUtil.loadResourceBitmap(getApplication(), R.mipmap.qq_app_icon);
                    shareWithImage(title, description, url, shareBitmap);
            } else {
                    isLoading.setValue(true);
                    // 将图片大小设置在100*100
                    RequestOptions options = new RequestOptions()
                            .override(100, 100);
                    Glide.with(getApplication())
                            .load(picUrl)
                            .apply(options)
                            .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                            // isLoading is cleared before sharing so the loading
                                            // view ends even though the shared image is only the
                                            // fallback.
                                            isLoading.setValue(false);
                                            LogUtil.log(logTag, "share image get fail");
                                            Bitmap shareBitmap = BitmapUtil.loadResourceBitmap(getApplication(), R.mipmap.qq_app_icon);
                                            shareWithImage(title, description, url, shareBitmap);
                                    }

                                    @Override
                                    public void onResourceReady(@NonNull Drawable bitmapDrawable, @Nullable Transition<? super Drawable> transition) {
                                            LogUtil.log(logTag, "share image get success");
                                            isLoading.setValue(false);
                                            Bitmap shareBitmap = BitmapUtil.drawableToBitmap(bitmapDrawable);
                                            shareWithImage(title, description, url, shareBitmap);
                                    }
                            });
            }
    }

    public final void shareWithImage(String title, String description, String url, Bitmap shareBitmap) {
            // When no bitmap is given or scaling returns null, the share still goes out with null
            // image bytes.
            byte[] shareBytes = null;
            if (shareBitmap != null) {
                    // 压缩图片后转为字节数组
                    Bitmap target = BitmapUtil.scaleBitmap(shareBitmap, 30L);
                    if (target != null) {
                            shareBytes = BitmapUtil.bitmapToBytes(target, true);
                    }
            }
            ShareUtil.share(getApplication(), title, description, url, shareBytes);
    }

    // 重置SDK开始时间，YZSdkSuccessTime
    public void resetSdkTiming() {
            // The start is moved to now and the success time is cleared, so the next
            // trackSdkResult measures from this navigation, and a later -1 or 2 reports the -1000
            // load time unless a new success comes first.
            sdkInitStartTime = System.currentTimeMillis();
            sdkSuccessTime = 0;
            LogUtil.log(logTag, "reset mYZSdkSuccessTime");

    }


    // 记录页面加载结果: 1表示成功, 2表示失败, -1表示未成功就退出了
    public void trackSdkResult(int result, String url) {
            LogUtil.log(logTag, "YZSdkSuccessTime:" + sdkInitStartTime);
            // Result 1 stores the success time and reports the SDK step as the time since
            // sdkInitStartTime. Results 2 and -1 report the time since that success as a failure
            // or an exit, then the total load time with the tab name and launch source; other
            // values are ignored.
            switch (result) {
                    case -1:
                    case 2:
                            // -1000 stands in when no success was recorded, e.g. when the page
                            // fails before result 1 arrives or after resetSdkTiming.
                            long loadTime = -1000;
                            if (sdkSuccessTime > 0) {
                                    loadTime = System.currentTimeMillis() - sdkSuccessTime;
                            }
                            if (result == 2) {
                                    MallStatistics.trackPageFailed(loadTime);
                            }
                            else {
                                    MallStatistics.trackPageExit(loadTime);

                            }
                            // The total counts from sdkInitStartTime, e.g. a start at 1000 ms and
                            // an exit at 4500 ms gives 3500.
                            long totalTime = System.currentTimeMillis() - sdkInitStartTime;
                            String source = MallApplication.launchSource;
                            String tabName = getTabName(tabType);
                            MallStatistics.trackPageLoad(tabName, url, source, totalTime, result == 2);
                            break;
                    case 1:
                            sdkSuccessTime = System.currentTimeMillis();
                            MallStatistics.trackSdkSuccess(sdkSuccessTime - sdkInitStartTime);
                            break;
                    default:
                            break;

            }
    }

    /**
     * Types without a case, including the default tabType of -1, return "未知".
     */
    public final String getTabName(int type) {
            String name = "未知";
            switch (type) {
                    case 0:
                            name = "首页";
                            break;
                    case 1:
                            name = "分类";
                            break;
                    case 2:
                            name = "购物车";
                            break;
                    case 3:
                            name = "我的";
                            break;
                    case 4:
                            name = "个人中心";
                            break;
                    case 5:
                            name = "账号注销";
                            break;
                    case 1000:
                            name = "其他";
                            break;
            }
            return name;
    }


}
