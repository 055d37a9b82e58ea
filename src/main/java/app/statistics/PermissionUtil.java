/*
 * Caches whether the host app holds the permissions the tracker relies on, in static flags.
 * initPermissions fills every flag once, guarded by permissionsChecked, and
 * updatePhoneStatePermission re-reads only the phone-state flag. checkPermission asks the package
 * manager, except for the overlay permission on Android 6.0 and later, which is checked by calling
 * Settings.canDrawOverlays reflectively. When the package manager call fails because the system
 * service has died, the check returns false instead of throwing.
 */
package app.statistics;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.DeadObjectException;
import android.provider.Settings;

import java.lang.reflect.Method;

public class PermissionUtil {

    public static boolean permissionsChecked = false;

    public static boolean hasInternetPermission = false;
    public static boolean hasNetworkStatePermission = false;
    public static boolean hasStoragePermission = false;
    public static boolean hasPhoneStatePermission = false;
    public static boolean hasLocationPermission = false;
    public static boolean hasOverlayPermission = false;

    public static boolean isPhoneStateGranted() {
        return hasPhoneStatePermission;
    }

    /**
     * Follows getCause until it finds an exception without a cause; an exception with no cause is
     * returned as is.
     */
    public static Throwable getRootCause(Throwable e) {
        while (e.getCause() != null) {
            e = e.getCause();
        }
        return e;
    }


    public static boolean checkPermission(Context context, String permission) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (permission.equals("android.permission.SYSTEM_ALERT_WINDOW")) {
                try {
                    Method canDrawOverlays = Settings.class.getDeclaredMethod("canDrawOverlays", Context.class);
                    // If the reflective call fails, the exception is ignored and the code falls
                    // through to the ordinary package manager check.
                    return (Boolean) canDrawOverlays.invoke(null, context);
                } catch (Exception localException) {
                }
            }
        }
        try {
            return context.getPackageManager().checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        } catch (Throwable e) {
            if (isDeadPackageError(e)) {
                return false;
            }
            // Any other failure is rethrown; the try block can only throw unchecked exceptions, so
            // the method needs no throws clause.
            throw e;
        }
    }

    public static boolean updatePhoneStatePermission(Context context) {
        hasPhoneStatePermission = checkPermission(context, Manifest.permission.READ_PHONE_STATE);
        return hasPhoneStatePermission;
    }

    public static void initPermissions(Context context) {
        if (!permissionsChecked) {
            hasInternetPermission = checkPermission(context, Manifest.permission.INTERNET);
            hasNetworkStatePermission = checkPermission(context, Manifest.permission.ACCESS_NETWORK_STATE);
            hasStoragePermission = checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            hasOverlayPermission = checkPermission(context, Manifest.permission.SYSTEM_ALERT_WINDOW);
            hasPhoneStatePermission = checkPermission(context, Manifest.permission.READ_PHONE_STATE);
            // Location counts as granted when either the fine or the coarse permission is held;
            // the coarse check runs only if the fine one is denied.
            hasLocationPermission = (checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) || checkPermission(context,
                    Manifest.permission.ACCESS_COARSE_LOCATION));
            permissionsChecked = true;
        }
    }

    public static boolean isDeadPackageError(Throwable e) {
        // Matches only a RuntimeException whose message names a dead package manager or dead
        // system, and then also requires the root cause to be a DeadObjectException or, by class
        // name, a TransactionTooLargeException.
        if ((e instanceof RuntimeException) && (e.getMessage() != null) && ((e.getMessage()
                .contains("Package manager has died")) || (e.getMessage().contains("DeadSystemException")))) {
            Throwable rootCause = getRootCause(e);
            if (rootCause == null) {
                return false;
            }
            if ((rootCause instanceof DeadObjectException) || (rootCause.getClass().getName().equals("android.os.TransactionTooLargeException")))
                return true;
        }
        return false;
    }
}
