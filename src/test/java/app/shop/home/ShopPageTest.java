/*
 * Robolectric tests of the shop web pages: the home ShopFragment inside HomeActivity, the level-2
 * shop page and the push content page, each run against a BackendServer started for the test. They
 * drive the WebView's client, chrome client, long-click listener and posted page events, the
 * LiveEventBus keys and PageNavigator, then check loaded URLs, reload counts, started activities,
 * dialogs, toasts and permission requests. The main looper is idled after each step so posted work
 * and fragment commits run before the assertions.
 */
package app.shop.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalrotor.AppTestSupport;
import com.dalrotor.ui.home.HomeActivity;
import com.dalrotor.ui.push.PushContentActivity;
import com.dalrotor.ui.shop.level2.YZShopLevel2Activity;
import com.dalrotor.ui.user.login.ali.OneKeyLoginActivity;
import com.dalrotor.widget.dialog.CommonDialog;
import com.ixleria.zhenxuan.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import app.config.AppConfig;
import app.constants.EventKeys;
import app.navigation.PageNavigator;
import app.ui.binding2.WebPageBindingImpl;
import app.ui.webpush.PushWebFragment;
import app.youzan.YouzanManager;
import stub.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ShopPageTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Started before and stopped after every test.
        server = AppTestSupport.start();
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(server);
    }

    @Test
    public void offlineShowsErrorHeaderAndRetryReloads() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored later in the test.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // Offline before the home page opens, so its first load fails.
        shadowOf(cm).setActiveNetworkInfo(null);
        HomeActivity activity = AppTestSupport.open(HomeActivity.class);
        // The first fragment of HomeActivity is the shop page.
        ShopFragment home = (ShopFragment) activity.fragments.get(0);
        WebPageBindingImpl page = (WebPageBindingImpl) home.binding;

        // The failed load shows the header with the network_error text.
        assertEquals(View.VISIBLE, page.layoutHeader.getVisibility());
        assertEquals(activity.getString(R.string.network_error), page.textContent.getText().toString());

        shadowOf(cm).setActiveNetworkInfo(online);
        // Tapping the header retries now that the network is back.
        page.layoutHeader.performClick();
        // Runs the work posted to the main thread, such as the reload, before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, page.layoutHeader.getVisibility());
        assertEquals(AppConfig.getHomeUrl(), shadowOf(home.binding.webView).getLastLoadedUrl());
        // The retry loads the home URL, and the view model still reports no shop login.
        assertFalse(home.viewModel.isYouZanLogin());
    }

    @Test
    public void linkToAnotherPathStartsTheLevel2Page() {
        HomeActivity activity = AppTestSupport.open(HomeActivity.class);
        WebView webView = ((ShopFragment) activity.fragments.get(0)).binding.webView;
        // A link on the server host under another path than the home page.
        String goods = AppConfig.getServerUrl() + "/web/goods?id=7";

        // true means the WebView does not load the link itself; the level-2 page is started
        // instead.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, goods));

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(YZShopLevel2Activity.class.getName(), next.getComponent().getClassName());
        // Building that activity from the captured intent shows the URL travels through the extras
        // into its fragment.
        YZShopLevel2Activity level2 = Robolectric.buildActivity(YZShopLevel2Activity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PushWebFragment page = (PushWebFragment) level2.getSupportFragmentManager().findFragmentById(R.id.content);
        assertEquals(goods, shadowOf(page.binding.webView).getLastLoadedUrl());
    }

    @Test
    public void pushContentPageLoadsItsUrl() {
        String url = AppConfig.getServerUrl() + "/web/goods?id=9";
        // Uses the application context and a null push message; PushContentActivity is then built
        // from the intent PageNavigator started.
        PageNavigator.openPushContent(RuntimeEnvironment.getApplication(), url, null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PushContentActivity content = Robolectric.buildActivity(PushContentActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        PushWebFragment page = (PushWebFragment) content.getSupportFragmentManager().findFragmentById(R.id.content);
        // The fragment in R.id.content loaded exactly the URL passed in.
        assertEquals(url, shadowOf(page.binding.webView).getLastLoadedUrl());
    }

    /**
     * Opens a level-2 page through PageNavigator with a fixed title, builds its activity from the
     * started intent and returns the fragment in R.id.content after its commit has run.
     */
    private static PushWebFragment openLevel2(String url) {
        PageNavigator.openShopLevel2(RuntimeEnvironment.getApplication(), url, "title");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        YZShopLevel2Activity level2 = Robolectric.buildActivity(YZShopLevel2Activity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (PushWebFragment) level2.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    @Test
    public void pageLoginRequestOpensOneKeyLoginAndAbandoningItLeavesThePage() {
        PushWebFragment page = openLevel2(AppConfig.getServerUrl() + "/web/goods");

        // The page asks the app for a login through the auth event.
        page.binding.webView.postEvent("auth", "{\"needLogin\":true}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OneKeyLoginActivity.class.getName(), next.getComponent().getClassName());

        // Posting true on BROWSER_BACK_KEY, as when the login is left without signing in, finishes
        // the level-2 page.
        LiveEventBus.get(EventKeys.BROWSER_BACK_KEY, Boolean.class).post(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getActivity().isFinishing());
    }

    @Test
    public void appLoginLogsTheLevel2PageIntoYouzanAndReloadsIt() {
        PushWebFragment page = openLevel2(AppConfig.getServerUrl() + "/web/goods");
        // Baseline, since building the page may already have reloaded it.
        int reloads = shadowOf(page.binding.webView).getReloadInvocations();

        // Stores an app login with an open id and phone number; the LOGIN_SUCCESS_KEY post then
        // tells open pages about it.
        AppTestSupport.logIn("open-1", "13800000000");
        LiveEventBus.get(EventKeys.LOGIN_SUCCESS_KEY).post(true);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(YouzanManager.isLoggedIn());
        // Exactly one reload follows the login.
        assertEquals(reloads + 1, shadowOf(page.binding.webView).getReloadInvocations());
    }

    @Test
    public void goodsShareGoesToWeChat() {
        ShopFragment home = (ShopFragment) AppTestSupport.open(HomeActivity.class).fragments.get(0);

        // The page asks to share a title and link.
        home.binding.webView.postEvent("share", "{\"title\":\"T\",\"link\":\"http://127.0.0.1/web/goods\"}");
        shadowOf(Looper.getMainLooper()).idle();

        // No WeChat on this device: the channel says so instead of sending.
        assertEquals("未安装微信信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chosenFileIsHandedBackToThePage() {
        HomeActivity activity = AppTestSupport.open(HomeActivity.class);
        WebView webView = ((ShopFragment) activity.fragments.get(0)).binding.webView;
        // A one-slot array, because the lambda can only write into an effectively final holder.
        Uri[][] received = new Uri[1][];
        ValueCallback<Uri[]> fileInput = value -> received[0] = value;
        // The intent the chooser params return from createIntent.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");

        // The chrome client starts a chooser for result from the activity and keeps fileInput
        // until that result comes back.
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, fileInput, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return pick; }
        });
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        Uri file = Uri.parse("content://media/1");
        // A RESULT_OK answer whose data is one content URI, delivered against the started intent.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(file));

        // The page receives that URI as a one-element array.
        assertArrayEquals(new Uri[]{file}, received[0]);
    }

    @Test
    public void savingAnImageAsksForTheStoragePermissionFirst() {
        HomeActivity activity = AppTestSupport.open(HomeActivity.class);
        WebView webView = ((ShopFragment) activity.fragments.get(0)).binding.webView;
        // The long-pressed point reports an image, which makes the long click offer the dialog.
        shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, "http://127.0.0.1/a.png"));

        shadowOf(webView).getOnLongClickListener().onLongClick(webView);
        CommonDialog prompt = (CommonDialog) ShadowDialog.getLatestDialog();
        // Clicking the dialog's view with id second starts the save, which first requests storage
        // permission.
        prompt.findViewById(R.id.second).performClick();

        assertArrayEquals(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void pullToRefreshReloadsThePage() {
        ShopFragment home = (ShopFragment) AppTestSupport.open(HomeActivity.class).fragments.get(0);
        // SwipeRefreshLayout has no getter for its refresh listener, so reflection reads the
        // private mListener field.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(home.binding.refreshLayout, "mListener");

        pull.onRefresh();
        shadowOf(Looper.getMainLooper()).idle();

        // A freshly opened page has no reloads, so the pull accounts for exactly one.
        assertEquals(1, shadowOf(home.binding.webView).getReloadInvocations());
    }
}
