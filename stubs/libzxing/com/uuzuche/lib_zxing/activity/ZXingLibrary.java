// Stand-in for lib_zxing (com.uuzuche.lib_zxing), written for this project from its callers.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public final class ZXingLibrary {
    private ZXingLibrary() {
    }

    /**
     * Upstream records the screen size for its scanning screen. The app only draws QR codes
     * (CodeUtils), which need no setup, so there is nothing to record.
     */
    public static void initDisplayOpinion(Context context) {
    }
}
