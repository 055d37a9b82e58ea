/*
 * Runs the SMS verification-code login screen. loadArguments reads the phone number and image-code
 * values from the Intent and starts a resend countdown. submitVerifyCode asks LoginRepository to
 * send a code, and onCodeInputComplete logs in as soon as the input widget reports a full code.
 * Results reach the view only through LiveData: the fields here plus toastMessage, loadingVisible,
 * submitEnabled and showImgCode from BaseLoginVM. The countdown lives in the CountDownManager
 * singleton, which startCountDown restarts and onCleared cancels. loadArguments should run first,
 * because every request reads phone.
 */
package com.dalrotor.ui.user.login.verifycode;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.dalrotor.datasource.net.bean.ResBean;
import com.dalrotor.ui.user.bean.LoginInfo;
import com.dalrotor.ui.user.login.BaseLoginVM;
import com.dalrotor.widget.VerificationCodeInput;

import app.core.net.http.callback.HttpCallback;
import app.core.net.http.error.ApiError;
import app.core.ui.login.verify.timer.CountDownManager;
import app.core.user.repository.LoginRepository;
import app.core.util.LogUtil;
import app.core.util.StringUtil;

public class VerifyCodeVM extends BaseLoginVM implements VerificationCodeInput.OnCodeInputListener {
    public String tag = "VerifyCodeVM";

    /**
     * Filled by loadArguments; imgCode and imgSign are sent unchanged with each requestVerifyCode
     * call.
     */
    public String phone;
    public String imgCode;
    public String imgSign;

    /**
     * Last complete code from the input widget, read by loginWithCode.
     */
    public String verifyCode;

    public MutableLiveData<String> tip = new MutableLiveData<>("");
    public MutableLiveData<String> countDownText = new MutableLiveData<>("");
    /**
     * Stays false while a countdown runs and while a code request is in flight; only onFinish or a
     * failed request sets it true.
     */
    public MutableLiveData<Boolean> canResend = new MutableLiveData<>(false);
    // 登录失败信息
    public MutableLiveData<String> loginFailMessage = new MutableLiveData<>();

    public LoginRepository loginRepository; // 网络请求类

    public VerifyCodeVM(@NonNull Application application) {
        super(application);

        loginRepository = new LoginRepository(application);
    }

    @Override
    public void onCodeInputComplete(String code) {
        // Login starts right away, so a full code never waits for a submit press.
        verifyCode = code;
        loginWithCode();
    }

    @Override
    public void onCleared() {
        super.onCleared();
        LogUtil.info(tag, "VerifyViewModel cleared");

        // 取消倒计时
        CountDownManager.getInstance().cancel();
    }

    // 发送短信验证码给用户
    public void submitVerifyCode() {
        // Without a phone number no request is made; the user only sees a toast.
        if (StringUtil.isEmpty(phone)) {
            toastMessage.setValue(StringUtil.getString(2131689555));
        } else {
            loadingVisible.setValue(View.VISIBLE);
            // Resend and submit are both disabled during the request. onError restores both.
            // onSuccess restores only submit, because the new countdown turns resend back on when
            // it ends.
            canResend.setValue(false);
            submitEnabled.setValue(false);

            loginRepository.requestVerifyCode(phone, imgCode, imgSign, new HttpCallback<ResBean>() {
                @Override
                public void onError(ApiError error) {
                    loadingVisible.setValue(View.GONE);
                    toastMessage.setValue(error.getMessage());
                    canResend.setValue(true);
                    submitEnabled.setValue(true);
                    // Code 7003 also sets showImgCode to true, so the view shows the image-code
                    // input; every other error code only toasts and re-enables the buttons.
                    if (error.getCode() == 7003) {
                        showImgCode.setValue(true);
                    }
                }

                @Override
                public void onSuccess(ResBean bean) {
                    loadingVisible.setValue(View.GONE);
                    // A successful send restarts the countdown, which sets canResend to false
                    // again.
                    startCountDown();
                    submitEnabled.setValue(true);
                }
            });
        }
    }

    // 验证码登录
    public void loginWithCode() {
        // An empty code only shows a toast and sends no request.
        if (StringUtil.isEmpty(verifyCode)) {
            toastMessage.setValue(StringUtil.getString(2131689557));
        } else {
            loadingVisible.setValue(View.VISIBLE);
            submitEnabled.setValue(false);

            loginRepository.loginByVerifyCode(phone, verifyCode, new HttpCallback<ResBean<LoginInfo>>() {
                @Override
                public void onError(ApiError error) {
                    LogUtil.info(tag, "http_login: failed" + error.getMessage());
                    // 6002 时显示可重试的错误
                    if (6002 == error.getCode()) {
                        // In this class only this branch writes loginFailMessage, so its observers
                        // see only 6002 failures.
                        showErrorWithRetry(error.getMessage(), false);
                        loginFailMessage.setValue(error.getMessage());
                    } else {
                        showError(error.getMessage());
                    }
                }

                @Override
                public void onSuccess(ResBean<LoginInfo> bean) {
                    // A success response with null data is handled as a failure, with a fixed
                    // error string.
                    if (bean.getData() != null) {
                        handleLoginSuccess(bean.getData());
                    } else {
                        LogUtil.info(tag, "loginInfo data is null");
                        showError(StringUtil.getString(2131689563));
                    }
                }
            });
        }
    }

    /**
     * 上一页面传递过来的参数处理
     */
    public void loadArguments(Intent intent) {
        // A missing extra leaves the field null; a null phone later makes submitVerifyCode toast
        // instead of sending.
        phone = intent.getStringExtra("key_phone");
        imgCode = intent.getStringExtra("key_img_code");
        imgSign = intent.getStringExtra("key_img_sign");

        // The phone number is formatted into the tip string.
        tip.setValue(StringUtil.getString(2131689670, phone));

        // The countdown starts as soon as the screen's arguments load, so resend is off until it
        // first finishes.
        startCountDown();
    }

    /**
     * 开始倒计时
     */
    public final void startCountDown() {
        // Cleared before the timer starts, so resend stays off until onFinish sets it back to
        // true.
        canResend.setValue(false);
        // Each call restarts the shared timer with 60L and then installs a fresh listener that
        // writes to this view model's LiveData.
        CountDownManager.getInstance().start(60L);
        CountDownManager.getInstance().setListener(new CountDownManager.TickListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, e.g. 59500 ms gives 59 and 999 ms gives 0.
                int second = (int) (millisUntilFinished / 1000L);
                countDownText.setValue(StringUtil.getString(2131689647, second));
            }

            @Override
            public void onFinish() {
                // At the end the text switches to its finished string and resend is allowed again.
                countDownText.setValue(StringUtil.getString(2131689646));
                canResend.setValue(true);
            }
        });
    }
}
