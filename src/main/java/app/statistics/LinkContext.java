/*
 * Carries a link's URI together with the activity and result code it came with.
 */
package app.statistics;

import android.app.Activity;
import android.net.Uri;

public class LinkContext {
    public Uri uri;
    public Activity activity;
    public int resultCode;

    public LinkContext(Uri uri, Activity activity, int resultCode) {
        this.uri = uri;
        this.activity = activity;
        this.resultCode = resultCode;
    }
}
