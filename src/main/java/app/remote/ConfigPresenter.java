/*
 * Sends app-config, operator-info and upgrade-check requests through the shared RetrofitClient.
 * Each call starts from a fresh buildParams map inherited from CommonParams and adds its own
 * fields. It then passes the AppApi observable and the callback to client.request, which handles
 * connectivity, threading and error mapping.
 */
package app.remote;

import android.content.Context;

import com.dalrotor.datasource.net.bean.ResBean;
import com.dalrotor.ui.home.bean.Config;
import com.dalrotor.ui.home.bean.UpgradeInfo;
import com.dalrotor.ui.user.bean.SetOperatorInfo;

import app.net.RetrofitClient;
import app.net.callback.SimpleResultCallback;
import app.net.api.AppApi;
import app.ui.common.CommonParams;
import app.util.DeviceUtils;

import java.util.Map;

public class ConfigPresenter extends CommonParams {
    public RetrofitClient client;
    public AppApi service;

    /**
     * super(context) must run first, because the client lookup reads the inherited context field.
     */
    public ConfigPresenter(Context context) {
        super(context);
        client = RetrofitClient.getInstance(this.context);
        service = client.createService(AppApi.class);
    }

    public void loadConfig(SimpleResultCallback<ResBean<Config>> callback) {
        Map<String, Object> params = buildParams();
        client.request(service.getAppConfig(params), callback);
    }

    public void loadOperatorInfo(SimpleResultCallback<ResBean<SetOperatorInfo>> callback) {
        Map<String, Object> params = buildParams();
        client.request(service.getOperatorInfo(params), callback);
    }

    public void checkUpgrade(String userId, SimpleResultCallback<ResBean<UpgradeInfo>> callback) {
        Map<String, Object> params = buildParams();
        params.put("osCode", "2");
        params.put("bundleId", "com.ixleria.zhenxuan");
        params.put("userId", userId);
        params.put("deviceId", DeviceUtils.getDeviceId());
        // The map holds Object values, so versionCode goes as an Integer while osCode stays a
        // String.
        params.put("versionCode", 10400);
        client.request(service.getUpgradeInfo(params), callback);
    }
}
