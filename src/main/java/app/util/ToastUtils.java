/*
 * Shows toasts with a custom view. Every public method ends in showText, which reads strings
 * through the application object, skips empty text and builds a TextView with white text on a
 * rounded background, centred on screen.
 */
package app.util;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrotor.MallApplication;
import com.dalrotor.R;

public class ToastUtils {
    public static void showShort(int resId) {
        showResource(resId, Toast.LENGTH_SHORT);
    }

    public static void showResource(int resId, int duration) {
        showText(MallApplication.getInstance().getString(resId), duration);
    }

    public static void showShortText(String text) {
        showText(text, Toast.LENGTH_SHORT);
    }

    public static void showText(String text, int duration) {
        // Null or empty text shows nothing.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        MallApplication context = MallApplication.getInstance();
        Toast toast = new Toast(context);
        TextView textView = new TextView(context);
        textView.setBackgroundResource(R.drawable.bg_corners_15dp);
        textView.setTextColor(Color.WHITE);
        textView.setText(text);
        // Padding is 20 dp left and right and 10 dp top and bottom, converted to pixels for the
        // current screen density.
        int dp20 = DensityUtils.dpToPx(context, 20.0F);
        int dp10 = DensityUtils.dpToPx(context, 10.0F);
        textView.setPadding(dp20, dp10, dp20, dp10);
        // Centred with no offset, unlike the default toast position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(textView);
        toast.setDuration(duration);
        toast.show();
    }

    public static void showLong(int resId) {
        showResource(resId, Toast.LENGTH_LONG);
    }
}
