/*
 * Exercises the home screen against the test backend: tab switching, the login gate on the last
 * tab, the return to the first tab on logout, the settings button, the delivery of configured URLs
 * to the first tab's web view, and both kinds of upgrade offer. Each test starts the app through
 * AppTestSupport, so nobody is logged in and no config or skipped version is cached. tearDown
 * clears the web home path property before stopping the server, so the property cannot reach later
 * tests.
 */
package com.dalrotor.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.dalrotor.AppTestSupport;
import com.dalrotor.ui.user.set.SetActivity;
import com.dalrotor.ui.user.login.ali.OneKeyLoginActivity;
import com.ixleria.zhenxuan.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.constants.EventKeys;
import app.prefs.PrefsStore;
import app.shop.home.ShopFragment;
import app.ui.dialog.UpgradeDialog;
import stub.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Kept so tests can read its port and set the upgrade offer it returns.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.start();
    }

    @After
    public void tearDown() {
        System.clearProperty("web.home.path");
        AppTestSupport.stop(server);
    }

    @Test
    public void showsFourTabsAndSwitchesOnTap() {
        HomeActivity activity = AppTestSupport.open(HomeActivity.class);
        // Tab indexes match pager page indexes, which lets the switch check below compare them
        // directly.
        assertEquals(4, activity.homeBinding.tabLayout.getTabCount());

        // Tapping a tab's custom view moves the pager to that page and sets the title bar to that
        // tab's name.
        activity.homeBinding.tabLayout.getTabAt(1).getCustomView().performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, activity.homeBinding.viewPager.getCurrentItem());
        assertEquals(activity.getString(R.string.tab_category), activity.homeBinding.titleBar.textTitle.getText().toString());
    }

    @Test
    public void tabThreeWithoutLoginStartsOneKeyLogin() {
        HomeActivity activity = AppTestSupport.open(HomeActivity.class);

        // Tab 3 needs a login; with nobody logged in, the tap opens the one-key login screen
        // instead of switching.
        activity.homeBinding.tabLayout.getTabAt(3).getCustomView().performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OneKeyLoginActivity.class.getName(), next.getComponent().getClassName());
        // The pager stays on page 0 because the switch was refused.
        assertEquals(0, activity.homeBinding.viewPager.getCurrentItem());
    }

    @Test
    public void logoutReturnsToTabZero() {
        HomeActivity activity = AppTestSupport.open(HomeActivity.class);
        // Moves off tab 0 first, so that returning to it can be seen.
        activity.homeBinding.tabLayout.getTabAt(2).getCustomView().performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Logout reaches the screen as a post on this event bus key, which the opened screen
        // observes.
        LiveEventBus.get(EventKeys.LOGIN_OUT_KEY).post(true);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, activity.homeBinding.viewPager.getCurrentItem());
    }

    @Test
    public void rightTitleIconOpensSettings() {
        HomeActivity activity = AppTestSupport.open(HomeActivity.class);

        // The settings screen starts straight from the title bar, without the login gate the last
        // tab has.
        activity.homeBinding.titleBar.imageRight.performClick();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SetActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void configWithNewUrlsReachesTheTabs() throws Exception {
        System.setProperty("web.home.path", "/web/start");
        HomeActivity activity = AppTestSupport.open(HomeActivity.class);
        ShopFragment home = (ShopFragment) activity.fragments.get(0);
        String configured = "http://127.0.0.1:" + server.getPort() + "/web/home";

        // Polls the main looper until the web view's last loaded URL is the configured home page,
        // since the config reply arrives over the network.
        AppTestSupport.await(() -> configured.equals(shadowOf(home.binding.webView).getLastLoadedUrl()));
        // The view model's current URL must agree with the URL the web view loaded.
        assertEquals(configured, home.viewModel.currentUrl);
    }

    @Test
    public void upgradeOfferShowsDialogAndSkipStoresVersion() throws Exception {
        // Offers version 10500 with HTML content; the bold tag must become exactly one StyleSpan
        // in the dialog text.
        server.setUpgrade(2, 10500, "新版本", "<b>修复</b>问题", null);
        AppTestSupport.open(HomeActivity.class);
        // The offer arrives over the network after the screen opens, so the test waits for the
        // dialog.
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spanned content = (Spanned) ((TextView) dialog.findViewById(R.id.content)).getText();
        assertEquals(1, content.getSpans(0, content.length(), StyleSpan.class).length);

        dialog.findViewById(R.id.ignore).performClick();

        // Skip stores the offered version and dismisses the dialog.
        assertEquals(10500, PrefsStore.getSkipVersion());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void forcedUpgradeHidesCancelAndSkip() throws Exception {
        server.setUpgrade(3, 10600, "新版本", "必须升级", null);
        AppTestSupport.open(HomeActivity.class);
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();

        // A forced offer leaves no way to decline: both skip and cancel are gone.
        assertEquals(View.GONE, dialog.findViewById(R.id.ignore).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.cancel).getVisibility());

        // Update hands the package URL to the system; a forced offer stays on screen.
        dialog.findViewById(R.id.confirm).performClick();
        // The download is an ACTION_VIEW intent on the package URL, whose file name carries the
        // offered version 10600.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString().endsWith("/download/app-10600.apk"));
        assertTrue(dialog.isShowing());
    }
}
