/*
 * Holds the state of an SMS login screen, where two text watchers track the phone and code fields
 * and a captcha image is reloaded under a new signature. PhoneWatcher and CodeWatcher each set
 * their own validity flag and then set submitEnabled from the other watcher's flag, so submit
 * turns on only after both fields pass. sendSmsCode sends the phone, the typed captcha and the
 * current imgSign through LoginPresenter. On success it opens the verify-code page with those same
 * values, so imgSign has to match the captcha image the user is looking at.
 */
package app.login.sms;

import android.app.Application;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.dalrotor.R;
import com.dalrotor.datasource.net.bean.ResBean;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.config.AppConfig;
import app.constants.EventKeys;
import app.navigation.PageNavigator;
import app.net.callback.SimpleResultCallback;
import app.net.error.ApiError;
import app.remote.LoginPresenter;
import com.dalrotor.base.BaseVM;
import app.util.DeviceUtils;
import app.util.ResourceUtils;
import app.validate.PhoneValidator;

public class SmsLoginViewModel extends BaseVM {

    /**
     * 手机号与验证码是否均有效
     */
    public MutableLiveData<Boolean> submitEnabled = new MutableLiveData<>(false);
    /**
     * 内容清除按钮显示/隐藏
     */
    public MutableLiveData<Integer> clearVisibility = new MutableLiveData<>(View.INVISIBLE);
    /**
     * Message for the view to show; it is set for an empty or invalid phone and for a failed SMS
     * request.
     */
    public MutableLiveData<String> errorMessage = new MutableLiveData<>("");
    public MutableLiveData<String> imageCodeInput = new MutableLiveData<>("");
    public MutableLiveData<Integer> imageCodeVisibility = new MutableLiveData<>(View.GONE);
    public MutableLiveData<String> imageUrl = new MutableLiveData<>("");
    /**
     * Signature of the captcha image now shown; it is part of imageUrl and is also sent with the
     * SMS request and passed on to the verify page, so the three must stay in step.
     */
    public String imgSign = "";
    public LoginPresenter repository;
    public PhoneWatcher phoneWatcher = new PhoneWatcher();
    public CodeWatcher codeWatcher = new CodeWatcher();
    public MutableLiveData<Integer> loadingVisible = new MutableLiveData<>(View.GONE);
    public String countryCode = "86";
    /**
     * A phone is checked only when its trimmed length equals this value exactly; any other length
     * clears phoneValid.
     */
    public int phoneLength = 11;
    /**
     * A code counts as valid at this length or longer.
     */
    public int codeLength = 4;
    /**
     * Validity flags shared by the two watchers: each watcher writes its own flag and reads the
     * other's.
     */
    public boolean phoneValid = false;
    public boolean codeValid = false;

    public SmsLoginViewModel(@NonNull Application application) {
        super(application);
        repository = new LoginPresenter(application);
        // Builds the first captcha URL, so an image is ready as soon as the view binds.
        refreshImageCode();
    }

    public void postBrowserBack() {
        LiveEventBus.get(EventKeys.BROWSER_BACK_KEY, Boolean.class).post(Boolean.TRUE);
    }

    public void refreshImageCode() {
        // The typed captcha belonged to the previous image, so it is cleared.
        imageCodeInput.setValue("");
        // Device id plus the current time in milliseconds gives a new signature, and so a
        // different URL, on each refresh.
        imgSign = DeviceUtils.getDeviceId() + "_" + System.currentTimeMillis();
        String query = "?imgSign=" + imgSign;
        imageUrl.setValue(AppConfig.getCaptchaImageUrl() + query);
    }

    public void setImageCodeVisible(boolean visible) {
        imageCodeVisibility.setValue(visible ? View.VISIBLE : View.GONE);
    }

    public void sendSmsCode(String phone, String imgCode) {
        // An empty phone stops here with an error and no request; the captcha text is not checked.
        if (ResourceUtils.isEmpty(phone)) {
            errorMessage.setValue(ResourceUtils.getString(R.string.error_empty_phone));
            return;
        }

        // Both callbacks hide the loading indicator again.
        loadingVisible.setValue(View.VISIBLE);
        repository.requestSmsCode(phone, imgCode, imgSign, new SimpleResultCallback<ResBean>() {
            @Override
            public void onData(ResBean data) {
                loadingVisible.setValue(View.GONE);
                // Passes on the same phone, captcha text and signature, so the verify page can
                // repeat this request when it resends.
                PageNavigator.openVerifyCode(getApplication(), countryCode, phone, imgCode, imgSign);
            }

            @Override
            public void onError(ApiError error) {
                loadingVisible.setValue(View.GONE);
                errorMessage.setValue(error.getMessage());
            }
        });
    }

    public class PhoneWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // A null Editable is ignored.
            if (s == null || submitEnabled == null) {
                return;
            }
            String phone = s.toString().trim();
            // Visibility is judged after trimming, so text made only of spaces keeps the clear
            // button hidden.
            clearVisibility.setValue(phone.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            // Only an exact-length number is validated: with phoneLength 11, entries of 10 or 12
            // digits go to the else branch and show no error.
            if (phone.length() == phoneLength) {
                phoneValid = PhoneValidator.isValid(countryCode, phone);
                if (phoneValid) {
                    // Turns submit on only if the code watcher has already marked the code valid.
                    submitEnabled.setValue(codeValid);
                } else {
                    submitEnabled.setValue(false);
                    errorMessage.setValue(ResourceUtils.getString(R.string.error_invalid_phone));
                }
            } else {
                phoneValid = false;
                submitEnabled.setValue(false);
            }
        }
    }

    public class CodeWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s == null || submitEnabled == null) {
                return;
            }
            String code = s.toString().trim();
            // With codeLength 4, a trimmed "1234" or "12345" is valid and "123" is not.
            codeValid = (code.length() >= codeLength);
            if (codeValid) {
                // Mirrors the phone watcher: submit turns on only if the phone is already valid.
                submitEnabled.setValue(phoneValid);
            } else {
                submitEnabled.setValue(false);
            }
        }
    }
}
