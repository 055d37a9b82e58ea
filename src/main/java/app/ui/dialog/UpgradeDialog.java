/*
 * Shows an app upgrade prompt filled from an UpgradeInfo, which has to be set with setUpgradeInfo
 * before the dialog is shown because onCreate reads it. Confirm starts the APK install from the
 * download URL, ignore records the version code as skipped in PrefsStore and closes, and cancel
 * just closes. For a forced upgrade cancel and ignore are hidden, and the dialog is made
 * non-cancelable by back press or outside touch.
 */
package app.ui.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.dalrotor.ui.home.bean.UpgradeInfo;
import com.dalrotor.widget.LinkTextView;
import com.yx.push.R;

import app.navigation.ApkInstaller;
import app.prefs.PrefsStore;
import app.util.LogUtils;

/**
 * APP升级对话框类
 */
public class UpgradeDialog extends AppCompatDialog {

    public TextView titleView;
    public LinkTextView contentView;
    public TextView cancelButton;
    public TextView confirmButton;
    public TextView ignoreButton;
    public UpgradeInfo upgradeInfo;

    public UpgradeDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Returns this so it can be chained, e.g. new UpgradeDialog(ctx).setUpgradeInfo(info).show().
     */
    public UpgradeDialog setUpgradeInfo(UpgradeInfo upgradeInfo) {
        this.upgradeInfo = upgradeInfo;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.print("UpgradeDialog" ,"onCreate");
        setContentView(R.layout.dialog_upgrade);

        titleView = findViewById(R.id.title);
        contentView = findViewById(R.id.content);

        cancelButton = findViewById(R.id.cancel);
        cancelButton.setOnClickListener(this::onCancelClick);

        confirmButton = findViewById(R.id.confirm);
        confirmButton.setOnClickListener(this::onConfirmClick);

        ignoreButton = findViewById(R.id.ignore);
        // The underline is added to the paint's other flags.
        ignoreButton.getPaint().setFlags(ignoreButton.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线
        ignoreButton.setOnClickListener(this::onIgnoreClick);

        // Back press and outside touches no longer dismiss the dialog, so closing goes through the
        // button handlers.
        setCancelable(false);
        if (upgradeInfo != null) {
            titleView.setText(upgradeInfo.getTitle());
            contentView.setContent(upgradeInfo.getNewFeature());
            //如果不是强制升级，允许用户取消升级
            int visible = upgradeInfo.getUpgradeType() == UpgradeInfo.FORCE_UPGRADE ? View.GONE : View.VISIBLE;
            cancelButton.setVisibility(visible);
            ignoreButton.setVisibility(visible);
        }
    }

    private void onCancelClick(View view) {
        cancel();
    }

    private void onConfirmClick(View view) {
        // A non-forced upgrade closes the dialog before the install starts, while a forced one
        // keeps it open.
        if (upgradeInfo != null && upgradeInfo.getUpgradeType() != UpgradeInfo.FORCE_UPGRADE) {
            cancel();
        }
        ApkInstaller.install(getContext(), upgradeInfo.getDownloadUrl());
    }

    private void onIgnoreClick(View view) {
        //忽略此版本升级
        PrefsStore.setSkipVersion(upgradeInfo.getVersionCode());
        cancel();
    }

}
