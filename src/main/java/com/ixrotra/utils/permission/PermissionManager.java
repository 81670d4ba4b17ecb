/*
 * Checks a runtime permission and, if it is missing, requests it with the caller's request code.
 * Each method returns true when a request was issued, so the caller waits for the permission
 * result carrying that code, and false when the permission is already held.
 */
package com.ixrotra.utils.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

public class PermissionManager {

    public static boolean getStoragePermission(Activity context, int permissionCode) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission
                    .WRITE_EXTERNAL_STORAGE}, permissionCode);
            return true;
        }
        return false;
    }

    public static boolean getStoragePermission(Fragment context, int permissionCode) {
        if (ContextCompat.checkSelfPermission(context.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Requesting through the fragment delivers the result to the fragment's own callback.
            context.requestPermissions(new String[]{Manifest.permission
                    .WRITE_EXTERNAL_STORAGE}, permissionCode);
            return true;
        }
        return false;
    }

    public static boolean getCameraPermission(@NonNull Activity context, @NonNull String permissionName,
                                              int permissionCode) {
        // Checks whichever permission name is passed in.
        if (ContextCompat.checkSelfPermission(context, permissionName) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, new String[]{permissionName}, permissionCode);
            return true;
        }
        return false;
    }

}
