/*
 * Collects records into a single JSON array and hands its text to sendJson, which subclasses
 * implement to do the send. Each record's content string is parsed as a JSON object. Blank content
 * is skipped, and unparsable content is logged and dropped, so one bad record does not stop the
 * batch.
 */
package com.mobile.auth.upload;

import android.text.TextUtils;

import com.mobile.auth.gatewayauth.ExceptionProcessor;
import com.mobile.auth.gatewayauth.a_2;
import com.mobile.auth.gatewayauth.utils.g_2;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.nirvana.tools.logger.model.ACMRecord;
import com.nirvana.tools.logger.upload.ACMUpload;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@NBSInstrumented
public abstract class RecordUploader<T extends ACMRecord> implements ACMUpload<T> {

    public a_2 callback;

    public void setCallback(a_2 callback) {
        try {
            this.callback = callback;
        } catch (Throwable e) {
            try {
                // If reporting itself throws, that second throwable is reported once more.
                ExceptionProcessor.processException(e);
            } catch (Throwable throwable) {
                ExceptionProcessor.processException(throwable);
            }
        }
    }

    public abstract boolean sendJson(String json);

    @Override
    public boolean upload(List<T> records) {
        try {
            JSONArray jsonArray = new JSONArray();
            // For contents {"a":1}, an empty string and x, the array ends up holding only the
            // first object.
            for (T record : records) {
                String content = record.getContent();
                if (!TextUtils.isEmpty(content)) {
                    try {
                        jsonArray.put(new JSONObject(content));
                    } catch (Exception e) {
                        g_2.a(e);
                    }
                }
            }
            // An empty or fully skipped list still sends "[]"; the result is whatever sendJson
            // reports.
            return this.sendJson(NBSJSONArrayInstrumentation.toString(jsonArray));
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable throwable) {
                ExceptionProcessor.processException(throwable);
            }
        }
        return false;
    }
}
