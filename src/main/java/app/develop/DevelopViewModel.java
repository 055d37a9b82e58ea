/*
 * Exposes the push token from AppConfig through infoText and copies it to the clipboard with a
 * short toast. The constructor loads the token once, and loadInfo can be called again to refresh
 * it.
 */
package app.develop;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.config.AppConfig;
import com.dalrotor.base.BaseVM;
import app.util.ToastUtils;

public class DevelopViewModel extends BaseVM {
    public String TAG = "DevelopVM";
    public MutableLiveData<String> infoText;

    public DevelopViewModel(@NonNull Application application) {
        super(application);
        infoText = new MutableLiveData<>();
        loadInfo();
    }
    //复制到剪切板
    public void copyToClipboard() {
        ClipboardManager clipboardManager = (ClipboardManager) getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip holds whatever infoText currently contains, which is null if AppConfig returned
        // no token.
        ClipData data = ClipData.newPlainText("", infoText.getValue());
        clipboardManager.setPrimaryClip(data);
        ToastUtils.showShortText("复制成功");
    }

    public void loadInfo() {
        // setValue is the main-thread LiveData call, so loadInfo has to be invoked on the main
        // thread.
        infoText.setValue(AppConfig.getPushToken());
    }
}
