/*
 * Drives VerifyCodeActivity, which takes the phone, and optionally an image code and sign, from
 * its intent extras and submits once its four code boxes are filled. A code the backend rejects
 * shows up as a CommonDialog whose content equals the view model's loginError. The resend button
 * counts down and is disabled until the count runs out. Server replies arrive asynchronously, so
 * the tests wait with AppTestSupport.await for a dialog or for the page to finish.
 */
package com.dalrotor.ui.user.login.verifycode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrotor.AppTestSupport;
import com.dalrotor.R;
import com.dalrotor.widget.dialog.CommonDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stub.backend.BackendServer;

/** Verify code: a wrong SMS code (6002) and the resend after the countdown. */
@RunWith(RobolectricTestRunner.class)
public class VerifyCodeActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.start();
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(server);
    }

    /** The backend answers 6002 and the page shows its non-cancellable dialog. */
    @Test
    public void wrongCodeShowsTheDialog() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyCodeActivity.class)
                .putExtra("key_phone", "13700001111");
        VerifyCodeActivity page = Robolectric.buildActivity(VerifyCodeActivity.class, intent).setup().get();
        // Four zeros fill every box, which submits a code the server does not accept for this
        // number.
        for (int i = 0; i < 4; i++) {
            ((TextView) page.codeBinding.codeInput.getChildAt(i)).setText("0");
        }
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);

        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog shows exactly the error text held by the view model, so both sides of the
        // page agree on the message.
        assertEquals(page.viewModel.loginError.getValue(), dialog.content);
        assertEquals("验证码错误，请重新输入", dialog.content);
        // After a back press the dialog is still showing and the page is still open.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertFalse(page.isFinishing());
    }

    /** A pasted code submits; delete then clears one box a press, and typing the last digit submits again. */
    @Test
    public void pastedCodeSubmitsAndRetypedDigitSubmitsAgain() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyCodeActivity.class)
                .putExtra("key_phone", "13700001111");
        VerifyCodeActivity page = Robolectric.buildActivity(VerifyCodeActivity.class, intent).setup().get();
        ViewGroup input = page.codeBinding.codeInput;
        ((TextView) input.getChildAt(0)).setText("1111");
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog && input.getChildAt(3).isEnabled());
        // Keeping a reference to the first dialog lets the final wait tell a new submit apart from
        // the old dialog.
        Dialog first = ShadowDialog.getLatestDialog();

        EditText last = (EditText) input.getChildAt(3);
        // Placing the cursor after the single digit means the delete key acts on a box that still
        // holds text.
        last.setSelection(1);
        // A down and up pair makes one full key press, and the asserts show that it clears only
        // the last box while box three keeps its digit.
        last.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        last.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        assertEquals("1", ((TextView) input.getChildAt(2)).getText().toString());
        assertEquals("", last.getText().toString());

        // Typing the last digit again completes all four boxes, and the new submit shows up as a
        // dialog different from the first one.
        last.setText("2");
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog() != first);
    }

    /** Resend waits out the 60 s countdown; a captcha the backend refuses (7003) closes back to SMS login. */
    @Test
    public void resendAfterCountdownWithRefusedCaptchaCloses() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyCodeActivity.class)
                .putExtra("key_phone", "13700001111").putExtra("key_img_code", "abcd").putExtra("key_img_sign", "old");
        VerifyCodeActivity page = Robolectric.buildActivity(VerifyCodeActivity.class, intent).setup().get();
        TextView resend = page.codeBinding.reGetCodeButton;
        // The label is formatted from countdown_text with the seconds left, reading 59 at start,
        // and the button stays disabled while it counts.
        assertEquals(page.getString(R.string.countdown_text, 59), resend.getText().toString());
        assertFalse(resend.isEnabled());

        // Advancing the looper clock by 60 seconds runs the whole countdown without waiting in
        // real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(page.getString(R.string.resend_code_text), resend.getText().toString());
        resend.performClick();
        // The resend sends the intent's image code and sign, and the page finishing is the only
        // sign checked of the backend's answer.
        AppTestSupport.await(page::isFinishing);
    }
}
