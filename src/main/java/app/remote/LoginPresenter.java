/*
 * Sends account requests through the shared RetrofitClient using AccountApi: SMS code, SMS or cert
 * login, user info, third-party binding and account cancellation. Each method builds a fresh
 * parameter map from CommonParams, adds its own fields, and hands the observable and callback to
 * client.request. Only the SMS-code request is signed, using signKey.
 */
package app.remote;

import android.content.Context;

import com.dalrotor.datasource.net.bean.ResBean;
import com.dalrotor.ui.user.bean.LoginInfo;
import com.dalrotor.ui.user.bean.User;

import app.net.RetrofitClient;
import app.net.callback.SimpleResultCallback;
import app.net.api.AccountApi;
import app.ui.common.CommonParams;
import app.util.SignUtil;

import java.util.Map;

public class LoginPresenter extends CommonParams {
    public RetrofitClient client;
    public AccountApi service;
    /**
     * Appended after the mobile number and timestamp to form the input to SignUtil.sign.
     */
    public String signKey = "YOUR_SIGN_KEY";

    public LoginPresenter(Context context) {
        super(context);
        client = RetrofitClient.getInstance(this.context);
        service = client.createService(AccountApi.class);
    }

    public void cancelAccount(String cert, SimpleResultCallback<ResBean> callback) {
        Map<String, Object> params = buildParams();
        params.put("cert", cert);
        client.request(service.cancelAccount(params), callback);
    }

    /**
     * Binds the user's mobile to the named third party (e.g. "youzan").
     */
    public void bindThirdParty(String cert, String thirdParty, SimpleResultCallback<ResBean> callback) {
        Map<String, Object> params = buildParams();
        params.put("cert", cert);
        params.put("thirdParty", thirdParty);
        client.request(service.bindMobile(params), callback);
    }

    public void getUserInfo(String cert, SimpleResultCallback<ResBean<User>> callback) {
        Map<String, Object> params = buildParams();
        params.put("cert", cert);
        client.request(service.getUserInfo(params), callback);
    }

    public void requestSmsCode(String mobile, String imgCode, String imgSign, SimpleResultCallback<ResBean> callback) {
        Map<String, Object> params = buildParams();
        params.put("mobile", mobile);
        params.put("imgCode", imgCode);
        params.put("imgSign", imgSign);
        // One timestamp string is both sent and signed, so the two always match.
        String timestamp = String.valueOf(System.currentTimeMillis());
        params.put("timestamp", timestamp);
        // The signed input joins mobile, timestamp and signKey with no separators: mobile 123 at
        // time 456 gives 123456 followed by the key.
        String signStr = SignUtil.sign(mobile + timestamp + signKey);
        params.put("sign", signStr);

        client.request(service.sendSmsCode(params), callback);
    }

    /**
     * Unlike requestSmsCode, this adds no timestamp or signature.
     */
    public void loginWithSms(String mobile, String smsCode, SimpleResultCallback<ResBean<LoginInfo>> callback) {
        Map<String, Object> params = buildParams();
        params.put("mobile", mobile);
        params.put("smsCode", smsCode);
        client.request(service.loginByMobile(params), callback);
    }

    /**
     * Logs in with an existing cert instead of an SMS code, through authLoginByMobile.
     */
    public void loginWithCert(String cert, SimpleResultCallback<ResBean<LoginInfo>> callback) {
        Map<String, Object> params = buildParams();
        params.put("cert", cert);
        client.request(service.authLoginByMobile(params), callback);
    }

    public void bindThirdAccount(String cert, String thirdParty, String thirdOpenId, boolean authorize, SimpleResultCallback<ResBean> callback) {
        Map<String, Object> params = buildParams();
        params.put("cert", cert);
        params.put("thirdParty", thirdParty);
        params.put("thirdOpenId", thirdOpenId);
        // authorize is stored as a Boolean, unlike the String fields.
        params.put("authorize", authorize);
        client.request(service.bindThirdAuthorize(params), callback);
    }
}
