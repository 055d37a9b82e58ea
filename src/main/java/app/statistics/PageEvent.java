/*
 * Page-view tracking event holding the page name, previous page name, referrer as url, start and
 * end times, orientation and title. The constructor captures orientation and title from the app
 * state's current activity when the event is created. buildEventProperties adds these fields to
 * the common properties, under the event type page. ActivityTracker sets the start and end times,
 * and PageTracker sets the log ids before dispatch.
 */
package app.statistics;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面埋点事件定义
 */
public class PageEvent extends TrackingEvent {
    public String prevPageName; //上一个页面路由
    public String url;//URL地址
    public long startMillis;//开始时间
    public long endMillis;//结束时间
    public String orientation = "PORTRAIT";
    public String title;
    public String pagePreLogId;

    public void setEndMillis(long endMillis) {
        this.endMillis = endMillis;
    }

    public void setStartMillis(long startMillis) {
        this.startMillis = startMillis;
    }

    /**
     * referer is stored as url.
     */
    public PageEvent(String pageName, String prevPageName, long startTime, String referer) {
        super(startTime);
        this.pageName = pageName;
        this.prevPageName = prevPageName;
        this.url = referer;
        Activity activity = this.getAppState().getCurrentActivity();
        if (activity != null) {
            // Any orientation other than ORIENTATION_PORTRAIT, including undefined, is reported as
            // LANDSCAPE. With no current activity, the default PORTRAIT and a null title remain.
            this.orientation = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? "PORTRAIT" : "LANDSCAPE";
            if (!TextUtils.isEmpty(activity.getTitle())) {
                this.title = activity.getTitle().toString();
            }
        }

    }

    @Override
    public JSONObject buildEventProperties() {
        JSONObject properties = this.buildCommonProperties();

        try {
            //路由
            String name = this.prevPageName == null ? "null" : this.prevPageName;
            properties.put("prevpagename", name);
            //屏幕方向
            properties.put("orientation", this.orientation);
            //页面标题
            properties.put("title", this.title);
            // Times are sent as decimal strings, so 1500 becomes "1500".
            properties.put("start_millis", "" + this.startMillis);//开始时间
            properties.put("end_millis", "" + this.endMillis);//结束时间
            properties.put("preLogId", TextUtils.isEmpty(this.pagePreLogId) ? "null" : this.pagePreLogId);

            if (!TextUtils.isEmpty(this.url)) {
                try {
                    // Form-encodes as UTF-8, so a b&c becomes a+b%26c, and the encoded text
                    // replaces the url field.
                    this.url = URLEncoder.encode(this.url, "UTF-8");
                    properties.put("url", this.url);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            Log.d("AT.VPAEvent", "generate page event error", e);
        }
        return properties;
    }

    @Override
    public String getEventType() {
        return "page";
    }

    @Override
    @NonNull
    public String toString() {
        return "pageName=" + this.pageName + "  prelogid=" + this.pagePreLogId;
    }
}
