/*
 * Base activity for runtime-permission requests: the resumed instance publishes itself in a static
 * weak reference that PermissionHelper reads, keeps the caller's callback while the system asks,
 * and turns the answer into onGranted or onDenied with the refused permissions.
 */
package com.lorvinix.architecture.ui.permission;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity that runs the runtime-permission requests of PermissionHelper: the resumed one asks the
 * system and hands the answer to the request's callback.
 */
public class PermissionActivity extends AppCompatActivity {
    public static WeakReference<PermissionActivity> current;

    public PermissionCallback permissionCallback;

    @Override
    protected void onResume() {
        super.onResume();
        current = new WeakReference<>(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared only while it still points to this page, so another page already resumed keeps
        // its entry.
        if (current != null && current.get() == this) {
            current = null;
        }
    }

    public void requestPermissions(int requestCode, String[] permissions, PermissionCallback callback) {
        // One callback is kept; a new request replaces one still pending.
        permissionCallback = callback;
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionCallback callback = permissionCallback;
        if (callback == null) {
            return;
        }
        // Taken and cleared before dispatch, so a repeated result never reaches it twice; the
        // request code is not checked.
        permissionCallback = null;
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A missing grant entry counts as refused, so an empty grantResults denies everything.
            // Example: [A, B] with [GRANTED, DENIED] gives denied [B].
            if (i >= grantResults.length || grantResults[i] != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            callback.onGranted();
        } else {
            callback.onDenied(requestCode, denied);
        }
    }
}
