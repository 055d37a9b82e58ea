/*
 * Robolectric tests that call ConfigPresenter.loadConfig against a BackendServer started before
 * each test and stopped after it, and check the ApiError code reported when the device is offline
 * or the server is down.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.dalrotor.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.net.callback.SimpleResultCallback;
import app.net.error.ApiError;
import app.remote.ConfigPresenter;
import stub.backend.BackendServer;

/** Requests through the presenters against the backend stand-in, each ending in one callback. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitClientTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Collects whatever the callback delivers, data or error, in arrival order.
     */
    private final List<Object> results = new ArrayList<>();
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
     * Records every outcome in results, so a test reads success and failure the same way.
     */
    private <T> SimpleResultCallback<T> callback() {
        return new SimpleResultCallback<T>() {
            @Override
            public void onData(T data) {
                results.add(data);
            }

            @Override
            public void onError(ApiError error) {
                results.add(error);
            }
        };
    }

    /**
     * Waits until a result arrives, then requires exactly one, so a request answered twice fails
     * the test.
     */
    private Object awaitResult() throws InterruptedException {
        AppTestSupport.await(() -> !results.isEmpty());
        assertEquals(1, results.size());
        return results.remove(0);
    }

    @Test
    public void offlineGivesMinus2000() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see the device as offline before any request is
        // sent.
        shadowOf(cm).setActiveNetworkInfo(null);
        new ConfigPresenter(app).loadConfig(callback());
        assertEquals(-2000, ((ApiError) awaitResult()).getCode());
    }

    @Test
    public void brokenTransportGivesMinus2001() throws Exception {
        ConfigPresenter presenter = new ConfigPresenter(app);
        // Stopped after the presenter is built, so only the request itself meets the dead
        // connection.
        server.stop();
        presenter.loadConfig(callback());
        assertEquals(-2001, ((ApiError) awaitResult()).getCode());
    }
}
