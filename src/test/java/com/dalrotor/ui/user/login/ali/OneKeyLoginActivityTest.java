/*
 * Exercises OneKeyLoginActivity through the PhoneNumberAuthHelper held by its view model, whose
 * pageShown, setPrivacyChecked, pressLogin and pressSwitch let the test drive the auth page. setUp
 * clears the helper's static instance so each test builds a new one, and it sets the SIM line
 * number the helper reports. With a number, pressing login fetches a token and leads through
 * YZAuthWebViewActivity to a saved, logged-in user. The switch button and a missing number both
 * lead to LoginActivity, with key_support_one_key_login saying whether one-key login is offered.
 */
package com.dalrotor.ui.user.login.ali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.dalrotor.AppTestSupport;
import com.dalrotor.ui.user.auth.YZAuthWebViewActivity;
import com.dalrotor.ui.user.bean.User;
import com.dalrotor.ui.user.login.dfzx.LoginActivity;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.user.UserSession;
import stub.backend.BackendServer;

/** One-key login through the number-authentication stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.start();
        // Clearing the shared instance keeps pageShown and token state from one test out of the
        // next.
        PhoneNumberAuthHelper.instance = null;
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // This line number is what the saved user's mobile must equal in the token login test.
        shadowOf(telephony).setLine1Number("13912345678");
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(server);
    }

    private ActivityController<OneKeyLoginActivity> open() {
        ActivityController<OneKeyLoginActivity> controller = Robolectric.buildActivity(OneKeyLoginActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // open fails right away if the auth page never came up, so a broken page start is not
        // mistaken for a later failure.
        assertTrue(controller.get().viewModel.getAuthHelper().pageShown);
        return controller;
    }

    @Test
    public void tokenLoginSavesTheUser() throws Exception {
        OneKeyLoginActivity page = open().get();
        PhoneNumberAuthHelper service = page.viewModel.getAuthHelper();
        // The privacy box is ticked before pressing login, and the token is checked with no looper
        // idle in between, so fetching the token happens within the press.
        service.setPrivacyChecked(true);
        service.pressLogin();
        assertTrue(page.viewModel.isTokenFetched());

        // authorize completes the authorization in the web page started by that intent, and the
        // user is saved only after that step.
        AppTestSupport.authorize(AppTestSupport.awaitStarted(YZAuthWebViewActivity.class));

        User user = UserSession.getCurrentUser();
        assertEquals("13912345678", user.getMobile());
        assertTrue(user.isLogin());
        // The authorization result closes the one-key page.
        AppTestSupport.await(page::isFinishing);
    }

    @Test
    public void otherWayOpensSmsLogin() throws Exception {
        OneKeyLoginActivity page = open().get();
        page.viewModel.getAuthHelper().pressSwitch();

        Intent sms = AppTestSupport.awaitStarted(LoginActivity.class);
        assertTrue(sms.getBooleanExtra("key_support_one_key_login", false));
        assertTrue(page.isFinishing());
        // pageShown turning false shows that switching also closes the auth page, not only this
        // activity.
        assertFalse(page.viewModel.getAuthHelper().pageShown);
    }

    @Test
    public void noNumberFallsBackToSmsLogin() throws Exception {
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // A null line number takes away the one-key path; setup is done directly here, not through
        // open, because open asserts that the auth page was shown.
        shadowOf(telephony).setLine1Number(null);
        OneKeyLoginActivity page = Robolectric.buildActivity(OneKeyLoginActivity.class).setup().get();

        Intent sms = AppTestSupport.awaitStarted(LoginActivity.class);
        // Using true as the default makes this assert pass only if the extra is present and
        // explicitly false.
        assertFalse(sms.getBooleanExtra("key_support_one_key_login", true));
        assertTrue(page.isFinishing());
    }
}
