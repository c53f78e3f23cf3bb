package com.renrora.daliangbao.core.utils;

import android.os.SystemClock;

/**
 * A second click on the same id within diff milliseconds of the last accepted one is a double click.
 */
public class ButtonUtils {

    private static long lastClickTime;
    private static int lastButtonId = -1;

    public static synchronized boolean isFastDoubleClick(int buttonId, long diff) {
        long time = SystemClock.elapsedRealtime();
        long elapsed = time - lastClickTime;
        if (buttonId == lastButtonId && elapsed >= 0 && elapsed < diff) {
            return true;
        }
        lastClickTime = time;
        lastButtonId = buttonId;
        return false;
    }
}
