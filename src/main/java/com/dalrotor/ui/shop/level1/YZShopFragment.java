/*
 * Hosts a shop web page in a WebView and connects it to YZShopVM and HomeVM. Page type, URL and
 * flags travel in the arguments from newInstance; initPageData, run once through BaseFragment's
 * lazy init, hands them to the view model and subscribes to its LiveData. The view model then
 * drives the page: urlLive loads URLs, loginState reloads, isLoading shows a loading dialog,
 * webVisible binds the web event handlers, needObservedState asks for back navigation and
 * pageLoadFailed finishes the activity. bindWebViewEvents sends SDK events and page-load callbacks
 * back to the view model.
 */
package com.dalrotor.ui.shop.level1;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrotor.base.BaseFragment;
import com.dalrotor.ui.home.HomeVM;
import com.dalrotor.ui.home.bean.TabConfig;
import com.dalrotor.widget.dialog.CommonDialog;
import com.dalrotor.widget.loading.LoadingDialog;
import com.ixleria.zhenxuan.R;
import com.ixleria.zhenxuan.databinding.FragmentYzShopBinding;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.youzan.androidsdk.event.AbsAddUpEvent;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsBuyNowEvent;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.AbsShareEvent;
import com.youzan.androidsdk.model.goods.GoodsOfCartModel;
import com.youzan.androidsdk.model.goods.GoodsOfSettleModel;
import com.youzan.androidsdk.model.goods.GoodsShareModel;
import com.yx.push.bean.PushMsg;

import core.common.util.LogUtil;
import core.common.util.StringUtil;
import core.common.util.ToastUtil;
import core.mvvm.ui.page.binding.FragmentBindingConfig;
import core.mvvm.ui.page.permission.PermissionCallback;
import core.mvvm.ui.page.permission.PermissionUtil;

import java.io.Serializable;
import java.util.List;

/**
 * @Description：有赞商城  使用WebView加载页面的封装
 */
public class YZShopFragment extends BaseFragment {
    public String logTag = "@YZShopFragment";
    public FragmentYzShopBinding binding;
    public YZShopVM viewModel;
    public HomeVM homeVM;

    public LoadingDialog loadingDialog;

    /**
     * Set by the chooser event just before the picker is launched and compared in
     * onActivityResult; it stays 0 until then.
     */
    public int chooserRequestCode;


    public static YZShopFragment newInstance(int pageType, String url) {
        // Defaults: needIntercept true and forceReload false.
        return newInstance(pageType, url, true, false);
    }

    public static YZShopFragment newInstance(int pageType, String url, boolean forceReload) {
        return newInstance(pageType, url, true, forceReload);
    }

    /**
     * All settings travel in the arguments Bundle, so they survive fragment recreation. ARG_PUSH
     * is not written here. initPageData passes null when it is absent or not a PushMsg.
     */
    public static YZShopFragment newInstance(int pageType, String url, boolean needIntercept, boolean forceReload) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE_TYPE, pageType);
        args.putString(ARG_WEB_URL, url);
        args.putBoolean(ARG_NEED_INTERCEPT, needIntercept);
        args.putBoolean(ARG_FORCE_RELOAD, forceReload);
        YZShopFragment fragment = new YZShopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * getLogTag and getViewModel are static accessors that the anonymous callbacks below use to
     * reach the fragment's tag and view model.
     */
    public static String getLogTag(YZShopFragment fragment) {
        return fragment.logTag;
    }

    public static int setChooserRequestCode(YZShopFragment fragment, int requestCode) {
        fragment.chooserRequestCode = requestCode;
        return requestCode;
    }

    public static YZShopVM getViewModel(YZShopFragment fragment) {
        return fragment.viewModel;
    }


    @Override
    public FragmentBindingConfig getBindingConfig() {
        // The layout receives viewModel and this fragment under the numeric keys 5 and 2;
        // viewModel is whatever the field holds when this runs.
        return new FragmentBindingConfig(
                R.layout.fragment_yz_shop,
                5,
                viewModel)
                .bindVariable(2, this);


    }

    @Override
    public void initData() {
        // Both view models must be set here, because initPageData, the observers and the callbacks
        // below use them without null checks.
        viewModel = getFragmentViewModel(YZShopVM.class);
        homeVM = getActivityViewModel(HomeVM.class);


    }

    @Override
    public void onRefreshWhenVisible() {
        // Runs when lazyInit finds a force-reloading page already initialised. It calls
        // markLoggedIn and does nothing if viewModel is unset.
        if (viewModel != null) {
            LogUtil.log(logTag, "foreRefreshWhenVisible");
            viewModel.markLoggedIn();
        }
    }

    @Override
    public void initPageData() {
        // binding is fetched here because the observers and web callbacks below reach the WebView
        // through it.
        binding = getBinding(FragmentYzShopBinding.class);


        Bundle args = getArguments();
        if (args != null) {
            // The fallbacks matter only for a Bundle not built by newInstance, which always writes
            // these keys.
            int pageType = args.getInt(ARG_PAGE_TYPE, 0);
            String url = args.getString(ARG_WEB_URL, null);
            boolean needIntercept = args.getBoolean(ARG_NEED_INTERCEPT, false);
            Serializable ser = args.getSerializable(ARG_PUSH);
            // instanceof is false for null, so a missing push message becomes null.
            PushMsg pushMsg = ser instanceof PushMsg ? ((PushMsg) ser) : null;
            //通过参数告诉VM，请求的是第几个页面
            logTag = logTag + "_" + pageType;
            // initTab runs before the observers attach, so the values it sets reach them when they
            // first become active.
            viewModel.initTab(pageType, url, needIntercept, pushMsg);
            LogUtil.log(logTag, "initData for YZShopFragment,tabType is:" + pageType);
        }

        // The fragment, not its view, is the lifecycle owner, so these observers last until the
        // fragment is destroyed. Because initPageData runs once per instance, they are added only
        // once.
        viewModel.isLoading.observe(this, this::updateLoading);
        viewModel.webVisible.observe(this, this::onWebViewReady);
        viewModel.loginState.observe(this, this::onReloadRequested);
        viewModel.urlLive.observe(this, this::onUrlChanged);
        viewModel.needObservedState.observe(this, this::onBackRequested);
        viewModel.pageLoadFailed.observe(this, this::onFinishRequested);
        homeVM.tabConfig.observe(this, this::onTabConfigChanged);


    }

    @Override
    public boolean isForceReload() {
        // Read from the arguments on each call; with no arguments the answer is false.
        Bundle args = getArguments();
        if (args != null) {
            return args.getBoolean(ARG_FORCE_RELOAD, false);

        }
        return false;
    }

    /**
     * 文件选择器返回时，把结果交给WebView
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        LogUtil.log(logTag, "uri:" + resultCode);

        // Only results carrying the code stored by the chooser event go to the WebView; others are
        // ignored.
        if (requestCode == chooserRequestCode) {
            binding.webView.receiveFile(chooserRequestCode, data);
        }
    }

    private void onBackRequested(Boolean back) {

        goBackIfPossible(back);

    }

    private void onFinishRequested(Boolean loadFailed) {
        // true finishes the hosting activity; false is ignored.
        if (loadFailed) {
            getActivity().finish();
        }

    }

    private void onTabConfigChanged(TabConfig tabConfig) {
        viewModel.onTabConfigChanged(tabConfig);
    }

    public void onRetryClick(View view) {
        viewModel.reload();
    }

    private void requestStoragePermission(View button) {
        PermissionUtil.requestPermission(PermissionUtil.STORAGE_PERMISSIONS, new PermissionCallback() {
            @Override
            public void onGranted() {
                // Granting does not save the image; the user is asked to try the save again.
                ToastUtil.showShort(R.string.toast_please_retry);
            }

            @Override
            public void onDenied(int requestCode, @NonNull List<String> deniedPermissions) {
                LogUtil.log(getLogTag(YZShopFragment.this), "permissionDenied...");
            }
        });
    }

    //已有存储权限时返回false交给WebView处理，否则弹窗申请权限
    private boolean handleSaveImage(WebView.HitTestResult image) throws ActivityNotFoundException {
        LogUtil.log(logTag, "onSaveImage.....");

        if (PermissionUtil.hasPermissions(getContext(), PermissionUtil.STORAGE_PERMISSIONS)) {
            return false;
        }

        // The second button starts the storage permission request, and returning true afterwards
        // keeps the WebView's own save from running.
        new CommonDialog(getContext())
                .setSpannedContent(R.string.save_image)
                .setFirstText(R.string.cancel)
                .setSecondText(R.string.go_allow)
                .setSecondClickListener(this::requestStoragePermission)
                .show();

        return true;

    }


    public void goBackIfPossible(boolean toBack) {
        if (!toBack) {
            return;
        }
        // With web history, one page is popped. On the first page the view model is told through
        // onPageLoadFailed(false) instead.
        if (binding.webView.pageCanGoBack()) {
            LogUtil.log(logTag, "go back...........");

            binding.webView.pageGoBack();
        } else {
            LogUtil.log(logTag, "can't go back...........");

            viewModel.onPageLoadFailed(false);


        }
    }


    private void updateLoading(Boolean show) {
        if (show) {

            // One dialog is created on first show and then reused; hiding before any show does
            // nothing.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(getActivity());
            }
            loadingDialog.showIfNotShowing();
        } else {
            if (loadingDialog != null) {
                loadingDialog.dismissIfShowing();
            }
        }
    }

    private void onWebViewReady(Boolean visible) {
        if (visible) {
            // Handlers are bound on each true value from webVisible.
            bindWebViewEvents();
        }
    }

    private void onReloadRequested(Boolean forceReload) {
        if (forceReload) {
            binding.webView.reload();
        }
    }

    private void onUrlChanged(String url) {
        // Null or empty URLs are ignored.
        if (!StringUtil.isEmpty(url)) {
            LogUtil.log(logTag, "loadUrl:" + url);
            binding.webView.loadUrl(url);
        }
    }

    public final void bindWebViewEvents() {
        binding.webView.setSaveImageListener(this::handleSaveImage);
        binding.webView.subscribe(new AbsChooserEvent() {
            @Override
            public void call(Context context, Intent data, int requestCode) throws ActivityNotFoundException {
                Log.i(getLogTag(YZShopFragment.this), "AbsChooserEvent.....:" + requestCode);
                // The code is stored before launching so onActivityResult can match the returned
                // result.
                chooserRequestCode = requestCode;
                startActivityForResult(data, requestCode);
            }
        });
        binding.webView.subscribe(new AbsShareEvent() {
            @Override
            public void call(Context context, GoodsShareModel shareModel) {
                LogUtil.log(getLogTag(YZShopFragment.this), "AbsShareEvent.....:" + shareModel.toJson());
                getViewModel(YZShopFragment.this).shareImage(shareModel.getTitle(), shareModel.getDesc(), shareModel.getLink(), shareModel.getImgUrl());
            }
        });
        binding.webView.subscribe(new AbsAuthEvent() {
            @Override
            public void call(Context context, boolean needAuth) {
                LogUtil.log(getLogTag(YZShopFragment.this), "AbsAuthEvent.....needAuth:" + needAuth);
                getViewModel(YZShopFragment.this).registerNeedObserver(needAuth);

            }
        });

        binding.webView.subscribe(new AbsBuyNowEvent() {
            @Override
            public void call(Context context, GoodsOfCartModel goodsOfCartModel) {
                LogUtil.log(getLogTag(YZShopFragment.this), "AbsBuyNowEvent.....goodsModel:" + goodsOfCartModel);
                getViewModel(YZShopFragment.this).trackCart(goodsOfCartModel);
            }
        });

        binding.webView.subscribe(new AbsAddUpEvent() {
            @Override
            public void call(Context context, List<GoodsOfSettleModel> list) {
                LogUtil.log(getLogTag(YZShopFragment.this), "AbsAddUpEvent.....goodsList:" + list);
                getViewModel(YZShopFragment.this).trackSettle(list);
            }
        });


        LogUtil.log(logTag, "setWebViewClient...");
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override//网页加载结束
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                LogUtil.log(getLogTag(YZShopFragment.this), "onPageFinished");
                // trackSdkResult receives 1 when a page starts, 2 when it finishes, and -1 with
                // the failing URL on error.
                getViewModel(YZShopFragment.this).trackSdkResult(2, url);
            }

            @Override//网页开始加载
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtil.log(getLogTag(YZShopFragment.this), "onPageStarted");
                getViewModel(YZShopFragment.this).trackSdkResult(1, url);
            }


            @Override//网络加载错误
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtil.log(getLogTag(YZShopFragment.this), "onPageError");
                getViewModel(YZShopFragment.this).showLoadError();
                getViewModel(YZShopFragment.this).trackSdkResult(-1, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading url. The view model decides from
                // the current page URL and the target.
                return getViewModel(YZShopFragment.this).shouldInterceptUrl(view.getUrl(), url);
            }

        });


        //不支持全屏
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // Reporting the custom view as hidden right after the request ends the full-screen
                // attempt at once.
                callback.onCustomViewHidden();

            }

        });

    }


    //region args
    private static final String ARG_PAGE_TYPE = "key_page_type";
    /**
     * Argument keys written by newInstance and read by initPageData and isForceReload. A key must
     * match on both sides, or the value falls back to its default.
     */
    private static final String ARG_WEB_URL = "key_web_url";
    private static final String ARG_NEED_INTERCEPT = "key_intercept";
    private static final String ARG_FORCE_RELOAD = "key_force_reload";
    private static final String ARG_PUSH = "key_push_msg";

    //endregion

}
