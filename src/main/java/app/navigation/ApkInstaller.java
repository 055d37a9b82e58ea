package app.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dalrotor.R;
import com.dalrotor.datasource.net.bean.ResBean;
import com.dalrotor.ui.home.bean.UpgradeInfo;

import app.net.callback.SimpleResultCallback;
import app.remote.ConfigPresenter;
import app.ui.dialog.UpgradeDialog;
import app.user.UserSession;
import app.util.ToastUtils;

/**
 * App upgrades: the check asked for from the settings page, and the hand-over of the package URL
 * to the system, which downloads and installs it.
 */
public class ApkInstaller {

    /**
     * Asks the server for an upgrade; an offer above this version shows the upgrade dialog,
     * otherwise the user is told the app is up to date.
     */
    public static void checkUpdate(Context context) {
        new ConfigPresenter(context).checkUpgrade(UserSession.getUserId(), new SimpleResultCallback<ResBean<UpgradeInfo>>() {
            @Override
            public void onData(ResBean<UpgradeInfo> data) {
                UpgradeInfo info = data == null ? null : data.getData();
                if (info != null && info.getUpgradeType() > UpgradeInfo.NO_UPGRADE && 10400 < info.getVersionCode()) {
                    new UpgradeDialog(context).setUpgradeInfo(info).show();
                } else {
                    ToastUtils.showShort(R.string.upgrade_latest);
                }
            }
        });
    }

    public static void install(Context context, String downloadUrl) {
        if (downloadUrl == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
        ActivityLauncher.start(context, intent);
    }
}
