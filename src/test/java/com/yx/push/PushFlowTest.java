/*
 * Follows a push message through the app. MallApplication's push init registers with PushAgent,
 * stores the registration id as the push token in AppConfig and installs a message handler.
 * deliver hands a built UMessage to the agent, which shows a notification, and sending that
 * notification's content intent starts a scheme intent that resolves to PushDealActivity.
 * PushDealActivity starts HomeActivity and, depending on contentDisplayType in the extra,
 * PushContentActivity or CommonWebViewActivity with the contentUrl, and then finishes. Other tests
 * tie delivery to the system notification switch read when HomeActivity opens, and check that
 * arrivals are reported to MobclickAgent.
 */
package com.yx.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dalrotor.AppTestSupport;
import com.dalrotor.MallApplication;
import com.dalrotor.ui.home.HomeActivity;
import com.dalrotor.ui.push.PushContentActivity;
import com.dalrotor.ui.push.PushDealActivity;
import com.dalrotor.ui.web.CommonWebViewActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.Map;

import app.analytics2.StatEventNames;
import app.config.AppConfig;
import stub.backend.BackendServer;

/** The app's push init, the push service stand-in, a notification click and PushDealActivity's routing. */
@RunWith(RobolectricTestRunner.class)
public class PushFlowTest {
    private MallApplication app;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.start();
        // The cast requires the test application to be a MallApplication, whose init the later
        // waits depend on.
        app = (MallApplication) RuntimeEnvironment.getApplication();
        // Registration runs on the push init thread; the token and the click handler arrive on the main thread.
        AppTestSupport.await(() -> AppConfig.getPushToken() != null && PushAgent.getInstance(app).getMessageHandler() != null);
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(server);
    }

    private static UMessage message(String id, String extra) throws Exception {
        // The payload is built as JSON text and extra is inserted raw, so extra must itself be a
        // valid JSON object, such as "{}".
        return new UMessage(new JSONObject("{\"msg_id\":\"" + id + "\",\"display_type\":\"notification\","
                + "\"body\":{\"title\":\"新品\",\"text\":\"上新了\",\"after_open\":\"go_app\"},\"extra\":" + extra + "}"));
    }

    /** Delivers the message, clicks its notification and lets PushDealActivity route it; returns what it started. */
    private ShadowActivity clickAndRoute(String extra) throws Exception {
        // deliver reports whether the message was taken for display, and the switch test shows it
        // returning false while notifications are off.
        assertTrue(PushAgent.getInstance(app).deliver(message("m1", extra)));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        // The newest notification is used, so notifications posted earlier in the same test do not
        // matter.
        shown.get(shown.size() - 1).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        // The scheme intent is only recorded, not launched, so the test resolves it and builds
        // PushDealActivity from it itself.
        Intent scheme = shadowOf(app).getNextStartedActivity();
        assertEquals("dfzxmall://com.ixleria.zhenxuan/pushdeal", scheme.getDataString());
        // resolveActivity with this intent checks that the app's manifest routes the scheme URI to
        // PushDealActivity.
        assertEquals(PushDealActivity.class.getName(),
                app.getPackageManager().resolveActivity(scheme, 0).activityInfo.name);
        PushDealActivity deal = Robolectric.buildActivity(PushDealActivity.class, scheme).setup().get();
        // PushDealActivity finishes during setup, so it only routes and never stays on screen.
        assertTrue(deal.isFinishing());
        return shadowOf(deal);
    }

    @Test
    public void contentTypeOneOpensHomeThenPushContentWithUrl() throws Exception {
        ShadowActivity routed = clickAndRoute("{\"contentDisplayType\":\"1\",\"contentUrl\":\"http://127.0.0.1/web/home\"}");
        Intent content = routed.getNextStartedActivity(); // the last one started
        assertEquals(PushContentActivity.class.getName(), content.getComponent().getClassName());
        assertEquals("http://127.0.0.1/web/home", content.getStringExtra("key_web_url"));
        // Home comes out of the second call, which shows it was started before the content page.
        assertEquals(HomeActivity.class.getName(), routed.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void contentTypeTwoOpensWebPage() throws Exception {
        ShadowActivity routed = clickAndRoute("{\"contentDisplayType\":\"2\",\"contentUrl\":\"https://127.0.0.1/web/cart\"}");
        Intent web = routed.getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://127.0.0.1/web/cart", web.getStringExtra("key_web_url"));
        assertEquals(HomeActivity.class.getName(), routed.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownTypeOpensHomeOnly() throws Exception {
        ShadowActivity routed = clickAndRoute("{\"contentDisplayType\":\"9\",\"contentUrl\":\"http://127.0.0.1/web/home\"}");
        assertEquals(HomeActivity.class.getName(), routed.getNextStartedActivity().getComponent().getClassName());
        // A null after home shows that type 9 starts nothing besides HomeActivity.
        assertNull(routed.getNextStartedActivity());
    }

    @Test
    public void messageWithoutUrlOpensHomeOnly() throws Exception {
        // With type 1 but no contentUrl, the routing falls back to home alone.
        ShadowActivity routed = clickAndRoute("{\"contentDisplayType\":\"1\"}");
        assertEquals(HomeActivity.class.getName(), routed.getNextStartedActivity().getComponent().getClassName());
        assertNull(routed.getNextStartedActivity());
    }

    @Test
    public void deviceTokenReachesAppConfig() {
        assertNotNull(AppConfig.getPushToken());
        // The stored token is the same value as the agent's registration id, so the app saves
        // exactly what registration returned.
        assertEquals(PushAgent.getInstance(app).getRegistrationId(), AppConfig.getPushToken());
    }

    @Test
    public void homeTurnsPushOffAndOnWithTheSystemNotificationSwitch() throws Exception {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(nm).setNotificationsEnabled(false);
        // Opening HomeActivity is what applies the system switch to push, so the setting is
        // changed before each open, and deliver's false and then true show push turned off and
        // back on.
        AppTestSupport.open(HomeActivity.class);
        assertFalse(PushAgent.getInstance(app).deliver(message("m-off", "{}")));
        shadowOf(nm).setNotificationsEnabled(true);
        AppTestSupport.open(HomeActivity.class);
        assertTrue(PushAgent.getInstance(app).deliver(message("m-on", "{}")));
    }

    @Test
    public void receivedMessageIsReported() throws Exception {
        PushAgent.getInstance(app).deliver(message("m-report", "{\"contentDisplayType\":\"1\"}"));
        // The arrival report is posted to the main looper, so the looper is idled before reading
        // the events.
        shadowOf(Looper.getMainLooper()).idle();
        // The last analytics event is taken; its name is under "__event_id" and the message id
        // under "push_id".
        Map<String, String> last = MobclickAgent.getEvents().get(MobclickAgent.getEvents().size() - 1);
        assertEquals(StatEventNames.pushArrivalEvent, last.get("__event_id"));
        assertEquals("m-report", last.get("push_id"));
    }
}
