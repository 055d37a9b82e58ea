/*
 * Floating label added straight to the WindowManager as an overlay window: show places it at the
 * position stored in AppServices' config, remove takes it off again, and a click calls
 * CircleManager.showModeChooser.
 */
package com.solletix.statistics.circle.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import app.statistics.AppServices;
import app.statistics.CircleManager;

/**
 * The floating anchor of circle mode, over every app window at the last saved position; a tap
 * opens the mode chooser. Needs the overlay permission.
 */
public class CircleAnchorView extends TextView {

    public CircleAnchorView(Context context) {
        super(context);
        setText("圈选");
        setTextColor(0xffffffff);
        setBackgroundColor(0xcc1e88e5);
        // 8dp in pixels, truncated: a density of 2.75 gives 22px on each side.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setOnClickListener(v -> CircleManager.getInstance().showModeChooser());
    }

    public void show() {
        // An attached view has a parent, so a second show does nothing instead of adding the view
        // twice.
        if (getParent() != null) {
            return;
        }
        // Overlay type from Android O on, TYPE_PHONE before; not focusable, so key input stays
        // with the app underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        Point position = AppServices.getConfig().loadFloatPosition();
        // With TOP|START gravity x and y are offsets from the top-left corner; negative stored
        // values clamp to 0, so (-20, 300) becomes (0, 300).
        params.x = Math.max(position.x, 0);
        params.y = Math.max(position.y, 0);
        getWindowManager().addView(this, params);
    }

    public void remove() {
        if (getParent() != null) {
            // Removing a view that was never added would throw, hence the parent check.
            getWindowManager().removeView(this);
        }
    }

    private WindowManager getWindowManager() {
        return (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    }
}
