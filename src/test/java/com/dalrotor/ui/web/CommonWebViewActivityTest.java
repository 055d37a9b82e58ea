/*
 * Checks that CommonWebViewActivity loads exactly the URL passed as the key_web_url extra into its
 * web view. No backend server is started, because only the shadow web view's last loaded URL is
 * compared, never any page content.
 */
package com.dalrotor.ui.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    @Test
    public void loadsTheUrlItIsGiven() {
        // No server has to answer at this address, because only the requested URL is checked.
        String url = "http://127.0.0.1:18080/web/privacy";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)
                .putExtra("key_web_url", url);

        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();

        assertEquals(url, shadowOf(activity.webBinding.webView).getLastLoadedUrl());
    }
}
