/*
 * Starts activities from any context and turns launch failures into an optional toast instead of a
 * crash. start is the silent form, and PageNavigator inherits and uses it. startWithErrorHint
 * chooses the toast from a numeric hint.
 */
package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dalrotor.MallApplication;
import com.dalrotor.R;

import app.util.ToastUtils;

public class ActivityLauncher {
    /**
     * 启动页面
     */
    public static void start(Context context, Intent intent) {
        startWithErrorHint(context, intent, 0);
    }

    /**
     * 启动页面并提示错误信息
     */
    public static void startWithErrorHint(Context context, Intent intent, int hintMessageType /*0:无提示，1：页面丢失，2：页面打开错误*/) {
        try {
            Context startContext = context;
            // A null context falls back to the application instance from MallApplication.
            if (context == null) {
                startContext = MallApplication.getInstance();
            }
            // Starting from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK. setFlags
            // replaces any flags the caller put on the intent rather than adding to them.
            if (!(startContext instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }//非activity启动需要增加FLAG_ACTIVITY_NEW_TASK

            startContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception is swallowed. Hints 1 and 2 show a toast, while 0 or any other value
            // shows nothing.
            switch (hintMessageType) {
                case 1:
                    ToastUtils.showLong(R.string.page_lost);
                    break;
                case 2:
                    ToastUtils.showLong(R.string.open_fail);
                    break;
            }
        }
    }
}
