package com.dalrotor;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.dalrotor.ui.user.auth.YZAuthWebViewActivity;
import com.dalrotor.ui.user.bean.BindInfo;
import com.dalrotor.ui.user.bean.User;
import com.dalrotor.ui.user.bean.UserWithBindInfo;
import com.solletix.statistics.DBAdapter;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import app.config.AppConfig;
import app.net.RetrofitClient;
import app.prefs.PrefsStore;
import app.statistics.AppState;
import app.statistics.EventSubscriber;
import app.user.UserSession;
import app.youzan.YouzanManager;
import stub.backend.BackendServer;

/**
 * Shared steps of the tests. All test classes run in one JVM, each test with a new Application, while
 * statics, the prefs store and the Room database outlive it; start() puts them back as a fresh start.
 */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /**
     * Starts the backend stand-in on a free port and points the app at it. The app then starts as after the
     * agreement (main-process init: Youzan, statistics, network, push), with nobody logged in, no cached
     * tab config, skipped version or push token.
     */
    public static BackendServer start() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        System.setProperty("backend.port", String.valueOf(port));
        RetrofitClient.instance = null;
        BackendServer server = BackendServer.start(port);
        // The lifecycle library keeps its view-model factory, with the first test's Application, in a static.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        if (EventSubscriber.instance != null) {
            EventBus.getDefault().unregister(EventSubscriber.instance);
        }
        EventSubscriber.instance = null;
        AppState.instance = null;
        DBAdapter.instance = null;
        YouzanManager.initState = -1;
        YouzanManager.callbacks.clear();
        YouzanManager.appContext = null;
        YouzanManager.ready = false;
        YouzanManager.loggedIn = false;
        PrefsStore.setProtocolAgreed(true);
        PrefsStore.setAppConfig("");
        PrefsStore.setSkipVersion(0);
        AppConfig.setPushToken(null);
        // The Room database outlives a test: start logged out, as a user who logs in is.
        UserSession.logout();
        ((MallApplication) RuntimeEnvironment.getApplication()).initForMainProcess();
        shadowOf(Looper.getMainLooper()).idle();
        return server;
    }

    public static void stop(BackendServer server) {
        server.stop();
        System.clearProperty("backend.port");
        RetrofitClient.instance = null;
    }

    /** Runs the main looper (network replies arrive on it) until the condition holds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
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

    /** Stores a logged-in user as the login flow leaves it. */
    public static void logIn(String openUId, String mobile) {
        User user = new User();
        user.setOpenUId(openUId);
        user.setMobile(mobile);
        user.setCert("cert-" + openUId);
        user.setLogin(true);
        BindInfo bindInfo = new BindInfo();
        bindInfo.setThirdParty("youzan");
        UserWithBindInfo info = new UserWithBindInfo();
        info.setUser(user);
        info.addBindInfo(bindInfo);
        UserSession.saveUserWithBindInfo(info);
    }

    /** Opens the activity as a user does, and runs the main looper. */
    public static <T extends Activity> T open(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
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
