package com.dalrotor.ui.user.login;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.dalrotor.ui.user.auth.YZAuthWebViewActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import app.config.AppConfig;
import app.net.RetrofitClient;
import app.user.UserSession;
import app.youzan.YouzanManager;
import stub.backend.BackendServer;

/** Shared steps of the login tests: the backend stand-in, waiting, and the authorization page. */
public final class LoginFlow {
    private LoginFlow() {
    }

    /**
     * Starts the backend on a free port and points the app at it; Youzan is inited as after the
     * agreement, and nobody is logged in. The view-model factory keeps the first test's
     * Application in a static; it is dropped so that view models get this test's.
     */
    public static BackendServer startBackend() throws Exception {
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        System.setProperty("backend.port", String.valueOf(port));
        RetrofitClient.instance = null;
        YouzanManager.init();
        // The Room database outlives a test: start logged out, as a user who logs in is.
        UserSession.getLoginFlag();
        return BackendServer.start(port);
    }

    public static void stopBackend(BackendServer server) {
        server.stop();
        System.clearProperty("backend.port");
        RetrofitClient.instance = null;
    }

    /** What the backend now holds for the user of this cert (its user info as JSON text). */
    public static String backendUserInfo(String cert) throws Exception {
        try (InputStream in = new URL(AppConfig.getServerUrl() + "/api/sso/v1/user/info?cert=" + cert).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("condition not met in time");
    }

    /** The next activity the app starts that is of this class (others started meanwhile are skipped). */
    public static Intent awaitStarted(Class<?> activity) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        await(() -> {
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(activity.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Opens the authorization page the login started, lets the user accept it, and closes it. */
    public static void authorize(Intent authIntent) throws InterruptedException {
        assertTrue(authIntent.getStringExtra("key_web_url").startsWith(AppConfig.getAuthorizationUrl()));
        ActivityController<YZAuthWebViewActivity> controller = Robolectric.buildActivity(YZAuthWebViewActivity.class, authIntent).setup();
        YZAuthWebViewActivity page = controller.get();
        await(() -> Boolean.TRUE.equals(page.viewModel.youzanAuthed.getValue()));
        page.webHolder.browser.postEvent("authorizationSuccess", "{}");
        await(page::isFinishing);
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
