/*
 * Infers keyboard visibility from how much of the decor view lies below the window's visible
 * frame, and hides the keyboard through InputMethodManager.
 */
package com.renrora.daliangbao.core.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Whether the soft keyboard covers part of an activity, and hiding it.
 */
public class SoftKeyboardUtils {

    public static boolean isSoftShowing(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        decor.getWindowVisibleDisplayFrame(rect);
        // Example: a decor height of 1800 and a frame bottom of 1000 give 1200 > 1000, so the
        // keyboard counts as showing.
        return decor.getHeight() * 2 / 3 > rect.bottom;
    }

    /**
     * flags as for InputMethodManager.hideSoftInputFromWindow (2 = HIDE_NOT_ALWAYS).
     */
    public static void hideSoftKeyboard(Activity activity, int flags) {
        // Falls back to the decor view when nothing has focus, so there is still a view whose
        // window token can be passed.
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), flags);
        }
    }
}
