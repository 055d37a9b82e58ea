/*
 * Base screen that sets the status bar style before the superclass onCreate and builds a
 * ButtonState title bar from overridable hooks. Subclasses override the getters for colour, icons,
 * title and status bar mode, and the onBackClick and onRightClick hooks for taps. setTitle has an
 * effect only after createTitleBar has stored the bar.
 */
package com.dalrotor.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.dalrotor.R;
import com.lorvinix.architecture.ui.binding.BindingActivity;

import app.ui.common.ButtonState;
import app.util.ResourceUtils;
import app.util.StatusBarUtils;

public abstract class BaseActivity extends BindingActivity {
    public ButtonState titleBar;

    public ButtonState createTitleBar() {
        titleBar = new ButtonState();
        int backgroundColor = getTitleBackgroundColor();
        // Only positive ids are applied. A hook returning 0 or -1 leaves the ButtonState default
        // in place, so the default getRightIconId of -1 gives no right icon.
        if (backgroundColor > 0) {
            titleBar.setBackgroundColor(backgroundColor);
        }

        int iconRes = getTitleBackIcon();
        if (iconRes > 0) {
            titleBar.setIconRes(iconRes);
        }

        int rightIconRes = getRightIconId();
        if (rightIconRes > 0) {
            titleBar.setRightIconRes(rightIconRes);
        }

        // A title resource wins over getTitleText. With the default id of 0, the text "" is used
        // instead.
        int titleRes = getTitleResId();
        if (titleRes > 0) {
            titleBar.setText(ResourceUtils.getString(titleRes));
        } else {
            titleBar.setText(getTitleText());
        }

        // Both listeners go through overridable hooks, so subclasses change tap behaviour without
        // touching the bar.
        titleBar.setLeftListener(this::handleBackClick);

        titleBar.setRightListener(this::handleRightClick);
        return titleBar;
    }

    private void handleBackClick(View v) {
        onBackClick();
    }


    private void handleRightClick(View v) {
        onRightClick();
    }

    public void onAfterCreate() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate so the bar style is set before the superclass builds the
        // page.
        applyStatusBarStyle();
        super.onCreate(savedInstanceState);
        onAfterCreate();

    }

    @Override
    public boolean isStrictModeEnabled() {
        return false;
    }

    public int getTitleBackgroundColor() {
        return R.color.white;
    }

    public int getTitleResId() {
        return 0;
    }

    public String getTitleText() {
        return "";
    }

    public int getTitleBackIcon() {
        return R.drawable.btn_back_black;
    }

    public int getRightIconId() {
        return -1;
    }

    public int getStatusBarMode() {
        return 1;
    }

    public final void applyStatusBarStyle(){
        int barMode = getStatusBarMode();
        // Only modes 1 (light) and 2 (dark) act. Any other value leaves the status bar as it is,
        // and the default is 1.
        switch (barMode){
            case 1:
                StatusBarUtils.setLight(this);
                break;
            case 2:
                StatusBarUtils.setDark(this);
                break;
        }
    }

    public void setTitle(String text) {
        // Does nothing until createTitleBar has run.
        if (titleBar != null) {
            titleBar.setText(text);
        }
    }

    public void onRightClick() {

    }

    public void onBackClick(){
        // By default the back arrow acts like the system back button.
        onBackPressed();
    }

    @Override
    public void initPage() {

    }

}
