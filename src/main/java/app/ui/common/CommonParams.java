package app.ui.common;

import android.content.Context;

import com.dalrotor.base.ParamMap;

import app.util.DeviceUtils;

import java.util.Map;

/**
 * Base of the presenters: keeps the context and builds the parameters every request carries.
 */
public class CommonParams {
    public Context context;

    public CommonParams(Context context) {
        this.context = context;
    }

    /**
     * A fresh map per call, so callers may add to it. Null values are stored as "".
     */
    public Map<String, Object> buildParams() {
        Map<String, Object> params = new ParamMap();
        params.put("osCode", "2");
        params.put("deviceId", DeviceUtils.getDeviceId());
        return params;
    }
}
