/*
 * Controls a floating anchor view and a mode-chooser dialog shown over the current activity. A
 * lazily created singleton reads the app state and circle client once, at construction. showAnchor
 * shows the anchor only when the client enables it for the current activity. removeAnchor saves
 * the anchor's window position to config before removing the view. showDialogSafely walks up the
 * parent activities, reading each fragment manager's private mStateSaved flag by reflection, to
 * choose the activity that shows the dialog.
 */
package app.statistics;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Point;
import android.view.WindowManager;

import com.solletix.statistics.circle.CircleModeChooserDialog;
import com.solletix.statistics.circle.view.CircleAnchorView;

import java.lang.reflect.Field;

public class CircleManager {

    public static final Object lock = new Object();
    public static String TAG = "AT.CircleManage";
    public AppState activityHolder;
    public CircleAnchorView anchorView;
    public static CircleManager instance;
    public CircleClient circleClient;

    public CircleManager() {
        this.activityHolder = AppServices.getAppState();
        this.circleClient = CircleClientHolder.getCircleClient();
    }

    /**
     * Creation is guarded by lock, so concurrent first calls build only one instance.
     */
    public static CircleManager getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new CircleManager();
            }
        }

        return instance;
    }


    /**
     * The anchor is created once with the application context and reused across activities.
     * Returns false when there is no current activity or the client disables it.
     */
    public boolean showAnchor() {
        Activity activity = this.getCurrentActivity();
        if (activity == null)
            return false;

        boolean enable = this.circleClient.isEnabled(activity);
        if (enable) {
            if (this.anchorView == null)
                this.anchorView = new CircleAnchorView(activity.getApplicationContext());

            this.anchorView.show();
            return true;
        }

        return false;
    }

    public final AppState getActivityHolder() {
        return this.activityHolder;
    }

    public final Activity getCurrentActivity() {
        return this.getActivityHolder().getCurrentActivity();
    }

    public void onActivityChanged(Activity onActivity) {
        this.refreshAnchor(onActivity);
    }

    public void removeAnchor() {
        if (this.anchorView != null) {
            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) this.anchorView.getLayoutParams();
            //保存悬浮窗位置
            Point position = new Point();
            position.x = layoutParams.x;
            position.y = layoutParams.y;
            // After the position is saved, the view is removed and the field set to null, so the
            // next showAnchor builds a new anchor.
            AppServices.getConfig().saveFloatPosition(position.x, position.y);
            this.anchorView.remove();
            this.anchorView = null;
        }
    }

    //开启圈选功能模式
    public void showModeChooser() {
        this.showDialogSafely(new CircleModeChooserDialog(), CircleModeChooserDialog.class.getName());
    }

    //刷新圈选工具
    public void refreshAnchor(Activity activity) {
        if (activity == null) {
            activity = this.activityHolder.getCurrentActivity();
        }
        this.showAnchor();
    }

    public void showDialogSafely(DialogFragment dialogFragment, String tag) {
        Activity activity = this.getCurrentActivity();
        if (activity != null) {
            Field mStateSaved = null;

            FragmentManager manager;
            // 沿父Activity向上查找，直到父Activity已保存状态为止
            for (Activity parent = activity; (parent = parent.getParent()) != null; activity = parent) {
                manager = parent.getFragmentManager();
                // The field is looked up on the first parent's manager class and then reused.
                // While the lookup keeps failing, that parent's state is not checked and the walk
                // continues upward.
                if (mStateSaved == null) {
                    try {
                        mStateSaved = manager.getClass().getDeclaredField("mStateSaved");
                        mStateSaved.setAccessible(true);
                    } catch (NoSuchFieldException e) {
                        Logger.log(TAG, e.getMessage());
                    }
                }

                if (mStateSaved != null) {
                    try {
                        if ((Boolean)mStateSaved.get(manager)) {
                            break;
                        }
                    } catch (IllegalAccessException e) {
                        Logger.log(TAG, e.getMessage());
                    }
                }
            }

            try {
                // Shows the dialog only if it is not added and no fragment already has the tag, so
                // repeated calls do not stack dialogs. An IllegalStateException from show is
                // caught and printed.
                if (!dialogFragment.isAdded() && activity.getFragmentManager().findFragmentByTag(tag) == null) {
                    dialogFragment.show(activity.getFragmentManager(), tag);
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }

        }
    }
}
