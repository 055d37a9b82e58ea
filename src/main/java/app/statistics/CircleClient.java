package app.statistics;

import android.app.Activity;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Circle mode, opened by an "actiontrack." link (DeepLinkHandler posts it as a LinkContext). The
 * listeners subscribed by name hear the link, the opening and a refresh; activities show the
 * circle anchor only while the mode is open.
 */
public class CircleClient {
    public AppState appState;
    public final Map<String, UriListener> listeners = new LinkedHashMap<>();
    public volatile boolean open;

    public CircleClient(AppState appState) {
        this.appState = appState;
    }

    public void subscribe(String name, UriListener listener) {
        synchronized (listeners) {
            listeners.put(name, listener);
        }
    }

    public boolean isEnabled(Activity activity) {
        return open && activity != null;
    }

    @Subscribe
    public void onLinkOpened(LinkContext link) {
        open = true;
        ArrayList<UriListener> current;
        synchronized (listeners) {
            current = new ArrayList<>(listeners.values());
        }
        for (UriListener listener : current) {
            listener.onLinkClicked(link.uri);
            listener.onOpen();
            listener.onRefresh();
        }
    }
}
