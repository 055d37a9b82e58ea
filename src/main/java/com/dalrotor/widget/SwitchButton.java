/*
 * Self-drawn switch: onDraw paints a pill-shaped track filling the view and a white circular thumb
 * at the end matching the checked state; setChecked redraws on each change.
 */
package com.dalrotor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * 开关按钮：轨道加圆形滑块，选中时滑块在右侧并显示主题色
 */
public class SwitchButton extends CompoundButton {

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF track = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // Background and button drawable are cleared so only the shapes from onDraw show.
        setBackground(null);
        setButtonDrawable(null);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Radius is half the height: a 60 by 30 view gets a pill of radius 15 and a thumb of
        // radius 12, leaving a 3px ring, centred at x 15 off and x 45 on.
        float r = h / 2f;
        track.set(0, 0, w, h);
        paint.setColor(isChecked() ? Color.parseColor("#FF4D4F") : Color.parseColor("#CCCCCC"));
        canvas.drawRoundRect(track, r, r, paint);
        paint.setColor(Color.WHITE);
        float cx = isChecked() ? w - r : r;
        canvas.drawCircle(cx, r, r - 3, paint);
    }
}
