/*
 * Receives tracking events from the event bus and stores each one encrypted in the database, then
 * asks the uploader to send. There is one instance, made by double-checked locking, and the first
 * call's state and uploader are kept. saveEvent builds the event's properties and URL-encodes any
 * extends value containing an ampersand. It then serializes and encrypts the JSON, saves it under
 * the event type and triggers an upload. Any failure is logged and the event is dropped.
 */
package app.statistics;

import android.text.TextUtils;

import app.statistics.encrypt.EncryptUtils;

import com.solletix.statistics.DBAdapter;
import com.solletix.statistics.MessageUploader;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.net.URLEncoder;
import java.util.Iterator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@NBSInstrumented
public class EventSubscriber {

    public static volatile EventSubscriber instance = null;
    public static String TAG = "AT.DataSubscriber";

    public MessageUploader uploader;
    public AppState appState;

    public EventSubscriber(AppState state, MessageUploader uploader) {
        this.appState = state;
        this.uploader = uploader;
    }

    public static EventSubscriber getInstance(AppState state, MessageUploader uploader) {
        if (instance == null) {
            synchronized (EventSubscriber.class) {
                if (instance == null) {
                    instance = new EventSubscriber(state, uploader);
                }
            }
        }
        return instance;
    }

    public final void saveEvent(TrackingEvent event) {
        try {
            DBAdapter dbAdapter = DBAdapter.getInstance();
            // The database is initialised lazily with the app context the first time no instance
            // exists.
            if (dbAdapter == null) {
                DBAdapter.init(appState.getContext());
                dbAdapter = DBAdapter.getInstance();
            }

            JSONObject evt = event.buildEventProperties();
            // A null property object means the event is neither stored nor uploaded.
            if (evt == null) {

                return;
            }
            // 编码
            try{
                // When "extends" is missing, getJSONObject throws and the inner catch logs it, so
                // the event is still saved without encoding.
                JSONObject extendsInfo = evt.getJSONObject("extends");
                if (extendsInfo!=null){
                    Iterator<String> it = extendsInfo.keys();
                    while (it.hasNext()) {
                        String paramName = it.next();
                        String paramValue = extendsInfo.get(paramName).toString();
                        // Only values containing "&" are encoded; for example, "a=1&b=2" becomes
                        // "a%3D1%26b%3D2". Non-string values that match are put back as strings.
                        if (!TextUtils.isEmpty(paramValue)&&paramValue.contains("&")) {
                            paramValue = URLEncoder.encode(paramValue, "utf-8");
                            extendsInfo.put(paramName,paramValue);
                        }
                    }
                }
            }catch (Throwable e){
                Logger.error(TAG,e.toString());
            }

            dbAdapter.save(event.getEventType(), EncryptUtils.encrypt("password",!(evt instanceof JSONObject)? evt.toString(): NBSJSONObjectInstrumentation.toString(evt)));
            uploader.upload();

        } catch (Throwable e) {
            Logger.error(TAG,e.toString());
        }
    }

    /**
     * BACKGROUND mode delivers the event off the main thread, so the database write and upload
     * call do not block the UI.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onATEvent(TrackingEvent event) {
        saveEvent(event);
    }
}
