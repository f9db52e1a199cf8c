/*
 * Wraps runtime permission checks and requests in a small builder. permission makes a request,
 * callback attaches the handler, and request either calls onGranted at once or asks the system
 * through the activity stored by init. The request that is waiting for an answer is kept in a
 * static field until the answer arrives. init must run before any other call, because every static
 * method uses the stored context.
 */
package com.gartadex.wallpaper.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Checks and asks for runtime permissions. init names the activity that asks; its answer comes back
 * through BaseActivity.onRequestPermissionsResult to the callback of the request in flight.
 */
public class PermissionUtils {
    /**
     * Tags this class's permission requests; onRequestPermissionsResult ignores answers that carry
     * any other code.
     */
    private static final int REQUEST_CODE = 0x2f1;
    private static Context context;
    /**
     * The request waiting for the system's answer; request sets it and onRequestPermissionsResult
     * clears it.
     */
    private static PermissionUtils pending;

    private final String[] permissions;
    private SimpleCallback callback;

    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    private PermissionUtils(String[] permissions) {
        this.permissions = permissions;
    }

    public static void init(Context context) {
        PermissionUtils.context = context;
    }

    public static boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            // Returns false at the first permission that is not granted; with no permissions
            // given, the loop is skipped and the result is true.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public PermissionUtils callback(SimpleCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        if (isGranted(permissions)) {
            callback.onGranted();
            return;
        }
        // Stored before asking because the answer comes later, through onRequestPermissionsResult,
        // and must find this request's callback.
        pending = this;
        // context must be an Activity here, or the cast throws.
        ActivityCompat.requestPermissions((Activity) context, permissions, REQUEST_CODE);
    }

    /**
     * Hands the system's answer to the waiting request: granted only when every one is.
     */
    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        PermissionUtils request = pending;
        if (requestCode != REQUEST_CODE || request == null) {
            return;
        }
        pending = null;
        // An empty result array counts as denied; otherwise every entry must be granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            request.callback.onGranted();
        } else {
            request.callback.onDenied();
        }
    }

    public static void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
