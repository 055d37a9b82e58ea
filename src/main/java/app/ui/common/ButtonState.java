package app.ui.common;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.dalrotor.MallApplication;

/**
 * Model of the title bar (layout_base_title): the title text, the left icon, the right image and
 * its visibility, the bar's colour resource, and the left and right click listeners.
 */
public class ButtonState {
    public MutableLiveData<String> text = new MutableLiveData<>();
    public MutableLiveData<Integer> visibility = new MutableLiveData<>();
    public int iconRes;
    public int rightIconRes;
    public int backgroundColor;
    public View.OnClickListener leftListener;
    public View.OnClickListener rightListener;

    public void setText(String text) {
        this.text.setValue(text);
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setRightIconRes(int rightIconRes) {
        this.rightIconRes = rightIconRes;
    }

    public void setLeftListener(View.OnClickListener leftListener) {
        this.leftListener = leftListener;
    }

    public void setRightListener(View.OnClickListener rightListener) {
        this.rightListener = rightListener;
    }

    /**
     * The colour of the backgroundColor resource; 0 (transparent) when none is set.
     */
    public int resolveBackgroundColor() {
        if (backgroundColor == 0) {
            return 0;
        }
        return MallApplication.getInstance().getColor(backgroundColor);
    }

    public void onLeftClick(View view) {
        if (leftListener != null) {
            leftListener.onClick(view);
        }
    }

    public void onRightClick(View view) {
        if (rightListener != null) {
            rightListener.onClick(view);
        }
    }
}
