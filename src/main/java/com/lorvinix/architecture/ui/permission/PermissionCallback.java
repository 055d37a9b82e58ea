/*
 * Receives the outcome of one request: all granted, or the refused permissions with the request
 * code.
 */
package com.lorvinix.architecture.ui.permission;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Result of a PermissionHelper request.
 */
public interface PermissionCallback {
    void onGranted();

    void onDenied(int requestCode, @NonNull List<String> permissions);
}
