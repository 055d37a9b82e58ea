/*
 * Switches an activity's status bar between two styles by setting the bar colour and the
 * light-status-bar bit on the window's decor view. Each call changes only that bit, so other
 * system UI flags the page set stay as they were.
 */
package app.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dalrotor.R;

/**
 * Status bar styles: light is a white bar with dark icons, dark is the app's bar colour with
 * light icons.
 */
public class StatusBarUtils {

    public static void setLight(Activity activity) {
        Window window = activity.getWindow();
        // The window must draw the system bar backgrounds itself, or the colour set next has no
        // effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setDark(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(activity.getResources().getColor(R.color.theme_color));
        View decorView = window.getDecorView();
        // Clearing the bit gives light icons against the theme colour.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
