/*
 * Opens the developer screen with a known push token set, then checks that the screen shows the
 * token and that its copy button puts the token on the clipboard.
 */
package com.dalrotor.ui.dev;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;

import com.dalrotor.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config.AppConfig;
import app.ui.binding2.DevelopContentBinding;

@RunWith(RobolectricTestRunner.class)
public class DevelopActivityTest {

    @Test
    public void showsPushTokenAndCopiesIt() {
        // Set before the screen opens, so its info view shows this value.
        AppConfig.setPushToken("push-token-42");
        DevelopActivity activity = AppTestSupport.open(DevelopActivity.class);
        DevelopContentBinding binding = activity.getBinding(DevelopContentBinding.class);
        assertEquals("push-token-42", binding.infoView.getText().toString());

        binding.copyView.performClick();

        // The copied text is read back as the first item of the clipboard's primary clip.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("push-token-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
