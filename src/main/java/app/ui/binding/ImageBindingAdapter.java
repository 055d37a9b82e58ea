/*
 * Data-binding adapter that lets layouts set url, holder and error on an ImageView and loads the
 * url through ImageLoader with those placeholder and error drawables.
 */
package app.ui.binding;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import app.image.loader.ImageLoader;
import app.util.LogUtils;

public class ImageBindingAdapter {
    public static String TAG = "ImgLoadAdapter";

    @SuppressLint("CheckResult")
    @BindingAdapter(value = {"url", "holder", "error"}, requireAll = false)
    public static void loadImage(ImageView imageView, String url, Drawable holder, Drawable error) {
        LogUtils.print(TAG, "ImgLoadAdapter....url:" + url);
        // An empty or null url leaves the view's current image as it is instead of showing the
        // error drawable.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.with(imageView.getContext())
                    .load(url)
                    .placeholder(holder)
                    .error(error)
                    .into(imageView);
        }
    }

}
