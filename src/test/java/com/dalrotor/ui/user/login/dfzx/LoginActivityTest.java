/*
 * Runs the SMS login end to end against the backend server. LoginActivity loads a captcha image
 * for its imgSign, and the test reads the captcha text and the SMS code back from the server. It
 * fills in the phone, captcha and agreement, types the code into VerifyCodeActivity and then
 * authorizes in YZAuthWebViewActivity. The result is checked three ways: the saved UserSession
 * user, the backend's own user info fetched by cert, and both login pages finishing. A second test
 * shows that an invalid phone is refused with a toast and that the login button stays disabled.
 */
package com.dalrotor.ui.user.login.dfzx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrotor.AppTestSupport;
import com.dalrotor.R;
import com.dalrotor.ui.user.auth.YZAuthWebViewActivity;
import com.dalrotor.ui.user.bean.User;
import com.dalrotor.ui.user.login.verifycode.VerifyCodeActivity;
import com.dalrotor.widget.VerificationCodeInput;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.config.AppConfig;
import app.ui.binding2.ActivityLoginBinding;
import app.ui.binding2.ActivityLoginBindingImpl;
import app.user.UserSession;
import stub.backend.BackendServer;

/** SMS login: phone and captcha, get code, verify code, authorization, saved user. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.start();
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(server);
    }

    private LoginActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        // setup takes the activity through create, start and resume, so loginBinding and
        // loginViewModel are ready once open returns.
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** What the backend now holds for the user of this cert (its user info as JSON text). */
    private static String backendUserInfo(String cert) throws Exception {
        // The server is read over plain HTTP rather than through the app, and the cert is appended
        // to the query as it is, without encoding.
        try (InputStream in = new URL(AppConfig.getServerUrl() + "/api/sso/v1/user/info?cert=" + cert).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void smsLoginSavesTheLoggedInUser() throws Exception {
        LoginActivity login = open();
        ActivityLoginBinding binding = login.loginBinding;
        // The user sees the captcha image that the backend drew for this sign, not the placeholder.
        ImageView codeImage = ((ActivityLoginBindingImpl) binding).mboundView4;
        Bitmap drawn;
        // The test downloads the same image URL itself to get a reference bitmap for the
        // comparison below.
        try (InputStream image = new URL(login.loginViewModel.imageUrl.getValue()).openStream()) {
            drawn = BitmapFactory.decodeStream(image);
        }
        // sameAs compares the two bitmaps pixel for pixel, and await polls until the view holds a
        // BitmapDrawable that matches.
        AppTestSupport.await(() -> codeImage.getDrawable() instanceof BitmapDrawable
                && drawn.sameAs(((BitmapDrawable) codeImage.getDrawable()).getBitmap()));
        // captchaText asks the server which text it drew for this sign, so the test types the real
        // captcha.
        String captcha = server.captchaText(login.loginViewModel.imgSign);

        binding.phoneEditText.setText("13812345678");
        binding.imageCodeEditText.setText(captcha);
        // The button enables only after the text changes are handled, so the test waits for that
        // instead of clicking a disabled button.
        AppTestSupport.await(binding.loginButton::isEnabled);
        binding.protocolCheckImage.performClick();
        binding.loginButton.performClick();

        Intent verify = AppTestSupport.awaitStarted(VerifyCodeActivity.class);
        assertEquals("13812345678", verify.getStringExtra("key_phone"));
        VerifyCodeActivity verifyPage = Robolectric.buildActivity(VerifyCodeActivity.class, verify).setup().get();
        VerificationCodeInput input = verifyPage.codeBinding.codeInput;
        String code = server.smsCode("13812345678");
        // The code input has four boxes; setting one character per child fills them as typing
        // would, and the full code is what moves the flow on to authorization.
        for (int i = 0; i < 4; i++) {
            ((TextView) input.getChildAt(i)).setText(code.substring(i, i + 1));
        }

        AppTestSupport.authorize(AppTestSupport.awaitStarted(YZAuthWebViewActivity.class));

        User user = UserSession.getCurrentUser();
        assertEquals("13812345678", user.getMobile());
        assertTrue(user.isLogin());
        // The substring check matches only the exact text "authorize":true, with no spaces around
        // the colon.
        assertTrue(backendUserInfo(user.getCert()).contains("\"authorize\":true"));
        // The login-finished events close both login pages.
        assertTrue(login.isFinishing());
        assertTrue(verifyPage.isFinishing());
    }

    @Test
    public void invalidPhoneIsRefusedWithItsMessage() throws Exception {
        LoginActivity login = open();
        // This 11-digit number is still rejected, and the toast appears with no click at all, so
        // validation runs as the text changes.
        login.loginBinding.phoneEditText.setText("12345678901");
        AppTestSupport.await(() -> ShadowToast.getLatestToast() != null);

        TextView toast = (TextView) ShadowToast.getLatestToast().getView();
        assertEquals(login.getString(R.string.error_invalid_phone), toast.getText().toString());
        assertFalse(login.loginBinding.loginButton.isEnabled());
    }
}
