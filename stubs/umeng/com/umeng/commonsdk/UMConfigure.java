// Stand-in for the Umeng common SDK (com.umeng.commonsdk), written for this project from its callers.
// The real init reports to Umeng's servers; the app uses nothing from it, so this one does nothing
// (runs and tests stay off public hosts).
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
