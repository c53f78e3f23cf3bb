/*
 * Looks up this app's own PackageInfo and returns its version name or version code. If the lookup
 * fails, the result falls back to an empty string or 0.
 */
package com.renrora.daliangbao.core.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app's own version name and version code.
 */
public class PackageInfoUtil {

    public static String versionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    @SuppressWarnings("deprecation")
    public static int packageCode(Context context) {
        PackageInfo info = packageInfo(context);
        // Reads the deprecated int field, hence the suppression; a result of 0 means the lookup
        // failed.
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
