/*
 * Holds permission helpers: one checks the manifest's requested list, and the other sends the user
 * to the app's settings page.
 */
package com.zallevex.ryfltandrsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.Arrays;

public class PermissionUtils {
    /**
     * Created eagerly, so getInstance never returns null.
     */
    private static final PermissionUtils instance = new PermissionUtils();

    public static PermissionUtils getInstance() {
        return instance;
    }

    /**
     * True when this app's manifest asks for the permission.
     */
    public static boolean hasPermissionInManifest(Context context, String permission) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            // requestedPermissions is null when the manifest asks for none. The match is exact, so
            // the permission must be given by its full name.
            return info.requestedPermissions != null && Arrays.asList(info.requestedPermissions).contains(permission);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found, the permission counts as not declared.
            return false;
        }
    }

    /**
     * Opens this app's page in the system settings, where the user grants its permissions.
     */
    public void goPermissionsControlView(Activity activity, boolean newTask) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        // With newTask set, settings opens in its own task rather than on top of this activity.
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }
}
