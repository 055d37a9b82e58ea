/*
 * A loading dialog that cannot be cancelled and plays a looping Lottie animation from assets. The
 * two helper methods check isShowing first, so callers can request show or dismiss repeatedly
 * without tracking the state themselves.
 */
package com.dalrotor.widget.loading;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.ixleria.zhenxuan.R;

/**
 * 加载中弹窗
 */
public class LoadingDialog extends AppCompatDialog {
    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialog);
    }

    public void dismissIfShowing() {
        if (isShowing())
            dismiss();
    }

    public void showIfNotShowing() {
        if (!isShowing())
            show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);

        LottieAnimationView lottieView = findViewById(R.id.lottie_view);
        // If the layout has no lottie_view, the dialog still shows, just without animation.
        if (lottieView != null) {
            lottieView.loop(true);
            // The animation file and its image folder are both set before playAnimation is called.
            lottieView.setAnimation("lottie/loading/data.json");
            lottieView.setImageAssetsFolder("lottie/loading/images/");
            lottieView.playAnimation();
        }

        // 不可取消
        setCancelable(false);
        // 点击外部不消失
        setCanceledOnTouchOutside(false);

        // On dismiss the animation is paused if running and otherwise cancelled, so it does not
        // keep playing while hidden.
        setOnDismissListener((DialogInterface dialog) -> {
            if (lottieView != null) {
                if (lottieView.isAnimating()) {
                    lottieView.pauseAnimation();
                } else {
                    lottieView.cancelAnimation();
                }
            }
        });
    }
}
