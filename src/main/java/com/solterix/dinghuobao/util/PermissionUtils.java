/*
 * Asks for runtime permissions and reports the outcome through an IPermissionsResult callback.
 * checkPermissions calls back at once when every permission is already held. Otherwise it parks
 * the callback in a static slot and requests the permissions. The static
 * onRequestPermissionsResult later takes that callback out and reports granted or denied.
 */
package com.solterix.dinghuobao.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 动态权限：已全部授予时直接回调，否则申请；申请结果由 BaseActivity 转给 onRequestPermissionsResult
 */
public class PermissionUtils {
    private static final int REQUEST_CODE = 1024;
    /**
     * Shared by all instances, so only one request can be outstanding; a second request made
     * before the result arrives replaces the first callback.
     */
    private static IPermissionsResult pending;
    private final Activity activity;

    private PermissionUtils(Activity activity) {
        this.activity = activity;
    }

    public static PermissionUtils getInstance(Activity activity) {
        return new PermissionUtils(activity);
    }

    /**
     * An empty array skips the loop and reports granted. The first missing permission triggers a
     * request for the whole array, held ones included.
     */
    public void checkPermissions(String[] permissions, IPermissionsResult result) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                pending = result;
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
                return;
            }
        }
        result.grantedPermission();
    }

    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        IPermissionsResult result = pending;
        // Cleared before the callback runs, so a callback that starts a new request keeps its own
        // pending slot.
        pending = null;
        // Granted needs at least one result and all of them granted: [GRANTED, DENIED] ends false,
        // and an empty array counts as denied.
        boolean granted = grantResults.length > 0;
        for (int grantResult : grantResults) {
            granted &= grantResult == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            result.grantedPermission();
        } else {
            result.deniedPermission();
        }
    }

    public interface IPermissionsResult {
        void grantedPermission();

        void deniedPermission();
    }
}
