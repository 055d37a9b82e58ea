/*
 * Drives SplashActivity under Robolectric against a backend server that AppTestSupport starts
 * before each test and stops after it, with the agreed flag in PrefsStore choosing the path. When
 * the flag is false, the activity shows an AgreementDialog and starts nothing until the user
 * answers. Agreeing stores the flag, runs the app init and moves to HomeActivity, while refusing
 * closes without starting anything. When the flag is already true, the splash skips the dialog and
 * goes straight to HomeActivity.
 */
package com.dalrotor.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.dalrotor.AppTestSupport;
import com.dalrotor.R;
import com.dalrotor.ui.home.HomeActivity;
import com.dalrotor.ui.web.CommonWebViewActivity;
import com.dalrotor.widget.LinkTextView;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.config.AppConfig;
import app.prefs.PrefsStore;
import app.ui.agreement.AgreementDialog;
import app.youzan.YouzanManager;
import stub.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.start();
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(server);
    }

    private SplashActivity startSplash() {
        SplashActivity activity = AppTestSupport.open(SplashActivity.class);
        return activity;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so two calls in a row report different
     * starts, and null means nothing more was started.
     */
    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsAgreementAndAgreeOpensHomeAfterInit() {
        PrefsStore.setProtocolAgreed(false);
        // Setting initState to -1 before the splash opens means the later assertNotEquals can only
        // pass if agreeing actually triggered the init.
        YouzanManager.initState = -1;
        SplashActivity activity = startSplash();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreementDialog);
        assertTrue(dialog.isShowing());
        // A null start while the dialog is showing shows that the splash waits on the user's
        // answer instead of moving on.
        assertNull(nextStarted());

        // a link in the agreement opens its web page
        LinkTextView content = dialog.findViewById(R.id.contentView);
        Spanned text = (Spanned) content.getText();
        // Index 1 picks the second clickable span in the agreement text, and the asserts below tie
        // it to the privacy URL; nextStarted consumes this start, so the later HomeActivity check
        // sees the next one.
        text.getSpans(0, text.length(), ClickableSpan.class)[1].onClick(content);
        Intent web = nextStarted();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(AppConfig.getPrivacyUrl(), web.getStringExtra("key_web_url"));

        dialog.findViewById(R.id.agreementConfirm).performClick();
        // Idling the main looper runs the work the confirm click posted, so the stored flag, the
        // init and the home start are in place before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(PrefsStore.isProtocolAgreed());
        // the main-process init ran: the Youzan SDK init has started, crash reports carry the channel
        assertNotEquals(-1, YouzanManager.initState);
        assertEquals(AppConfig.getMarketChannel(), CrashReport.getAppChannel());
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refuseStoresRefusalAndCloses() {
        PrefsStore.setProtocolAgreed(false);
        SplashActivity activity = startSplash();

        ShadowDialog.getLatestDialog().findViewById(R.id.agreementCancel).performClick();
        // The refusal is also handled through posted work, so the looper is idled before the flag,
        // the start queue and the finishing state are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(PrefsStore.isProtocolAgreed());
        assertNull(nextStarted());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterStartGoesStraightToHome() {
        PrefsStore.setProtocolAgreed(true);
        SplashActivity activity = startSplash();

        // A null latest dialog means this path never built a dialog at all, not only that one was
        // dismissed.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
