/*
 * Computes screen dimensions once, from the application context held by AppServices, and keeps
 * them in static fields that read -1 until then. If no app state or context is available yet,
 * loadScreenMetrics returns without setting metricsReady, so a later call can try again. The short
 * side is scaled to a design width of 720: a 1080 by 1920 screen gives scale 0.667 and
 * scaledLongSide 1280. The same call also draws the text bitmap used when a screenshot fails.
 */
package app.statistics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class ScreenMetrics {

    public static int longSide = -1;
    public static int shortSide = -1;
    public static int scaledLongSide = -1;
    public static double scale = -1;
    public static int designWidth = -1;
    public static boolean metricsReady;

    public static Bitmap errorBitmap;


    public static int getLongSide() {
        return longSide;
    }

    public static int getShortSide() {
        return shortSide;
    }

    public static void loadScreenMetrics() {
        if (!metricsReady) {
            AppState appState = AppServices.getAppState();
            if (appState == null) {
                return;
            }
            Context context = appState.getContext();
            if (context == null) {
                return;
            }
            DisplayMetrics metrics = new DisplayMetrics();
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // On Android 4.2 and later the real metrics include areas such as the navigation
                // bar; older versions report the usable area only.
                display.getRealMetrics(metrics);
            } else {
                display.getMetrics(metrics);
            }
            int w = metrics.widthPixels;
            int h = metrics.heightPixels;
            // Sorting the two sides makes the results independent of the orientation at the time
            // of the call.
            if (w < h) {
                shortSide = w;
                longSide = h;
            } else {
                longSide = w;
                shortSide = h;
            }
            scale = 720.0 / shortSide;
            designWidth = 720;
            scaledLongSide = (int) (longSide * scale);
            metricsReady = true;

            // Placeholder image shown when a screenshot cannot be taken
            TextPaint paint = new TextPaint();
            // Padding of 2 dp and text size of 14 dp are converted to pixels with the display
            // density.
            int padding = (int)(metrics.density * 2f);
            String text = "截图失败";
            Rect bounds = new Rect();
            paint.setAntiAlias(true);
            paint.setColor(0xff333333);
            paint.setTextSize(14f * metrics.density);
            paint.getTextBounds(text, 0, text.length(), bounds);
            // ALPHA_8 stores only an alpha channel, so the grey in the paint color is not kept and
            // only the opacity of the text is drawn.
            errorBitmap = Bitmap.createBitmap(bounds.width() + 2 * padding, bounds.height() + 2 * padding, Bitmap.Config.ALPHA_8);
            Canvas canvas = new Canvas(errorBitmap);
            canvas.drawText(text, padding, bounds.height(), paint);
        }

    }


}
