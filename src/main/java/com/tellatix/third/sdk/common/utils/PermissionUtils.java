/*
 * Requests, at run time on Android 6.0 (API 23) and later, the phone-state, external-storage-write
 * and fine and coarse location permissions that are not yet granted. checkPermission adds each
 * ungranted permission to a shared list, and requestNeedPermissions sends that whole list in a
 * single request with code 111, which the activity receives in onRequestPermissionsResult.
 */
package com.tellatix.third.sdk.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    /**
     * Don't let anyone instantiate this class.
     */
    private PermissionUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Returns true when the permission is granted, or when it is denied and no rationale should be
     * shown; returns false only when denied with a rationale due. Every ungranted permission is
     * added to permissionDenied whatever the return value.
     */
    private static boolean checkPermission(Activity context, List<String> permissionDenied, String permissionId) {
        if (context.checkSelfPermission(permissionId) != PackageManager.PERMISSION_GRANTED) {
            permissionDenied.add(permissionId);
            return !context.shouldShowRequestPermissionRationale(permissionId);
        }
        return true;
    }

    public static void requestNeedPermissions(Activity activity) {
        if (activity == null) {
            return;
        }
        // checkSelfPermission and requestPermissions on Activity exist only from API 23; on older
        // versions, permissions are granted at install time.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        // permissionsIntroduce collects a Chinese label for each permission for which
        // checkPermission returned false; permissionsRQ collects every ungranted permission.
        List<String> permissionsIntroduce = new ArrayList<>();
        List<String> permissionsRQ = new ArrayList<>();
        if (!checkPermission(activity, permissionsRQ, Manifest.permission.READ_PHONE_STATE)) {
            permissionsIntroduce.add("获取手机信息");
        }
        if (!checkPermission(activity, permissionsRQ, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissionsIntroduce.add("读取数据卡");
        }
        if (!checkPermission(activity, permissionsRQ, Manifest.permission.ACCESS_FINE_LOCATION)) {
            permissionsIntroduce.add("精确定位");
        }
        if (!checkPermission(activity, permissionsRQ, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            permissionsIntroduce.add("粗略定位");
        }
        // When everything is already granted, no request is made.
        if (permissionsRQ.size() > 0) {
            activity.requestPermissions(
                    permissionsRQ.toArray(new String[permissionsRQ.size()]),
                    111);
        }
    }
}
