/*
 * Hosts a web shop page in a fragment. The static factories pack the tab type, URL and flags into
 * arguments. initPageData hands these to ShopHomeViewModel.load and then observes the view model's
 * LiveData to toggle the loading dialog, load or reload the page, enable pull-to-refresh, go back
 * or finish the activity. The web view is wired only when the view model reports the SDK ready,
 * and from then on its SDK events and page callbacks flow back into the view model. Going back is
 * a round trip: goBackLiveData triggers goBack, the outcome goes to onGoBackResult, and a failed
 * attempt returns as goBackBlockedLiveData, which finishes the activity.
 */
package app.shop.home;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrotor.R;
import com.dalrotor.ui.home.HomeVM;
import com.dalrotor.ui.home.bean.TabConfig;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClientX5;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.AbsShareEvent;
import com.youzan.androidsdk.model.goods.GoodsShareModel;
import com.yx.push.bean.PushMsg;

import com.lorvinix.architecture.ui.page.BindingConfig;
import com.lorvinix.architecture.ui.permission.PermissionCallback;
import com.lorvinix.architecture.ui.permission.PermissionHelper;
import com.dalrotor.base.BaseFragment;
import app.util.LogUtils;
import app.util.ResourceUtils;
import app.util.ToastUtils;
import com.dalrotor.widget.dialog.CommonDialog;
import com.dalrotor.widget.loading.LoadingDialog;
import app.ui.binding2.WebPageBinding;

import java.io.Serializable;
import java.util.List;

public class ShopFragment extends BaseFragment {
    public HomeVM homeViewModel;
    public ShopHomeViewModel viewModel;
    public WebPageBinding binding;
    public String logTag = "@YZShopFragment";
    /**
     * Request code of the last file chooser the SDK launched; onActivityResult forwards only
     * results carrying this code. It is 0 until the first chooser event.
     */
    public int chooserRequestCode;
    /**
     * Created on the first true loading value and reused after that; it stays null if loading is
     * never shown.
     */
    public LoadingDialog loadingDialog;

    /**
     * Intercepting URL navigation is on and force reload is off.
     */
    public static ShopFragment newInstance(int tabType, String url) {
        return createWithArguments(tabType, url, true, false);
    }

    public static ShopFragment newInstance(int tabType, String url, boolean forceRefresh) {
        return createWithArguments(tabType, url, true, forceRefresh);
    }

    /**
     * The keys written here are read back in initPageData and isForceReload. "key_from" and
     * "key_push_msg" are not set here, so for these fragments initPageData falls back to "youzan"
     * and a null push message.
     */
    public static ShopFragment createWithArguments(int tabType, String url, boolean intercept,
                                                   boolean forceRefresh) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_page_type", tabType);
        bundle.putString("key_web_url", url);
        bundle.putBoolean("key_intercept", intercept);
        bundle.putBoolean("key_force_reload", forceRefresh);
        ShopFragment fragment = new ShopFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        viewModel = getFragmentViewModel(ShopHomeViewModel.class);
        homeViewModel = getActivityViewModel(HomeVM.class);
    }

    @Override
    public void onRefreshWhenVisible() {
        if (viewModel != null) {
            LogUtils.print(logTag, "foreRefreshWhenVisible");
            viewModel.requestReload();
        }
    }

    @Override
    public void initPageData() {
        binding = getBinding(WebPageBinding.class);
        binding.webView.setViewGroup(binding.refreshLayout);
        // Pull-to-refresh starts off and is switched by refreshingLiveData, which initYouZanSdk
        // sets true and onWebViewError sets false.
        binding.refreshLayout.setEnabled(false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            int tabType = bundle.getInt("key_page_type", 0);
            String url = bundle.getString("key_web_url", null);
            boolean intercept = bundle.getBoolean("key_intercept", false);
            String fromSource = bundle.getString("key_from", "youzan");
            PushMsg pushMsg = null;
            // Only a PushMsg instance is kept; a missing value or any other Serializable leaves
            // pushMsg null, and reportPush then skips reporting.
            Serializable serializable = bundle.getSerializable("key_push_msg");
            if (serializable instanceof PushMsg) {
                pushMsg = (PushMsg) serializable;
            }
            logTag = logTag + "_" + tabType;
            // Without arguments load is never called, so the SDK is not initialised and the
            // observers below see only the initial values.
            viewModel.load(tabType, url, fromSource, intercept, pushMsg);
            LogUtils.print(logTag, "initData for YZShopFragment,tabType is:" + tabType);
        }
        // initPageData dereferences viewModel and homeViewModel without a check, so initData has
        // to run first. Observers are bound to this fragment's lifecycle, so they stop receiving
        // values after it is destroyed.
        viewModel.loadingLiveData.observe(this, this::toggleLoading);
        viewModel.youzanReadyLiveData.observe(this, this::onYouzanReady);
        viewModel.loginLiveData.observe(this, this::reloadPage);
        viewModel.urlLiveData.observe(this, this::loadUrl);
        viewModel.refreshingLiveData.observe(this, this::setRefreshEnabled);
        viewModel.goBackLiveData.observe(this, this::onGoBackRequested);
        // goBackBlockedLiveData starts at false, which finishActivity ignores; only a failed back
        // attempt finishes the activity.
        viewModel.goBackBlockedLiveData.observe(this, this::finishActivity);
        homeViewModel.tabConfig.observe(this, this::applyTabConfig);
    }

    @Override
    public boolean isForceReload() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            return bundle.getBoolean("key_force_reload", false);
        }
        return false;
    }

    private void onYouzanReady(Boolean ready) {
        // setupWebView runs on every true value, and the 200 init result posts true.
        if (ready) {
            setupWebView();
        }
    }

    private void reloadPage(Boolean reload) {
        // loginLiveData starts at false, so the first delivery does nothing. A successful login, a
        // login-success event or requestReload posts true, which reloads the current page.
        if (reload) {
            binding.webView.reload();
        }
    }

    private void loadUrl(String url) {
        // urlLiveData has no initial value; a URL arrives on the 200 init result and on tab
        // configuration changes.
        if (!ResourceUtils.isEmpty(url)) {
            LogUtils.print(logTag, "loadUrl:" + url);
            binding.webView.loadUrl(url);
        }
    }

    @Override
    public BindingConfig getBindingConfig() {
        return new BindingConfig(R.layout.fragment_web, 5, viewModel)
                .addParam(2, this);
    }

    public final void setupWebView() {
        // Pull-to-refresh goes to refreshData, and long-pressing an image goes to
        // onImageLongPress.
        binding.refreshLayout.setOnRefreshListener(this::refreshData);
        binding.webView.setSaveImageListener(this::onImageLongPress);
        LogUtils.print(logTag, "needReloadWebView:" + viewModel.isYouZanLogin());
        // When the SDK session is already logged in, the web view is reloaded so the page picks up
        // that session.
        if (viewModel.isYouZanLogin()) {
            binding.webView.reloadWebView(getContext(), true);
        }
        binding.webView.subscribe(new AbsChooserEvent() {
            @Override
            public void call(Context context, Intent intent, int requestCode) throws ActivityNotFoundException {
                Log.i(logTag, "AbsChooserEvent.....:" + requestCode);
                // The code is kept so onActivityResult can tell this chooser's result apart and
                // pass the selected file back to the web view.
                chooserRequestCode = requestCode;
                startActivityForResult(intent, requestCode);
            }
        });
        binding.webView.subscribe(new AbsShareEvent() {
            @Override
            public void call(Context context, GoodsShareModel goodsShareModel) {
                LogUtils.print(logTag, "AbsShareEvent.....:" + goodsShareModel.toJson());
                // shareContent fetches the image URL, or falls back to a bundled icon, before it
                // shares.
                viewModel.shareContent(goodsShareModel.getTitle(), goodsShareModel.getDesc(),
                        goodsShareModel.getLink(), goodsShareModel.getImgUrl());
            }
        });
        binding.webView.subscribe(new AbsAuthEvent() {
            @Override
            public void call(Context context, boolean needAuth) {
                LogUtils.print(logTag, "AbsAuthEvent.....needAuth:" + needAuth);
                // With needAuth true the view model opens a login page and waits for a
                // browser-back event, which then drives goBack.
                viewModel.observeLogin(needAuth);
            }
        });
        LogUtils.print(logTag, "setWebViewClient...");
        binding.webView.setWebViewClient(new NBSWebViewClientX5() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                LogUtils.print(logTag, "onPageFinished");
                // The codes 1 (started), 2 (finished) and -1 (error) match the cases in
                // reportLoadResult.
                viewModel.reportLoadResult(2, url);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                LogUtils.print(logTag, "onPageStarted");
                viewModel.reportLoadResult(1, url);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                LogUtils.print(logTag, "onPageError");
                // onWebViewError runs before the error report, so the error view is already up
                // when the failure is recorded.
                viewModel.onWebViewError();
                viewModel.reportLoadResult(-1, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning true keeps this WebView from loading url. The page's current URL is the
                // origin for the path comparison.
                return viewModel.shouldInterceptUrl(webView.getUrl(), url);
            }
        });
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                super.onShowCustomView(view, customViewCallback);
                // The callback is told right away that the custom view is hidden, so any custom
                // view the page asks for is closed as soon as it opens.
                customViewCallback.onCustomViewHidden();
            }
        });
    }

    private void setRefreshEnabled(Boolean enabled) {
        // Follows refreshingLiveData: true after initYouZanSdk starts, false after onWebViewError.
        LogUtils.print(logTag, "refreshLayout enable:" + enabled);
        binding.refreshLayout.setEnabled(enabled);
    }

    public void onRetryClick(View v) {
        // Runs the SDK initialisation again through the view model.
        viewModel.retryInit();
    }

    private void toggleLoading(Boolean loading) {
        // While a dialog instance exists, a repeated true does not stack dialogs and a false
        // dismisses it. A false before the first true does nothing.
        if (loading) {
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        LogUtils.print(logTag, "uri:" + resultCode);
        // Results with any other request code are dropped here. A null data Intent, from a
        // cancelled chooser, is still passed to receiveFile.
        if (requestCode == chooserRequestCode) {
            binding.webView.receiveFile(requestCode, data);
        }
    }

    private void refreshData() {
        // Resetting the timers first means the next page-start report measures from this pull, not
        // from the original SDK init. requestReload posts loginLiveData, which triggers
        // reloadPage.
        viewModel.resetSdkTimes();
        viewModel.requestReload();
        // The spinner is stopped at once instead of waiting for the reload to finish.
        binding.refreshLayout.setRefreshing(false);
    }

    private boolean onImageLongPress(WebView.HitTestResult hitTestResult) throws ActivityNotFoundException {
        LogUtils.print(logTag, "onSaveImage.....");
        // Returns true after showing the permission dialog when storage permission is missing, and
        // false when it is already granted.
        boolean hasPermission = PermissionHelper.hasPermission(getContext(),
                PermissionHelper.STORAGE_PERMISSION);
        if (!hasPermission) {
            new CommonDialog(getContext())
                    .setSpannedContent(R.string.public_warm_tips)
                    .setFirstText(R.string.public_cancel)
                    .setSecondText(R.string.public_sure)
                    .setSecondClickListener(this::requestSavePermission)
                    .show();
            return true;
        }
        return false;
    }

    private void requestSavePermission(View view) {
        // A grant only shows a toast, so the image is not saved in this method and the user has to
        // long-press again. A denial is only logged.
        PermissionHelper.requestPermission(PermissionHelper.STORAGE_PERMISSION, new PermissionCallback() {
            @Override
            public void onGranted() {
                ToastUtils.showShort(R.string.tip_white_list_save);
            }

            @Override
            public void onDenied(int requestCode, @NonNull List<String> permissions) {
                LogUtils.print(logTag, "permissionDenied...");
            }
        });
    }

    private void applyTabConfig(TabConfig tabConfig) {
        // Only tab types 0 and 1 react; the view model ignores the rest and null configs.
        viewModel.onTabConfigChange(tabConfig);
    }

    private void onGoBackRequested(Boolean go) {
        goBack(go);
    }

    public void goBack(boolean go) {
        // A false value is ignored. When there is web history the page steps back one entry;
        // otherwise onGoBackResult(false) posts goBackBlockedLiveData and finishActivity closes
        // the screen.
        if (go) {
            boolean navigationSuccess;
            if (binding.webView.pageCanGoBack()) {
                LogUtils.print(logTag, "go back...........");
                binding.webView.pageGoBack();
                navigationSuccess = true;
            } else {
                LogUtils.print(logTag, "can't go back...........");
                navigationSuccess = false;
            }
            viewModel.onGoBackResult(navigationSuccess);
        }
    }

    private void finishActivity(Boolean finish) {
        if (finish) {
            // getActivity() is dereferenced directly, so this expects the fragment to be attached
            // when the value is delivered.
            getActivity().finish();
        }
    }
}
