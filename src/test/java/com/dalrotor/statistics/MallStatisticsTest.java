/*
 * Checks the tracker's path from a recorded event into the local table, where rows are kept
 * encrypted, through an upload to the test backend and the deletion of the rows that were sent.
 * Each test starts the app afresh with a new backend through AppTestSupport and stops it
 * afterwards. Two tests stop the backend so rows stay in the table, inspect them, then restart the
 * backend on the same port and upload by hand.
 */
package com.dalrotor.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import com.dalrotor.AppTestSupport;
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

import java.util.List;

import app.statistics.encrypt.EncryptUtils;
import stub.backend.BackendServer;

/** The app's tracker records, stores encrypted, uploads to the backend stand-in and deletes. */
@RunWith(RobolectricTestRunner.class)
public class MallStatisticsTest {
    /**
     * Replaced when a test restarts the server, so tearDown stops whichever instance is current.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.start();
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(backend);
    }

    /**
     * Gives null both when no adapter exists yet and when nothing of that type is stored; the
     * tests read null as an empty table.
     */
    private static Pair<String, List<String>> stored(MessageUploader.UPLOAD_TYPE type) {
        return DBAdapter.getInstance() == null ? null : DBAdapter.getInstance().queryByType(type);
    }

    /** The first uploaded event whose field (or field of "extends") has the value, or null. */
    private JSONObject uploaded(String field, String value) {
        // Each recorded request body is parsed as a JSON array of events, and bodies that do not
        // parse are skipped instead of failing the search.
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
                // The value may sit on the event itself or inside its extends object; event_id,
                // for example, lives under extends, as the decrypted row in the next test shows.
                if (value.equals(event.optString(field)) || (ext != null && value.equals(ext.optString(field)))) {
                    return event;
                }
            }
        }
        return null;
    }

    @Test
    public void activityShownAndLeftIsUploadedAsPageEvent() throws Exception {
        // Pausing and stopping after setup ends the visit, which yields a page event carrying both
        // a start time and an end time.
        Robolectric.buildActivity(DevelopActivity.class).setup().pause().stop();
        AppTestSupport.await(() -> uploaded("pagename", "DevelopActivity") != null);
        JSONObject page = uploaded("pagename", "DevelopActivity");
        assertEquals("page", page.getString("event_type"));
        // Both times arrive as strings, so they are parsed before checking that the end does not
        // come before the start.
        assertTrue(Long.parseLong(page.getString("end_millis")) >= Long.parseLong(page.getString("start_millis")));
    }

    @Test
    public void eventIsStoredEncryptedKeptWhileUploadFailsThenUploadedAndDeleted() throws Exception {
        // The app's start reports its own Youzan init; that upload goes first.
        AppTestSupport.await(() -> uploaded("event_id", "yz_sdk_init") != null && stored(MessageUploader.UPLOAD_TYPE.INTERACTIVE) == null);
        // The port is kept so the restarted server listens at the same address the app already
        // uses.
        int port = backend.getPort();
        backend.stop();
        // With the server down, the recorded event can only be stored, not delivered.
        MallStatistics.reportSdkInitResult(1500, true);
        AppTestSupport.await(() -> stored(MessageUploader.UPLOAD_TYPE.INTERACTIVE) != null);
        // No server answers: the upload fails and the row stays, encrypted.
        new MessageUploader().upload();
        // The stored row is ciphertext: the event id does not appear in it, and decrypting it with
        // the app's key gives the event's JSON back.
        String row = stored(MessageUploader.UPLOAD_TYPE.INTERACTIVE).second.get(0);
        assertFalse(row.contains("yz_sdk_init"));
        assertEquals("yz_sdk_init", new JSONObject(EncryptUtils.decrypt("password", row)).getJSONObject("extends").getString("event_id"));

        backend = BackendServer.start(port);
        new MessageUploader().upload();
        JSONObject event = uploaded("event_id", "yz_sdk_init");
        assertNotNull(event);
        // The duration of 1500 milliseconds arrives in seconds with two decimals: 1500 / 1000
        // gives 1.50.
        assertEquals("1.50", event.getJSONObject("extends").getString("init_time"));
        // Null after a successful upload shows that sent rows are deleted.
        assertNull(stored(MessageUploader.UPLOAD_TYPE.INTERACTIVE));
    }

    @Test
    public void unreadableRowIsSkippedAndEscapedValuesArriveIntact() throws Exception {
        AppTestSupport.await(() -> uploaded("event_id", "yz_sdk_init") != null && stored(MessageUploader.UPLOAD_TYPE.INTERACTIVE) == null);
        int port = backend.getPort();
        backend.stop();
        // A row that decrypts to text that is not JSON, stored next to a real event.
        DBAdapter.getInstance().save("interactive", EncryptUtils.encrypt("password", "not json"));
        // The page name carries a quote and a backslash, which must be escaped in the JSON and
        // come back unchanged.
        MallStatistics.reportPageDuration("a\"b\\c", 1000);
        // Waits until both rows are stored: the unreadable one and the new event.
        AppTestSupport.await(() -> stored(MessageUploader.UPLOAD_TYPE.INTERACTIVE) != null
                && stored(MessageUploader.UPLOAD_TYPE.INTERACTIVE).second.size() == 2);

        backend = BackendServer.start(port);
        new MessageUploader().upload();
        assertNotNull(uploaded("event_id", "a\"b\\c"));
        // The unreadable row does not block the upload, and afterwards no row of this type
        // remains, including the unreadable one.
        assertNull(stored(MessageUploader.UPLOAD_TYPE.INTERACTIVE));
    }
}
