/*
 * Decides on launch whether to skip the splash. If the protocol was agreed earlier, it opens home
 * and closes. Otherwise it asks the view to show the protocol dialog, whose answer returns through
 * onProtocolResult.
 */
package app.ui.splash;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.dalrotor.MallApplication;

import app.navigation.PageNavigator;
import app.prefs.PrefsStore;
import com.dalrotor.base.BaseVM;
import app.util.LogUtils;

public class SplashViewModel extends BaseVM {
    public String tag = "SplashVM";
    public MutableLiveData<Boolean> protocolDialogVisible = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> closeSplash = new MutableLiveData<>(false);

    public SplashViewModel(@NonNull Application application) {
        super(application);
        // The check runs in the constructor, so the LiveData values are already set when the view
        // first observes them.
        init();
    }

    public void onProtocolResult(boolean agreed) {
        // The answer is stored either way, so a refusal is also remembered; the splash closes in
        // both cases.
        PrefsStore.setProtocolAgreed(agreed);
        if (agreed) {
            PageNavigator.openHome(getApplication());
            //确认协议后执行的，主进程初始化
            MallApplication.getInstance().initForMainProcess();
        }
        closeSplash.setValue(true);
    }

    public final void checkProtocol() {
        boolean agreeProtocol = PrefsStore.isProtocolAgreed();
        LogUtils.print(tag, "agreeProtocol:" + agreeProtocol);
        if (agreeProtocol) {
            PageNavigator.openHome(getApplication());
            closeSplash.setValue(true);
        } else {
            protocolDialogVisible.setValue(true);
        }
    }

    public void init() {
        checkProtocol();
    }
}
