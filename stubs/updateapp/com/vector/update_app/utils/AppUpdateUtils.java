// Stand-in for update_app (com.vector.update_app), written for this project from its callers.
package com.vector.update_app.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public final class AppUpdateUtils {
    private AppUpdateUtils() {
    }

    /** Hands the downloaded apk to the system installer. */
    public static void installApp(Activity activity, File file) {
        if (file == null) return;
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
