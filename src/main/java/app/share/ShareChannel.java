/*
 * Base of a share target. share records the context, checks that the target app's package is
 * installed, and only then calls the subclass's doShare. Subclasses supply the package name, the
 * not-installed message and the actual sending.
 */
package app.share;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

public abstract class ShareChannel {

    /**
     * share sets this before doShare runs, so doShare can use it. It holds whatever context was
     * last passed in.
     */
    public Context appContext;

    public abstract String getPackageName();

    public abstract String getNotInstalledMessage();

    public abstract void doShare(ShareParams param);

    public final boolean isPackageInstalled(Context context, String packageName) {
        // Null or empty names return false without querying the package manager. A missing package
        // raises NameNotFoundException and also returns false.
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return info != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public final boolean checkInstalled(Context context) {
        boolean isInstalled = isPackageInstalled(context, getPackageName());
        if (!isInstalled && !TextUtils.isEmpty(getNotInstalledMessage())) {
            Toast.makeText(context, getNotInstalledMessage(), Toast.LENGTH_SHORT).show();
        }
        return isInstalled;
    }

    public void share(Context context, ShareParams param) {
        appContext = context;
        if (!checkInstalled(context)) {
            return;
        }
        doShare(param);
    }

}
