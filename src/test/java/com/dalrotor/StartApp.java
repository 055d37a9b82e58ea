/*
 * Drives the app from its launcher intent through every activity it starts, printing each screen's
 * visible texts and any dialog that is showing. It then taps views by their text, as listed in the
 * tap system property. For each tap it picks the dialog or the activity window to search, clicks
 * the match, then reprints the screen and follows any activity the click started. The backend
 * server runs on its default port for the whole session and is stopped in a finally block, even if
 * a launch throws.
 */
package com.dalrotor;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stub.backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's host (see README): runs the app under Robolectric from its manifest (the real
 * MallApplication, then the launcher activity) with the backend stand-in running, and prints the texts the
 * screen shows. -Dtap=Text1,Text2 taps the views showing those texts in turn, printing the screen after each.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start(BackendServer.DEFAULT_PORT);
        try {
            Application app = RuntimeEnvironment.getApplication();
            Activity activity = follow(launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
            // An unset property gives an empty string, whose split yields a single empty entry
            // that the check below skips; empty items between commas are skipped the same way.
            for (String text : System.getProperty("tap", "").split(",")) {
                if (text.isEmpty()) {
                    continue;
                }
                System.out.println("> tap \"" + text + "\"");
                Dialog dialog = ShadowDialog.getLatestDialog();
                // A dialog that is showing covers the activity, so its window is searched instead
                // of the activity's.
                View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
                View view = find(root, text);
                if (view == null) {
                    System.out.println("  (nothing shows \"" + text + "\")");
                    continue;
                }
                view.performClick();
                // show() reprints the current screen after the click, then follow() moves on to
                // any activity the click started, so the returned activity is the one the next tap
                // acts on.
                activity = follow(show(activity));
            }
        } finally {
            server.stop();
        }
    }

    /** Goes on to each activity the current one starts, the last one being the screen shown. */
    private Activity follow(Activity activity) throws ClassNotFoundException {
        Intent next;
        // Drains the queue of started intents in order. Each launch can add further intents during
        // setup, which this same loop then picks up, so a chain of redirecting activities ends on
        // the last one.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Intents without a component, such as implicit actions handed to the system, are
            // dropped without being launched.
            if (next.getComponent() != null) {
                activity = launch(next);
            }
        }
        return activity;
    }

    private Activity launch(Intent intent) throws ClassNotFoundException {
        // The class is loaded by name from the intent's component and must be an Activity
        // subclass; asSubclass throws ClassCastException for anything else.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return show(Robolectric.buildActivity(type, intent).setup().get());
    }

    private Activity show(Activity activity) {
        // Running the main looper first lets posted work finish, so the printed views show the
        // settled screen.
        ShadowLooper.idleMainLooper();
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
        print(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView());
        }
        return activity;
    }

    private void print(View view) {
        // A view that is not visible is skipped with its whole subtree, so its children never
        // print.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Text takes precedence over the hint: non-empty text prints as is, and only an empty
            // field prints its hint in brackets.
            if (text.getText().length() > 0) {
                System.out.println("  " + text.getText());
            } else if (text.getHint() != null) {
                System.out.println("  [" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private View find(View view, String text) {
        // A view matches only if it is itself visible and its whole text equals the given one. The
        // search runs depth first in child order, so the first match in layout order is returned.
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
