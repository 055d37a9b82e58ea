/*
 * Tests SetActivity through its first fragment, SettingFragment, and the fields of that fragment's
 * binding. When logged in, the tvCacheSize view shows the mobile number, and the logout view logs
 * out and closes the page. When logged out, the layoutCache row starts OneKeyLoginActivity. The
 * push switch follows the system notification setting, which is read again when the activity
 * resumes; each change is reported as an analytics event, and tapping the switch opens the app
 * notification settings.
 */
package com.dalrotor.ui.user.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.dalrotor.AppTestSupport;
import com.dalrotor.ui.user.login.ali.OneKeyLoginActivity;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import app.analytics2.StatEventNames;
import app.analytics2.StatParamKeys;

import app.ui.binding2.SettingFragmentBindingImpl;
import app.user.UserSession;
import stub.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.start();
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(server);
    }

    private static SetActivity open() {
        SetActivity activity = AppTestSupport.open(SetActivity.class);
        return activity;
    }

    private static SettingFragment fragmentOf(SetActivity activity) {
        // This relies on the first attached fragment being the SettingFragment; any other fragment
        // there makes the cast fail.
        return (SettingFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void showsMobileAndLogoutClearsUserAndCloses() {
        AppTestSupport.logIn("open-set", "13800001111");
        SetActivity activity = open();
        SettingFragment fragment = fragmentOf(activity);
        // Despite its name, this view is where the page shows the logged-in mobile number.
        assertEquals("13800001111", fragment.binding.tvCacheSize.getText().toString());
        // The logout view has no named binding field, so it is reached through the generated
        // binding implementation.
        View logout = ((SettingFragmentBindingImpl) fragment.binding).mboundView7;
        assertEquals(View.VISIBLE, logout.getVisibility());

        logout.performClick();
        // Idling runs the posted logout work before the session and finishing checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(UserSession.getCurrentUser());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void accountRowWithoutLoginStartsOneKeyLogin() {
        // No logIn call is made here, so the account row finds no current user.
        SettingFragment fragment = fragmentOf(open());

        fragment.binding.layoutCache.performClick();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OneKeyLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void pushSwitchShowsThePermissionReportsItsChangeAndOpensTheSettings() {
        // An ActivityController is used instead of AppTestSupport.open, so the test can pause and
        // resume this same activity later.
        ActivityController<SetActivity> controller = Robolectric.buildActivity(SetActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        SettingFragment fragment = fragmentOf(controller.get());
        assertTrue(fragment.binding.switchPush.isChecked());

        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(notifications).setNotificationsEnabled(false);
        // Pausing and resuming makes the page read the system setting again, which is how the
        // switch picks up a change made outside the app.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fragment.binding.switchPush.isChecked());
        List<Map<String, String>> events = MobclickAgent.getEvents();
        // The last recorded event is taken, so the check relies on the switch change being the
        // most recent analytics event; "__event_id" holds its name.
        Map<String, String> last = events.get(events.size() - 1);
        assertEquals(StatEventNames.pushSwitchEvent, last.get("__event_id"));
        assertEquals("off", last.get(StatParamKeys.pushSwitchStatusKey));

        // With notifications off, tapping the switch starts an intent with the app notification
        // settings action.
        fragment.binding.switchPush.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, next.getAction());
    }
}
