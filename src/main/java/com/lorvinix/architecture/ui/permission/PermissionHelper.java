/*
 * Static helpers over PermissionActivity.current: hasPermission checks every requested permission,
 * and requestPermission answers from that check or forwards to the resumed PermissionActivity with
 * one fixed request code.
 */
package com.lorvinix.architecture.ui.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.Arrays;

/**
 * Checks runtime permissions and requests them through the resumed PermissionActivity.
 */
public class PermissionHelper {
    public static final String[] STORAGE_PERMISSION = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Every request made here carries this code.
     */
    public static final int REQUEST_CODE = 1001;

    public static boolean hasPermission(Context context, String[] permissions) {
        // Returns false at the first missing permission; an empty array counts as held.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Held permissions answer at once; otherwise the resumed page asks. Without one the request is
     * denied.
     */
    public static void requestPermission(String[] permissions, PermissionCallback callback) {
        PermissionActivity activity = PermissionActivity.current == null ? null : PermissionActivity.current.get();
        if (activity == null) {
            // The denied list holds every requested permission, not only the missing ones.
            callback.onDenied(REQUEST_CODE, Arrays.asList(permissions));
        } else if (hasPermission(activity, permissions)) {
            callback.onGranted();
        } else {
            activity.requestPermissions(REQUEST_CODE, permissions, callback);
        }
    }
}
