package com.dalrotor.ui.home;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.dalrotor.MallApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import app.net.RetrofitClient;
import app.prefs.PrefsStore;
import app.youzan.YouzanManager;
import stub.backend.BackendServer;

/** Shared steps of the home and shop tests: the backend stand-in, the agreed start, waiting. */
public final class HomeTestSupport {
    private HomeTestSupport() {
    }

    /** Starts the backend on a free port; the app starts as after the agreement, with no cached tab config. */
    public static BackendServer start() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        System.setProperty("backend.port", String.valueOf(port));
        RetrofitClient.instance = null;
        BackendServer server = BackendServer.start(port);
        YouzanManager.initState = -1;
        YouzanManager.callbacks.clear();
        YouzanManager.appContext = null;
        YouzanManager.ready = false;
        YouzanManager.loggedIn = false;
        // The view model factory keeps the first test's application; each test has its own.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        PrefsStore.setProtocolAgreed(true);
        PrefsStore.setAppConfig("");
        PrefsStore.setSkipVersion(0);
        ((MallApplication) RuntimeEnvironment.getApplication()).initForMainProcess();
        return server;
    }

    public static HomeActivity launchHome() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs the main looper until the condition holds (network replies arrive on it). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not reached");
            }
            Thread.sleep(20);
        }
    }
}
