/*
 * Stand-in for the Youzan SDK (not served): the shop browser, on the stand-in X5 WebView (the
 * system WebView). It loads the URL it is given (the pages of the backend stand-in on this
 * machine). A page sends SDK events through the JS object "YouzanJS": YouzanJS.postEvent(action,
 * json); a test may call postEvent directly. Each event goes to the subscriber of its action. A
 * file input asks the chooser subscriber; a long press on an image asks the save-image listener
 * and, when that does not take it, saves the image to the app's pictures folder.
 */
package com.youzan.androidsdkx5;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;

import com.tencent.smtt.sdk.WebView;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.Event;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class YouzanBrowser extends WebView {
    private final Map<String, Event> events = new HashMap<>();
    private SaveImageListener saveImageListener;
    private ValueCallback<Uri[]> fileCallback;

    public YouzanBrowser(Context context) {
        super(context);
        init();
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public YouzanBrowser(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, "YouzanJS");
        setOnLongClickListener(v -> onLongPress());
    }

    /**
     * A later subscriber of the same action replaces the earlier one.
     */
    public void subscribe(Event event) {
        events.put(event.subscribe(), event);
    }

    /**
     * Hands the event to the subscriber of the action, on the main thread; an action nobody
     * subscribed to is dropped.
     */
    @JavascriptInterface
    public void postEvent(String action, String json) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> postEvent(action, json));
            return;
        }
        Event event = events.get(action);
        if (event == null) {
            return;
        }
        try {
            event.dispatch(getContext(), json == null || json.isEmpty() ? new JSONObject() : new JSONObject(json));
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean showFileChooser(ValueCallback<Uri[]> callback, Intent intent) {
        Event event = events.get("chooser");
        if (!(event instanceof AbsChooserEvent)) {
            return false;
        }
        fileCallback = callback;
        ((AbsChooserEvent) event).call(getContext(), intent, AbsChooserEvent.REQUEST_CODE);
        return true;
    }

    /**
     * Gives the chosen file (or none when data is null) to the page's waiting file input.
     */
    public void receiveFile(int requestCode, Intent data) {
        if (fileCallback != null) {
            Uri uri = data == null ? null : data.getData();
            fileCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
            fileCallback = null;
        }
    }

    public void setSaveImageListener(SaveImageListener listener) {
        this.saveImageListener = listener;
    }

    private boolean onLongPress() {
        android.webkit.WebView.HitTestResult hit = getHitTestResult();
        if (hit == null || (hit.getType() != HitTestResult.IMAGE_TYPE && hit.getType() != HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
            return false;
        }
        if (saveImageListener != null && saveImageListener.onSaveImage(new HitTestResult(hit.getType(), hit.getExtra()))) {
            return true;
        }
        saveImage(hit.getExtra());
        return true;
    }

    private void saveImage(String imageUrl) {
        File dir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        new Thread(() -> {
            try (InputStream in = new URL(imageUrl).openStream();
                 OutputStream out = new FileOutputStream(new File(dir, "img_" + System.currentTimeMillis() + ".jpg"))) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Reloads the page shown, so that it picks up the current shop login.
     */
    public void reloadWebView(Context context, boolean syncToken) {
        if (getUrl() != null) {
            reload();
        }
    }

    public boolean pageCanGoBack() {
        return canGoBack();
    }

    public void pageGoBack() {
        goBack();
    }

    public interface SaveImageListener {
        /**
         * Returns true when the app takes the long-pressed image itself.
         */
        boolean onSaveImage(HitTestResult result);
    }
}
