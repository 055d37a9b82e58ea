/*
 * Checks the hidden entry on the about page: AboutUsActivity counts clicks on its develop layout
 * and opens DevelopActivity only when six of them land close together. developEntry opens a fresh
 * activity and returns that view. tap clicks it synchronously the given number of times, with no
 * looper time passing between clicks.
 */
package com.dalrotor.ui.user.aboutus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dalrotor.AppTestSupport;
import com.dalrotor.ui.dev.DevelopActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.ui.binding2.AboutUsBinding;
import stub.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.start();
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(server);
    }

    /**
     * Each call opens a new activity, so a test that taps in several rounds must keep the one view
     * it got, as the second test does.
     */
    private static View developEntry() {
        AboutUsActivity activity = AppTestSupport.open(AboutUsActivity.class);
        return activity.getBinding(AboutUsBinding.class).layoutDevelop;
    }

    private static void tap(View view, int times) {
        for (int i = 0; i < times; i++) {
            view.performClick();
        }
    }

    @Test
    public void sixQuickTapsOpenDevelopPage() {
        tap(developEntry(), 6);

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DevelopActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void tapsSpreadOverMoreThanThreeSecondsDoNot() {
        View entry = developEntry();
        tap(entry, 5);
        // Advancing the paused main looper clock by three seconds between the fifth and sixth tap
        // spreads the taps past the window, so the count never reaches six in time and nothing
        // starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        tap(entry, 1);

        Application app = RuntimeEnvironment.getApplication();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
