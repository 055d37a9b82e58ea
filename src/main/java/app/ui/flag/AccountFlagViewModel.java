/*
 * Holds one agree flag as LiveData that the screen sets through setAgreed. It starts with no
 * value, so observers receive nothing until the first call.
 */
package app.ui.flag;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.dalrotor.base.BaseVM;

public class AccountFlagViewModel extends BaseVM {
    public String tag = "AboutUsVM";
    public MutableLiveData<Boolean> agreeChecked = new MutableLiveData<>();

    public AccountFlagViewModel(@NonNull Application application) {
        super(application);
    }

    public void setAgreed(boolean agree) {
        agreeChecked.setValue(agree);
    }
}
