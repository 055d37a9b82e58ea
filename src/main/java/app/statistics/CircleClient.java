package app.statistics;

import android.app.Activity;

import org.greenrobot.eventbus.Subscribe;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Circle mode, opened by an "actiontrack." link (DeepLinkHandler posts it as a LinkContext). The
 * listeners subscribed by name hear the link, the opening and a refresh; activities show the
 * circle anchor only while the mode is open.
 */
public class CircleClient {
    public final Map<String, UriListener> listeners = new LinkedHashMap<>();
    public boolean open;

    public CircleClient(AppState appState) {
    }

    public void subscribe(String name, UriListener listener) {
        listeners.put(name, listener);
    }

    public boolean isEnabled(Activity activity) {
        return open;
    }

    @Subscribe
    public void onLinkOpened(LinkContext link) {
        open = true;
        for (UriListener listener : listeners.values()) {
            listener.onLinkClicked(link.uri);
            listener.onOpen();
            listener.onRefresh();
        }
    }
}
