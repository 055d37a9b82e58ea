/*
 * Turns resources and drawables into bitmaps and shrinks bitmaps to a size limit. scaleBitmap
 * measures each step with bitmapToBytes, so the limit is in PNG-encoded bytes, not pixels.
 */
package app.mall.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap helpers for the share thumbnail.
 */
public class BitmapUtils {

    public static Bitmap loadBitmapResource(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable's own bitmap is returned as is, without drawing a copy.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1, and clamping to 1 keeps createBitmap from
        // getting a zero or negative size.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Shrinks the bitmap until its compressed size is at most maxKb kilobytes.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, long maxKb) {
        Bitmap result = bitmap;
        // Each pass encodes to PNG without recycling and scales both sides by 4/5, for example
        // 1000x800 to 800x640 to 640x512. It stops when the size fits or a side reaches 1.
        while (bitmapToBytes(result, false).length > maxKb * 1024
                && result.getWidth() > 1 && result.getHeight() > 1) {
            result = Bitmap.createScaledBitmap(result, Math.max(result.getWidth() * 4 / 5, 1),
                    Math.max(result.getHeight() * 4 / 5, 1), true);
        }
        return result;
    }

    public static byte[] bitmapToBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect on the bytes.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling happens only after compress has written the bytes, so the returned array is
        // still complete.
        if (recycle) {
            bitmap.recycle();
        }
        return output.toByteArray();
    }
}
