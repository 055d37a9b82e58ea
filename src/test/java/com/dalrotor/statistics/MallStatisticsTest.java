package com.dalrotor.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Pair;

import com.dalrotor.MallApplication;
import com.dalrotor.ui.dev.DevelopActivity;
import com.solletix.statistics.DBAdapter;
import com.solletix.statistics.MessageUploader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.statistics.AppState;
import app.statistics.EventSubscriber;
import app.statistics.encrypt.EncryptUtils;
import stub.backend.BackendServer;

/** Job 15: the app's tracker records, stores encrypted, uploads to the backend stand-in and deletes. */
@RunWith(RobolectricTestRunner.class)
public class MallStatisticsTest {
    private int port;
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        System.setProperty("backend.port", String.valueOf(port));
        // The tracker keeps process-wide singletons; start each test from a fresh application's state.
        if (EventSubscriber.instance != null) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(EventSubscriber.instance);
        }
        EventSubscriber.instance = null;
        AppState.instance = null;
        DBAdapter.instance = null;
        ((MallApplication) RuntimeEnvironment.getApplication()).initStatistics();
    }

    @After
    public void tearDown() {
        if (backend != null) {
            backend.stop();
        }
        System.clearProperty("backend.port");
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static Pair<String, List<String>> stored(MessageUploader.UPLOAD_TYPE type) {
        return DBAdapter.getInstance() == null ? null : DBAdapter.getInstance().queryByType(type);
    }

    /** The first uploaded event whose field (or field of "extends") has the value, or null. */
    private JSONObject uploaded(String field, String value) {
        for (String content : backend.statistics()) {
            JSONArray array;
            try {
                array = new JSONArray(content);
            } catch (JSONException e) {
                continue;
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject event = array.optJSONObject(i);
                JSONObject ext = event.optJSONObject("extends");
                if (value.equals(event.optString(field)) || (ext != null && value.equals(ext.optString(field)))) {
                    return event;
                }
            }
        }
        return null;
    }

    @Test
    public void activityShownAndLeftIsUploadedAsPageEvent() throws Exception {
        backend = BackendServer.start(port);
        Robolectric.buildActivity(DevelopActivity.class).setup().pause().stop();
        await(() -> uploaded("pagename", "DevelopActivity") != null);
        JSONObject page = uploaded("pagename", "DevelopActivity");
        assertEquals("page", page.getString("event_type"));
        assertTrue(Long.parseLong(page.getString("end_millis")) >= Long.parseLong(page.getString("start_millis")));
    }

    @Test
    public void eventIsStoredEncryptedKeptWhileUploadFailsThenUploadedAndDeleted() throws Exception {
        MallStatistics.reportLoadResult(1500, true);
        await(() -> stored(MessageUploader.UPLOAD_TYPE.INTERACTIVE) != null);
        // No server answers: the upload fails and the row stays, encrypted.
        new MessageUploader().upload();
        String row = stored(MessageUploader.UPLOAD_TYPE.INTERACTIVE).second.get(0);
        assertFalse(row.contains("yz_sdk_init"));
        assertEquals("yz_sdk_init", new JSONObject(EncryptUtils.decrypt("password", row)).getJSONObject("extends").getString("event_id"));

        backend = BackendServer.start(port);
        new MessageUploader().upload();
        JSONObject event = uploaded("event_id", "yz_sdk_init");
        assertNotNull(event);
        assertEquals("1.50", event.getJSONObject("extends").getString("init_time"));
        assertNull(stored(MessageUploader.UPLOAD_TYPE.INTERACTIVE));
    }
}
