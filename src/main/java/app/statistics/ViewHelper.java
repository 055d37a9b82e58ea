/*
 * Walks the root views of the app's windows and starts a traversal for each root that should be
 * tracked. trackViews counts how many roots carry the main window label and turns visibility
 * checks on only when more than one does. shouldTrackView always accepts the root whose hash
 * matches the cached window hash, and it rejects float containers and non-ViewGroups. trackView
 * builds a root TraverseNode from the view's hash, whether it sits at the screen origin, and the
 * normalised window label. It then traverses that node as either a window view or a plain view.
 */
package app.statistics;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solletix.statistics.circle.view.FloatViewContainer;

public class ViewHelper {

    /**
     * For a RecyclerView, getChildAdapterPosition is tried first, and if that call throws,
     * getChildPosition is used. Other parents give -1 unless adapter position lookup is available.
     */
    public static int getChildPosition2(View view, ViewGroup parent) {
        if (AdapterPositionHelper.isRecyclerView(parent)) {
            try {
                return ((RecyclerView) parent).getChildAdapterPosition(view);
            } catch (Throwable e) {
                return ((RecyclerView) parent).getChildPosition(view);
            }
        } else {
            return AdapterPositionHelper.positionLookupAvailable ? AdapterPositionHelper.getAdapterPosition(parent, view) : -1;
        }
    }

    public static int countMatchingViews(View[] views) {
        int matchingCount = 0;
        // Labels are read through reflection, so this must be set up before the loop.
        WindowViewFinder.initReflection();

        for (View view : views) {
            if (view != null && WindowViewFinder.getViewLabel(view).equals(WindowViewFinder.getMainWindowLabel())) {
                ++matchingCount;
            }
        }

        return matchingCount;
    }

    /**
     * A window view only needs its window not to be GONE. Any other view also needs a nonzero
     * size, alpha above 0, a visible local rect and VISIBLE state. The exception is a non-visible
     * view whose animation fills after, which still counts as visible.
     */
    public static boolean isViewVisible(View view) {
        if (view != null && view.getWindowVisibility() != View.GONE) {
            if (WindowViewFinder.isWindowView(view)) {
                return true;
            } else if (view.getWidth() > 0 && view.getHeight() > 0) {
                if (view.getAlpha() <= 0.0F) {
                    return false;
                } else {
                    Rect rect = new Rect();
                    if (!view.getLocalVisibleRect(rect)) {
                        return false;
                    } else if (view.getVisibility() != View.VISIBLE && view.getAnimation() != null && view.getAnimation().getFillAfter()) {
                        return true;
                    } else {
                        return view.getVisibility() == View.VISIBLE;
                    }
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public static boolean shouldTrackView(View view, String windowLabel, boolean checkVisibility) {
        if (view.hashCode() == AppServices.getAppState().getWindowHash()) {
            return true;
        } else if (view instanceof FloatViewContainer) {
            return false;
        } else if (!(view instanceof ViewGroup)) {
            return false;
        } else if (!checkVisibility) {
            return true;
        } else if (view.getWindowVisibility() == View.GONE) {
            return false;
        } else if (view.getVisibility() != View.VISIBLE) {
            return false;
        } else if (TextUtils.equals(windowLabel, WindowViewFinder.getMainWindowLabel())) {
            return false;
        } else if (view.getWidth() != 0 && view.getHeight() != 0) {
            return true;
        } else {
            return false;
        }
    }

    public static void trackView(View view, String windowLabel, TraverseCallback callback) {
        if (view != null) {
            int[] pos = new int[2];
            view.getLocationOnScreen(pos);
            // True only when the view's top-left corner is at screen position (0,0); a view at
            // (40,300), for example, gives false.
            boolean mainWindow = pos[0] == 0 && pos[1] == 0;
            TraverseNode root = new TraverseNode(view, 0, -1,
                    HashUtil.viewHash(view),
                    mainWindow,
                    false, false, NameUtils.normalize(windowLabel),
                    NameUtils.normalize(windowLabel), windowLabel, callback);

            // label set on the view by the SDK
            Object sdkTag = view.getTag(84159243);
            // Only a String tag is kept; any other tag type is ignored.
            if (sdkTag instanceof String) {
                root.sdkTag = (String) sdkTag;
            }
            if (root.shouldTraverse()) {
                if (!WindowViewFinder.isWindowView(view)) {
                    root.traverseView();
                } else {
                    root.traverseWindowView();
                }
            }
        }
    }

    public static void trackViews(View[] views, TraverseCallback callback) {
        int mainWindowCount = countMatchingViews(views);
        // For example, two main-window roots set checkVisibility to true. With one or none, every
        // ViewGroup root that is not a float container is tracked without visibility checks.
        boolean checkVisibility = mainWindowCount > 1;
        WindowViewFinder.initReflection();

        try {
            for (View view : views) {
                if (view == null) {
                    continue;
                }
                String windowLabel = WindowViewFinder.getViewLabel(view);
                if (shouldTrackView(view, windowLabel, checkVisibility)) {
                    trackView(view, windowLabel, callback);
                }
            }
        } catch (java.lang.OutOfMemoryError e) {
            Logger.debug("AT.ViewHelper" , e.toString());
        }
    }
}
