/*
 * Drives the code-entry page that opens after an SMS has been sent. loadArguments reads the phone,
 * captcha text and signature from the intent, fills the hint and starts a 60-second resend
 * countdown through the shared CountdownManager. The ticks update countdownText, the finish
 * enables resend, and onCleared resets the manager. When the code input reports a full code,
 * onComplete stores it and login sends the phone and code to LoginPresenter. toastText,
 * loadingVisibility, sendEnabled and loginFinished are not declared here and come from the parent
 * class.
 */
package app.login.verify;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.dalrotor.R;
import com.dalrotor.datasource.net.bean.ResBean;
import com.dalrotor.ui.user.bean.LoginInfo;
import com.dalrotor.widget.VerificationCodeInput;

import app.net.callback.SimpleResultCallback;
import app.net.error.ApiError;
import app.remote.LoginPresenter;
import app.util.LogUtils;
import app.util.ResourceUtils;

/**
 * 输入验证码
 */
public class VerifyCodeViewModel extends app.ui.verifycode.VerifyCodeViewModel implements VerificationCodeInput.CodeCompleteListener {
    public String logTag = "VerifyCodeVM";

    /*
    含手机号的提示文案
     */
    public MutableLiveData<String> hintText = new MutableLiveData<>("");

    public MutableLiveData<String> countdownText = new MutableLiveData<>("");

    public MutableLiveData<Boolean> resendEnabled = new MutableLiveData<>(false);

    /**
     * Set only when login fails with code 6002, next to the message shown through showMessage.
     */
    public MutableLiveData<String> loginError = new MutableLiveData<>();

    public String phone;
    public String imageCode;
    public String imageSign;
    public LoginPresenter smsRepository;
    /**
     * Last full code from the input; login reads it, so a code must be stored before login is
     * called.
     */
    public String code;

    public VerifyCodeViewModel(@NonNull Application application) {
        super(application);
        smsRepository = new LoginPresenter(application);
    }

    public final void startCountdown() {
        // Resend stays off until the countdown finishes.
        resendEnabled.setValue(false);
        // The timer starts before the listener is set; the manager checks its listener each time a
        // callback fires, so the listener set next receives the ticks.
        CountdownManager.getInstance().startCountdown(60);
        CountdownManager.getInstance().setListener(new CountdownManager.CountdownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down, so 59400 ms shows 59.
                int seconds = (int) (millisUntilFinished / 1000);
                countdownText.setValue(ResourceUtils.getFormattedString(R.string.countdown_text, seconds));
            }

            @Override
            public void onFinish() {
                countdownText.setValue(ResourceUtils.getString(R.string.resend_code_text));
                resendEnabled.setValue(true);
            }
        });
    }

    public void loadArguments(Intent arguments) {
        phone = arguments.getStringExtra("key_phone");
        imageCode = arguments.getStringExtra("key_img_code");
        imageSign = arguments.getStringExtra("key_img_sign");
        // getFormattedString receives one argument here, so it formats the hint and does not
        // return an empty string.
        hintText.setValue(ResourceUtils.getFormattedString(R.string.verify_code_hint2, phone));
        startCountdown();
    }

    @Override
    public void onCleared() {
        super.onCleared();
        LogUtils.print(logTag, "VerifyViewModel cleared");
        // Cancels the timer, drops a listener that writes to this ViewModel's LiveData, and makes
        // the next page get a new manager.
        CountdownManager.getInstance().reset();
    }

    public void resendCode() {
        // An empty phone only shows an error; nothing is sent.
        if (ResourceUtils.isEmpty(phone)) {
            toastText.setValue(ResourceUtils.getString(R.string.error_empty_phone));
            return;
        }

        loadingVisibility.setValue(View.VISIBLE);
        // Both buttons stay off while the request runs. Success turns send back on and leaves
        // resend to the new countdown; failure turns both back on.
        resendEnabled.setValue(false);
        sendEnabled.setValue(false);

        smsRepository.requestSmsCode(phone, imageCode, imageSign, new SimpleResultCallback<ResBean>() {
            @Override
            public void onData(ResBean data) {
                loadingVisibility.setValue(View.GONE);
                startCountdown();
                sendEnabled.setValue(true);
            }

            @Override
            public void onError(ApiError error) {
                loadingVisibility.setValue(View.GONE);
                toastText.setValue(error.getMessage());
                resendEnabled.setValue(true);
                sendEnabled.setValue(true);

                // Error code 7003 also sets loginFinished, in addition to showing the message.
                if (error.getCode() == 7003){
                    loginFinished.setValue(true);
                }
            }
        });
    }

    @Override
    public void onComplete(String code) {
        this.code = code;
        login();
    }

    public void login() {
        // An empty or missing code shows an error, and no request is sent.
        if (ResourceUtils.isEmpty(code)) {
            toastText.setValue(ResourceUtils.getString(R.string.error_empty_code));
            return;
        }

        loadingVisibility.setValue(View.VISIBLE);
        sendEnabled.setValue(false);

        smsRepository.loginWithSms(phone, code, new SimpleResultCallback<ResBean<LoginInfo>>() {
            @Override
            public void onData(ResBean<LoginInfo> data) {
                // A success response without a LoginInfo body is handled as a failure.
                if (data.getData() != null) {
                    login(data.getData());
                } else {
                    LogUtils.print(logTag, "loginInfo data is null");
                    showError(ResourceUtils.getString(R.string.sms_code_login_failed));
                }
            }

            @Override
            public void onError(ApiError error) {
                LogUtils.print(logTag, "http_login: failed" + error.getMessage());
                // Code 6002 shows its message through showMessage with false and also posts it to
                // loginError; any other code goes to showError.
                if (6002 == error.getCode()) {
                    showMessage(error.getMessage(), false);
                    loginError.setValue(error.getMessage());
                } else {
                    showError(error.getMessage());
                }
            }
        });
    }
}
