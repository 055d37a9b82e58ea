package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.dalrotor.datasource.net.bean.ResBean;
import com.dalrotor.ui.user.bean.LoginInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.config.AppConfig;
import app.net.callback.SimpleResultCallback;
import app.net.error.ApiError;
import app.remote.ConfigPresenter;
import app.remote.LoginPresenter;
import stub.backend.BackendServer;

/** Requests through the presenters against the backend stand-in, each ending in one callback. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitClientTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object> results = new ArrayList<>();
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        System.setProperty("backend.port", String.valueOf(port));
        RetrofitClient.instance = null;
        server = BackendServer.start(port);
    }

    @After
    public void stopBackend() {
        server.stop();
        System.clearProperty("backend.port");
        RetrofitClient.instance = null;
    }

    private <T> SimpleResultCallback<T> callback() {
        return new SimpleResultCallback<T>() {
            @Override
            public void onData(T data) {
                results.add(data);
            }

            @Override
            public void onError2(ApiError error) {
                results.add(error);
            }
        };
    }

    private Object awaitResult() throws InterruptedException {
        for (int i = 0; i < 400 && results.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, results.size());
        return results.remove(0);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void smsLoginDeliversTheCert() throws Exception {
        LoginPresenter presenter = new LoginPresenter(app);
        String mobile = "13912345678";
        String imgSign = "test_" + System.nanoTime();
        // The login screen loads the captcha image for its sign; the user reads the text off it.
        try (InputStream image = new URL(AppConfig.getCaptchaImageUrl() + "?imgSign=" + imgSign).openStream()) {
            image.readAllBytes();
        }
        presenter.requestSmsCode(mobile, server.captchaText(imgSign), imgSign, callback());
        assertEquals(0, ((ResBean<?>) awaitResult()).getCode());

        presenter.loginWithSms(mobile, server.smsCode(mobile), callback());
        LoginInfo login = ((ResBean<LoginInfo>) awaitResult()).getData();
        assertFalse(login.getCert().isEmpty());
        assertFalse(login.getOpenUId().isEmpty());
    }

    @Test
    public void serverErrorCodeReachesOnError() throws Exception {
        new LoginPresenter(app).loginWithSms("13912345678", "0000", callback());
        assertEquals(6002, ((ApiError) awaitResult()).getCode());
    }

    @Test
    public void offlineGivesMinus2000() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        new ConfigPresenter(app).loadConfig(callback());
        assertEquals(-2000, ((ApiError) awaitResult()).getCode());
    }

    @Test
    public void brokenTransportGivesMinus2001() throws Exception {
        ConfigPresenter presenter = new ConfigPresenter(app);
        server.stop();
        presenter.loadConfig(callback());
        assertEquals(-2001, ((ApiError) awaitResult()).getCode());
    }
}
