/*
 * Static shortcuts that read strings from the application's resources, format them and turn HTML
 * into Spanned text; string lookups go through MallApplication.getInstance.
 */
package app.util;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import com.dalrotor.MallApplication;

public class ResourceUtils {
    public static Spanned getHtml(@StringRes int resId) {
        return Html.fromHtml(getString(resId));
    }

    public static Spanned fromHtml(String content) {
        return Html.fromHtml(content);
    }

    public static Spanned getHtmlFormatted(@StringRes int resId, Object... objects) {
        // getFormattedString returns "" when no arguments are given, so calling this without any
        // yields an empty Spanned.
        return Html.fromHtml(getFormattedString(resId, objects));
    }

    /**
     * With no format arguments this returns "" rather than the plain string. Use getString for
     * strings without placeholders.
     */
    public static String getFormattedString(@StringRes int resId, Object... objects) {
        if (objects == null || objects.length == 0) {
            return "";
        }
        String format = MallApplication.getInstance().getString(resId);
        return String.format(format, objects);
    }

    public static String getString(int resId) {
        return MallApplication.getInstance().getString(resId);
    }

    /**
     * True for null as well as for zero length.
     */
    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }
}
