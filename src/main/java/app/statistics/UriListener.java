/*
 * Callbacks for open, close and refresh, and for a clicked link's URI.
 */
package app.statistics;

import android.net.Uri;

public interface UriListener {

    void onOpen();

    void onClose();

    void onRefresh();

    void onLinkClicked(Uri uri);
}
