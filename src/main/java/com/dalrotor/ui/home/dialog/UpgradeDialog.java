/*
 * Prompts the user to upgrade, filling its title, feature text and buttons from upgradeInfo when
 * onCreate runs, so setUpgradeInfo must be called before the dialog is first shown. Download
 * starts fetching from the URL in upgradeInfo, cancel closes the dialog, and skip records the
 * version as skipped before closing. For FORCE_UPGRADE the cancel and skip buttons are hidden and
 * download leaves the dialog open, so it cannot be closed from its own controls.
 */
package com.dalrotor.ui.home.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.dalrotor.ui.home.bean.UpgradeInfo;
import com.dalrotor.widget.LinkTextView;
import com.yx.push.R;

import core.common.data.upgrade.UpgradeStats;
import core.common.route.DownloadUtil;
import core.common.util.LogUtil;

/**
 * @Description：应用升级。
 * <p>
 * 强制升级时不可取消，也不可跳过
 */
public class UpgradeDialog extends AppCompatDialog {
    public TextView titleView;
    public LinkTextView contentView;
    public TextView downloadButton;
    public TextView cancelButton;
    public TextView skipButton;

    public UpgradeInfo upgradeInfo;

    public UpgradeDialog(Context context) {
        super(context);
    }

    private void onCancelClick(View view) {
        cancel();

    }

    private void onDownloadClick(View view) {
        // For a forced upgrade the dialog stays open while the download starts; every other type
        // closes first.
        if ((upgradeInfo != null) && (upgradeInfo.getUpgradeType() != UpgradeInfo.FORCE_UPGRADE)) {
            cancel();

        }
        DownloadUtil.startDownload(getContext(), upgradeInfo.getDownloadUrl());

    }

    private void onSkipClick(View view) {

        UpgradeStats.recordSkip(upgradeInfo.getVersionCode());
        cancel();

    }

    /**
     * Returns this so the call can be chained, as in new
     * UpgradeDialog(context).setUpgradeInfo(info).show().
     */
    public UpgradeDialog setUpgradeInfo(UpgradeInfo upgradeInfo) {
        this.upgradeInfo = upgradeInfo;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.log("UpgradeDialog", "onCreate");
        setContentView(R.layout.dialog_upgrade);
        titleView = findViewById(R.id.title);
        contentView = findViewById(R.id.content);
        downloadButton = findViewById(R.id.download_button);
        downloadButton.setOnClickListener(this::onDownloadClick);

        cancelButton = findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(this::onCancelClick);

        skipButton = findViewById(R.id.skip_button);
        // The underline is added to the paint's other flags.
        skipButton.getPaint().setFlags(skipButton.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        skipButton.setOnClickListener(this::onSkipClick);

        // Back press and outside touch never close the dialog.
        setCancelable(false);
        // Without upgradeInfo, the layout's own text and button visibility stay as they are.
        if (upgradeInfo != null) {
            titleView.setText(upgradeInfo.getTitle());
            contentView.setContent(upgradeInfo.getNewFeature());
            // A forced upgrade hides both cancelButton and skipButton. Every other type shows
            // them.
            int visible = upgradeInfo.getUpgradeType() == UpgradeInfo.FORCE_UPGRADE
                    ? View.GONE
                    : View.VISIBLE;
            cancelButton.setVisibility(visible);
            skipButton.setVisibility(visible);
        }
    }

}
