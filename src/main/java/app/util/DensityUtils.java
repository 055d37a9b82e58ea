package app.util;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels for the context's display density.
 */
public class DensityUtils {
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int toPx(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
