/*
 * Covers the account cancellation pages. The note page keeps its continue text disabled until the
 * agree box is ticked, and then that text opens AccountCancelActivity. That page reacts to events
 * posted through its web view: a success event logs the user out, removes the stored bind info and
 * returns to HomeActivity, while a failure event only shows a toast. The cancel tests first log a
 * user in through AppTestSupport, so there is a session to remove or keep.
 */
package com.dalrotor.ui.user.accountcancel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dalrotor.R;

import com.dalrotor.AppTestSupport;
import com.dalrotor.ui.home.HomeActivity;
import com.dalrotor.ui.user.accountcancel.cancel.AccountCancelActivity;
import com.dalrotor.ui.user.accountcancel.note.AccountCancelNoteActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.ui.binding2.AccountCancelNoteBinding;
import app.user.UserSession;
import stub.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AccountCancelTest {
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
    public void noteStaysOffUntilAgreeIsTicked() {
        AccountCancelNoteActivity activity = AppTestSupport.open(AccountCancelNoteActivity.class);
        AccountCancelNoteBinding binding = activity.getBinding(AccountCancelNoteBinding.class);
        assertFalse(binding.textNote.isEnabled());

        binding.checkAgree.performClick();
        // The enabled state is checked only after idling the looper, because the tick is applied
        // through posted work.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(binding.textNote.isEnabled());

        binding.textNote.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AccountCancelActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void cancelSuccessDeletesUserAndOpensHome() throws Exception {
        AppTestSupport.logIn("open-cancel", "13800002222");
        AccountCancelActivity activity = AppTestSupport.open(AccountCancelActivity.class);

        // postEvent feeds a named event into the page as if the web content had sent it, here with
        // an empty JSON object as its data.
        activity.webBinding.webView.postEvent("accountCancelSuccess", "{}");

        // The test waits for the HomeActivity start rather than idling once, and only then checks
        // the session, so the asserts run after the success handling is done.
        AppTestSupport.awaitStarted(HomeActivity.class);
        assertNull(UserSession.getCurrentUser());
        // Looking the user up by the open id given to logIn shows that the stored record is gone,
        // not only the current session.
        assertNull(UserSession.getUserWithBindInfo("open-cancel"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelFailShowsToastAndKeepsUser() {
        AppTestSupport.logIn("open-keep", "13800003333");
        AccountCancelActivity activity = AppTestSupport.open(AccountCancelActivity.class);

        activity.webBinding.webView.postEvent("accountCancelFail", "{}");
        shadowOf(Looper.getMainLooper()).idle();

        // The toast text is read from its view, so this check assumes the toast's view is a
        // TextView.
        TextView toast = (TextView) ShadowToast.getLatestToast().getView();
        assertEquals(activity.getString(R.string.l_cancel_fail), toast.getText().toString());
        assertNotNull(UserSession.getCurrentUser());
        // The page not finishing shows that the failure path leaves the user on the cancel page.
        assertFalse(activity.isFinishing());
    }
}
