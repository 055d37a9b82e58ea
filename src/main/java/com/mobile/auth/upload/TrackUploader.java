/*
 * Uploads batches of tracking data given as JSON array text, with a handling log entries and b
 * handling monitor entries along the same path. Each method parses the array into a DTO list on a
 * PnsUploadRequest and serializes the request. It posts the request through
 * TopRequestUtils.uploadUserTrackInfo, parses the reply as UploadRB and passes that reply to the
 * recorder from com.mobile.auth.p.a_2 when one exists. Finally it logs the request with a success
 * or failure marker. When g_2.b() is false nothing is sent and true is returned, and failures end
 * as false instead of propagating.
 */
package com.mobile.auth.upload;

import android.content.Context;

import com.mobile.auth.gatewayauth.ExceptionProcessor;
import com.mobile.auth.gatewayauth.model.pns_vendor_query.UploadRB;
import com.mobile.auth.gatewayauth.network.TopRequestUtils;
import com.mobile.auth.gatewayauth.sdktools.upload.pns.model.PnsUploadRequest;
import com.mobile.auth.gatewayauth.sdktools.upload.pns.model.UploadLogDTO;
import com.mobile.auth.gatewayauth.sdktools.upload.pns.model.UploadMonitorDTO;
import com.mobile.auth.gatewayauth.utils.g_2;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.nirvana.tools.jsoner.JSONUtils;
import com.nirvana.tools.jsoner.JsonType;

import org.json.JSONObject;

@NBSInstrumented
public class TrackUploader implements com.mobile.auth.gatewayauth.a_2 {
    public TrackUploader() {
    }
 
    @Override
    public boolean a(String json) {
        try {
            // A false g_2.b() counts as handled: the caller sees true although no request is made.
            if (!g_2.b()) {
                return true;
            } else {
                PnsUploadRequest request = new PnsUploadRequest();
                try {
                    // The empty anonymous JsonType subclass carries the element type UploadLogDTO
                    // so the parser knows what to build.
                    request.setUploadLogDTOList(JSONUtils.parseJsonArray2JsonerList(json, new JsonType<UploadLogDTO>() {
                    }));
                    g_2.a("upload log request = " + request.toString());
                    JSONObject jsonObject = request.toJson();
                    String requestBody;
                    UploadRB result;
                    if (jsonObject instanceof JSONObject){
                        requestBody = NBSJSONObjectInstrumentation.toString(jsonObject);
                    }else {
                        requestBody = jsonObject.toString();
                    }
                    // Both the upload call and the reply parsing sit inside the inner try, so a
                    // network or parse exception lands in the catch below and gives false.
                    result = UploadRB.fromJson(TopRequestUtils.uploadUserTrackInfo(requestBody));
                    // The recorder is fetched with a null Context and may be null, so it is only
                    // used when present.
                    com.mobile.auth.p.a_2 recorder = com.mobile.auth.p.a_2.a((Context)null);
                    if (recorder != null) {
                        recorder.a(result);
                    }
 
                    // Success needs every level of the reply to be non-null and a result code
                    // exactly equal to OK. A missing level, for example a null response object, or
                    // any other code takes the failure branch.
                    if (result != null && result.getAlibaba_aliqin_psc_info_upload_response() != null && result.getAlibaba_aliqin_psc_info_upload_response().getResult() != null && "OK".equals(result.getAlibaba_aliqin_psc_info_upload_response().getResult().getCode())) {
                        // The marker is added after the request body was built, so it appears only
                        // in the logged text, not in what was uploaded.
                        jsonObject.put("uploadResult2_0", "success");
                        g_2.a(NBSJSONObjectInstrumentation.toString(jsonObject));
                        return true;
                    } else {
                        jsonObject.put("uploadResult2_0", "failed");
                        g_2.a(NBSJSONObjectInstrumentation.toString(jsonObject));
                        return false;
                    }
                } catch (Exception e) {
                    // Parse, upload and JSON put errors are logged through g_2.a and reported as
                    // failure.
                    g_2.a(e);
                    return false;
                }
            }
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable throwable) {
                ExceptionProcessor.processException(throwable);
            }
 
            return false;
        }
    }
 
    @Override
    public boolean b(String json) {
        try {
            if (!g_2.b()) {
                return true;
            } else {
                PnsUploadRequest request = new PnsUploadRequest();
 
                try {
                    request.setUploadMonitorDTOList(JSONUtils.parseJsonArray2JsonerList(json, new JsonType<UploadMonitorDTO>() {
                    }));
                    g_2.a("upload monitor request = " + request.toString());
                    JSONObject jsonObject = request.toJson();
                    String requestBody;
                    if (jsonObject instanceof JSONObject){
                        requestBody = NBSJSONObjectInstrumentation.toString(jsonObject);
                    }else {
                        requestBody = jsonObject.toString();
                    }
                    UploadRB result = UploadRB.fromJson(TopRequestUtils.uploadUserTrackInfo(requestBody));
                    com.mobile.auth.p.a_2 recorder = com.mobile.auth.p.a_2.a((Context)null);
                    if (recorder != null) {
                        recorder.a(result);
                    }
 
                    if (result != null && result.getAlibaba_aliqin_psc_info_upload_response() != null && result.getAlibaba_aliqin_psc_info_upload_response().getResult() != null && "OK".equals(result.getAlibaba_aliqin_psc_info_upload_response().getResult().getCode())) {
                        // As in a, the marker only reaches the log, since the body was already
                        // sent.
                        jsonObject.put("uploadResult2_0", "success");
                        g_2.a(NBSJSONObjectInstrumentation.toString(jsonObject));
                        return true;
                    } else {
                        jsonObject.put("uploadResult2_0", "failed");
                        g_2.a(NBSJSONObjectInstrumentation.toString(jsonObject));
                        return false;
                    }
                } catch (Exception e) {
                    g_2.a(e);
                    return false;
                }
            }
        } catch (Throwable e) {
            // Throwables escaping the inner catch are reported through ExceptionProcessor, with
            // one more attempt if reporting fails, and end as false.
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable throwable) {
                ExceptionProcessor.processException(throwable);
            }
 
            return false;
        }
    }
}
