/*
 * Drives the about-us screen by counting taps on the version label and exposing whether the
 * account-deletion entry shows. Six taps within three seconds of the first tap open the developer
 * page. Visibility follows the observed user's login state. A main-looper handler holds the
 * pending count reset, and onCleared removes it.
 */
package app.ui.aboutus;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.navigation.PageNavigator;
import com.dalrotor.base.BaseVM;
import app.user.UserSession;
import app.util.LogUtils;

public class AboutUsViewModel extends BaseVM {
    public String tag = "AboutUsVM";
    /**
     * Created lazily on the first tap and bound to the main looper, so the reset runs on the UI
     * thread.
     */
    public Handler handler;
    public int clickCount = 0;
    public MutableLiveData<String> versionText = new MutableLiveData<>();
    /**
     * The constructor replaces this with the mapped user stream, so the GONE default is only the
     * initial field value.
     */
    public LiveData<Integer> accountDestroyVisibility = new MutableLiveData<>(View.GONE);

    public AboutUsViewModel(@NonNull Application application) {
        super(application);
        loadLoginState();
    }


    private void resetClickCount() {
        clickCount = 0;
        LogUtils.print(tag, "click time handler run");
    }


    public void onVersionClick() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        //第一次点击，启动定时器
        if (clickCount == 0) {
            // The window opens only on the first tap. For example, six taps between 0s and 2.5s
            // open the page. A tap at 3.1s, after the reset at 3s, starts again at one with a new
            // timer.
            handler.postDelayed(this::resetClickCount, 3000);
        }
        clickCount++;
        if (clickCount >= 6) {
            //打开测试界面
            PageNavigator.openDevelop(getApplication());
            clickCount = 0;
            // Drops the pending reset, since the count was already zeroed here.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void loadLoginState() {
        // VISIBLE only when a user exists and reports logged in; a null user gives GONE.
        this.accountDestroyVisibility = Transformations.map(UserSession.observeUser(), user ->
                (user != null && user.isLogin()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }
}
