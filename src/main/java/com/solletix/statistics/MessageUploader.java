/*
 * Sends stored analytics events to the configured upload URL, one event type at a time. uploadAll
 * walks the types in a fixed order. For each type, uploadType reads a batch from the shared
 * DBAdapter, formats each entry and posts the batch gzipped. Only after an HTTP 200 does it delete
 * the batch's rows up to the last id read. A failed post is retried up to three times; if all
 * attempts fail, the rows stay for a later call.
 */
package com.solletix.statistics;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import app.statistics.AppServices;
import app.statistics.AppState;
import app.statistics.GzipCompressor;
import app.statistics.HttpRequest;
import app.statistics.Logger;
import app.statistics.ParamFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

@NBSInstrumented
public class MessageUploader {

    public final AppState getAppState() {
        return AppServices.getAppState();
    }

    /**
     * Creates the shared adapter from the app state's context on first use, when init has not yet
     * run.
     */
    public final DBAdapter getDbAdapter() {
        DBAdapter dbAdapter = DBAdapter.getInstance();
        if(dbAdapter==null){
            DBAdapter.init(getAppState().getContext());
            dbAdapter= DBAdapter.getInstance();
        }


        return dbAdapter;
    }

    /**
     * Each constant's toString returns the code that is written to, and matched in, the eventType
     * column.
     */
    public enum UPLOAD_TYPE {

        CUSTOM("cstm"),
        PV("page"),
        INTERACTIVE("interactive"),
        ACTIVATE("client");

        private String type;

        UPLOAD_TYPE(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return this.type;
        }
    }

    public void upload() {
        uploadAll();
    }

    public final void uploadAll() {
        // Types are handled one after another; an error in one is caught inside uploadType, so the
        // next type still runs.
        UPLOAD_TYPE[] types = {UPLOAD_TYPE.PV, UPLOAD_TYPE.CUSTOM, UPLOAD_TYPE.INTERACTIVE, UPLOAD_TYPE.ACTIVATE};
        uploadTypes(types);
    }

    /**
     * An entry that is not valid JSON is skipped; the entries before and after it are still sent.
     */
    public final boolean post(List<String> logs, UPLOAD_TYPE uploadType) throws Exception {
        JSONArray array = new JSONArray();
        for (String log : logs) {
            try {
                JSONObject obj = new JSONObject(log);
                array.put(obj);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("AT.MessageUploader",e.toString());
            }
        }

        // If every entry failed to parse, nothing is sent and false is returned, so the stored
        // rows are kept.
        if (array.length() == 0) {
            return false;
        }
        Map<String, String> params = new HashMap<String, String>();

        params.put("content", NBSJSONArrayInstrumentation.toString(array));
        StringBuffer stringBuffer = new StringBuffer();
        Set<Map.Entry<String, String>> entries = params.entrySet();
        // params holds only "content", so the loop builds content=<json array>& and the next line
        // cuts the trailing ampersand; two events give content=[{...},{...}].
        for (Map.Entry<String, String> entry : entries) {
            stringBuffer.append(entry.getKey());
            stringBuffer.append("=");
            stringBuffer.append(params.get(entry.getKey()));
            stringBuffer.append("&");
        }
        stringBuffer = stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        Logger.debug("AT.MessageUploader", stringBuffer.toString());
        // Escaped slashes ("\/") are written plain before gzip; other JSON escapes stay.
        byte[] binaryData = GzipCompressor.compress(stringBuffer.toString().replace("\\/", "/"));
        // A null from the compressor counts as a failed post.
        if (binaryData == null) {
            return false;
        }

        String url = AppServices.getConfig().getUploadUrl();
        if (TextUtils.isEmpty(url)) {
            // Thrown when no upload URL is configured; uploadType catches it, so no further
            // attempt is made.
            throw new Exception("请在初始化配置中设置Url");
        }
        HttpRequest.Builder builder = new HttpRequest.Builder();
        Pair<Integer, byte[]> ret = builder.setUrl(url)
                .setMethod("POST")
                .setBody(binaryData)
                .build()
                .execute();
        Log.i("AT.MessageUploader", "ret.first=" + ret.first + "__" + new String(ret.second));
        // Only status 200 counts as success; any other status lets uploadType try again.
        return ret.first == 200;
    }

    public final void uploadType(UPLOAD_TYPE uploadType) {
        DBAdapter dbAdapter = getDbAdapter();
        try {
            Pair<String, List<String>> data = dbAdapter.queryByType(uploadType);
            if (data == null) {
                return;
            }
            Log.i("Log:Upload", data.toString());
            // Makes up to three attempts with the same batch, rebuilding the formatted list each
            // time. The first success deletes this type's rows up to data.first and stops the
            // loop.
            for (int i = 0; i < 3; i++) {

                List<String> list = new ArrayList<>();

                for (String item : data.second) {
                    list.add(ParamFormatter.format("password", item));
                }

                if (post(list, uploadType)) {
                    dbAdapter.deleteByType(uploadType, data.first);
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("AT.MessageUploader", e.toString());
        }
    }

    public final void uploadTypes(UPLOAD_TYPE[] uploadTypes) {
        for (UPLOAD_TYPE type : uploadTypes) {
            uploadType(type);
        }
    }
}
