/*
 * Collects the app's top-level window root views by reading private fields of the platform window
 * manager through reflection, drops views marked as temporarily ignored, orders them with the main
 * window first and then by descending area, and labels each by window type. All state is static:
 * initReflection fills the reflected fields once, and until it has found the window manager,
 * getRootViews returns only the current activity's decor view. isWindowView runs initReflection on
 * first use.
 */
package app.statistics;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.VisibleForTesting;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.WeakHashMap;

public class WindowViewFinder {
    /**
     * A view whose hashCode equals the app state's window hash sorts first; the rest sort by area,
     * largest first. Example: view 600x400 (240000) against view1 1080x1920 (2073600) returns
     * 2073600 - 240000 > 0, so the larger view comes first.
     */
    public static Comparator<View> viewOrder = new Comparator<View>() {
        @Override
        public int compare(View view, View view1) {
            int view1HashCode = view1.hashCode();
            int viewHashCode = view.hashCode();
            int mainWindowsHash = AppServices.getAppState().getWindowHash();

            if (viewHashCode == mainWindowsHash) {
                return -1;
            }
            if (view1HashCode == mainWindowsHash) {
                return 1;
            }

            int view1S = view1.getWidth() * view1.getHeight();
            int viewS = view.getWidth() * view.getHeight();
            return view1S - viewS;

        }
    };
    /**
     * The global window manager instance read from a static field; it stays null until
     * initReflection succeeds, which selects the activity-only path in getRootViews.
     */
    public static Object windowManager;
    /**
     * At most one of these two flags is set, matching the declared type of the reflected views
     * field; with neither set, getRootViews finds no views.
     */
    public static boolean viewsAsList;
    public static boolean viewsAsArray;
    public static Field viewsField;
    /**
     * Set even when lookups fail, so reflection is attempted only once per process.
     */
    public static boolean reflectionReady;
    public static Class decorViewClass;
    public static Class popupDecorViewClass;
    public static Method itemDataMethod;
    public static Class<?> listMenuItemClass;
    /**
     * Maps a view to the epoch milliseconds until which it is left out; weak keys let detached
     * views be collected.
     */
    @VisibleForTesting
    public static WeakHashMap<View, Long> ignoredUntil = new WeakHashMap<>();

    /**
     * Returns a new array without nulls or currently ignored views. Example: an entry of now + 500
     * hides the view for half a second; once the current time reaches that value, the view is
     * included again. Entries are not removed here.
     */
    public static View[] filterIgnored(View[] views) {
        List<View> list = new ArrayList<>(views.length);
        long now = System.currentTimeMillis();
        for (View v : views) {
            if (v == null) {
                continue;
            }
            if (!ignoredUntil.isEmpty()) {
                Long until = ignoredUntil.get(v);
                // views whose recorded time is still ahead are left out
                if (until != null && now < until) {
                    continue;
                }
            }
            list.add(v);
        }
        View[] result = new View[list.size()];
        list.toArray(result);
        return result;
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static View[] getSortedViews() {
        View[] views = getRootViews();
        // Sorting is needed only with two or more views; zero or one is returned as is.
        if (views.length > 1) {
            views = Arrays.copyOf(views, views.length);
            Arrays.sort(views, viewOrder);
        }
        return views;

    }

    /**
     * Uses window layout params when present. Base application type gives the main label. Types
     * below LAST_APPLICATION_WINDOW with the DecorView class are dialogs. Types below
     * LAST_SUB_WINDOW with the popup class are popups. Other types below LAST_SYSTEM_WINDOW are
     * custom windows.
     */
    public static String getWindowType(View view) {
        String windowType = "";
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp instanceof WindowManager.LayoutParams) {
            WindowManager.LayoutParams wmLp = (WindowManager.LayoutParams) lp;
            if (wmLp.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                windowType = getMainWindowLabel();
            } else if (wmLp.type < WindowManager.LayoutParams.LAST_APPLICATION_WINDOW && view.getClass() == decorViewClass) {
                windowType = "/DialogWindow";
            } else if (wmLp.type < WindowManager.LayoutParams.LAST_SUB_WINDOW && view.getClass() == popupDecorViewClass) {
                windowType = "/PopupWindow";
            } else if (wmLp.type < WindowManager.LayoutParams.LAST_SYSTEM_WINDOW) {
                windowType = "/CustomWindow";
            }
        }
        // Without window layout params, or with a type at or above LAST_SYSTEM_WINDOW, the label
        // comes from the view's class alone, defaulting to "/CustomWindow".
        if (TextUtils.isEmpty(windowType)) {
            if (view.getClass() == decorViewClass) {
                windowType = "/DialogWindow";
            } else if (view.getClass() == popupDecorViewClass) {
                windowType = "/PopupWindow";
            } else {
                windowType = "/CustomWindow";
            }
        }
        return windowType;
    }

    public static String getViewLabel(View view) {
        // The ignore check comes first, so an ignored view is labelled "/Ignored" even when it is
        // the main window.
        if (HashUtil.isIgnored(view)) {
            return "/Ignored";
        }
        if (view.hashCode() == AppServices.getAppState().getWindowHash()) {
            return getMainWindowLabel();
        } else {
            return getWindowType(view);
        }
    }

    public static View[] getRootViews() {
        View[] views = new View[0];
        // This path returns before filterIgnored, so the activity's decor view is never filtered
        // out; with no current activity the result is empty.
        if (windowManager == null) {
            Activity activity = AppServices.getAppState().getCurrentActivity();
            if (activity != null) {
                views = new View[]{activity.getWindow().getDecorView()};
            }
            return views;
        } else {
            try {
                View[] windowViews = null;
                if (viewsAsList) {
                    //noinspection unchecked
                    ArrayList<View> viewsList = (ArrayList<View>) viewsField.get(windowManager);
                    // Passing the zero-length array makes toArray allocate one of the list's size.
                    windowViews = viewsList.toArray(views);
                } else if (viewsAsArray) {
                    windowViews = (View[]) viewsField.get(windowManager);
                }
                if (windowViews != null) {
                    views = windowViews;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        views = filterIgnored(views);
        return views;
    }

    public static void initReflection() {
        if (!reflectionReady) {
            Class<?> windowManagerClass;
            String windowManagerClassName;
            String windowManagerInstanceName;
            // The window manager class and its static instance field differ by API level:
            // WindowManagerGlobal from API 17, WindowManagerImpl before it, with a different
            // instance field name below API 13.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                windowManagerClassName = "android.view.WindowManagerGlobal";
                windowManagerInstanceName = "sDefaultWindowManager";
            } else if (Build.VERSION.SDK_INT >= 13) {
                windowManagerClassName = "android.view.WindowManagerImpl";
                windowManagerInstanceName = "sWindowManager";
            } else {
                windowManagerClassName = "android.view.WindowManagerImpl";
                windowManagerInstanceName = "mWindowManager";
            }

            try {
                windowManagerClass = Class.forName(windowManagerClassName);

                viewsField = windowManagerClass.getDeclaredField("mViews");

                Field instanceField = windowManagerClass.getDeclaredField(windowManagerInstanceName);

                viewsField.setAccessible(true);
                if (viewsField.getType() == ArrayList.class) {
                    viewsAsList = true;
                } else if (viewsField.getType() == View[].class) {
                    viewsAsArray = true;
                }
                instanceField.setAccessible(true);
                // The instance field is static, so it is read with a null receiver.
                windowManager = instanceField.get(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Each lookup group has its own try, so a missing class in one group does not stop
            // later groups from loading.
            try {
                listMenuItemClass = Class.forName("com.android.internal.view.menu.ListMenuItemView");
                Class<?> itemViewClass = Class.forName("com.android.internal.view.menu.MenuView$ItemView");
                itemDataMethod = itemViewClass.getDeclaredMethod("getItemData");
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // From API 23 the nested DecorView class name is tried first, with the
                    // top-level name used if it is absent.
                    try {
                        decorViewClass = Class.forName("com.android.internal.policy.PhoneWindow$DecorView");
                    } catch (ClassNotFoundException e) {
                        decorViewClass = Class.forName("com.android.internal.policy.DecorView");
                    }
                } else {
                    decorViewClass = Class.forName("com.android.internal.policy.impl.PhoneWindow$DecorView");
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

            try {
                if (Build.VERSION.SDK_INT >= 23) {
                    popupDecorViewClass = Class.forName("android.widget.PopupWindow$PopupDecorView");
                } else {
                    popupDecorViewClass = Class.forName("android.widget.PopupWindow$PopupViewContainer");
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            reflectionReady = true;
        }
    }

    public static boolean isWindowView(View view) {
        if (!reflectionReady) {
            initReflection();
        }
        Class c = view.getClass();
        // Compares exact classes, so subclasses do not match; if a class lookup failed its field
        // is null and never matches.
        return c == decorViewClass || (c == popupDecorViewClass);
    }

    public static String getMainWindowLabel() {
        return "/MainWindow";
    }
}
