package app.shop.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.dalrotor.AppTestSupport;
import com.dalrotor.ui.home.HomeActivity;
import com.dalrotor.ui.shop.level2.YZShopLevel2Activity;
import com.ixleria.zhenxuan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.AppConfig;
import app.ui.binding2.WebPageBindingImpl;
import app.ui.webpush.PushWebFragment;
import stub.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ShopPageTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.start();
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(server);
    }

    @Test
    public void offlineShowsErrorHeaderAndRetryReloads() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        HomeActivity activity = AppTestSupport.launchHome();
        ShopFragment home = (ShopFragment) activity.fragments.get(0);
        WebPageBindingImpl page = (WebPageBindingImpl) home.binding;

        assertEquals(View.VISIBLE, page.layoutHeader.getVisibility());
        assertEquals(activity.getString(R.string.network_error), page.textContent.getText().toString());

        shadowOf(cm).setActiveNetworkInfo(online);
        page.layoutHeader.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, page.layoutHeader.getVisibility());
        assertEquals(AppConfig.getHomeUrl2(), shadowOf(home.binding.webView).getLastLoadedUrl());
    }

    @Test
    public void linkToAnotherPathStartsTheLevel2Page() {
        HomeActivity activity = AppTestSupport.launchHome();
        WebView webView = ((ShopFragment) activity.fragments.get(0)).binding.webView;
        String goods = AppConfig.getServerUrl() + "/web/goods?id=7";

        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, goods));

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(YZShopLevel2Activity.class.getName(), next.getComponent().getClassName());
        YZShopLevel2Activity level2 = Robolectric.buildActivity(YZShopLevel2Activity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PushWebFragment page = (PushWebFragment) level2.getSupportFragmentManager().findFragmentById(R.id.content);
        assertEquals(goods, shadowOf(page.binding.webView).getLastLoadedUrl());
    }
}
