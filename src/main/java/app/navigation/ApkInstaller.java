package app.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Hands the system what the app can't do itself: the notification settings of the app, asked for
 * from the push switch of the settings page, and the package URL of an upgrade, which the system
 * downloads and installs.
 */
public class ApkInstaller {

    /**
     * Opens the app's notification settings; the settings page reads the permission again when
     * it resumes.
     */
    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        ActivityLauncher.start(context, intent);
    }

    public static void install(Context context, String downloadUrl) {
        if (downloadUrl == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
        ActivityLauncher.start(context, intent);
    }
}
