/*
 * Shows a promotional image taken from activityInfo with a close button, and opens the image's
 * target when it is tapped. activityInfo is a public field that must be set before onCreate;
 * without it the dialog cancels itself during creation.
 */
package com.dalrotor.ui.home.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDialog;

import com.dalrotor.ui.splash.bean.ActivityInfo;
import com.ixleria.zhenxuan.R;

import core.common.binding.adapter.image.ImageBindingAdapter;
import core.common.route.RouteUtil;
import core.common.util.LogUtil;
import core.common.util.StringUtil;

/**
 * @Description：活动弹窗
 */
@Deprecated
public class ActivityDialog extends AppCompatDialog {
    public ActivityInfo activityInfo;
    public ImageView adImage;
    public ImageView closeButton;

    protected ActivityDialog(Context context) {
        super(context);
    }

    private void onAdClick(View view) {
        // contentType 1 opens contentUrl as a web page and 2 as a native route. Any other value
        // only closes the dialog.
        int contentType = activityInfo.getContentType();
        if (contentType == 1) {
            RouteUtil.jumpToWeb(getContext(), activityInfo.getContentUrl());
        } else if (contentType == 2) {
            RouteUtil.jumpToNative(getContext(), activityInfo.getContentUrl());
        }

        cancel();

    }

    private void onCloseClick(View view) {
        cancel();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.log("ActivityDialog", "onCreate");
        setContentView(R.layout.dialog_activity);
        adImage = findViewById(R.id.ad_image);
        closeButton = findViewById(R.id.close_button);
        // Back press and outside touch do not dismiss the dialog, so only the buttons close it.
        setCancelable(false);
        //如果没有activityInfo，直接把dialog cancel掉
        if (activityInfo != null) {
            String fileUrl = activityInfo.getFileUrl();
            if (!(StringUtil.isEmpty(fileUrl))) {
                ImageBindingAdapter.loadImage(adImage, fileUrl, null, null);
            }
            // The image gets a click listener only when there is a target URL; otherwise taps do
            // nothing.
            if (!StringUtil.isEmpty(activityInfo.getContentUrl())) {
                adImage.setOnClickListener(this::onAdClick);
            }
        } else {
            this.cancel();
        }
        closeButton.setOnClickListener(this::onCloseClick);


    }


}
