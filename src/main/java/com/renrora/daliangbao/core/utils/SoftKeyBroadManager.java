/*
 * Treats the part of the root view's height below the window's visible frame as hidden, and counts
 * the keyboard as open when that part exceeds a quarter of the root height. onGlobalLayout keeps a
 * single open/closed flag and notifies listeners only when the flag changes, passing the hidden
 * height on opening. controlKeyboardLayout registers its own layout listener that uses the same
 * measure to scroll a given root.
 */
package com.renrora.daliangbao.core.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the window's visible frame under a root view to tell when the soft keyboard opens
 * and closes, and can scroll a root so that a given view stays above the keyboard.
 */
public class SoftKeyBroadManager implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    private final List<SoftKeyboardStateListener> listeners = new ArrayList<>();
    private final View activityRootView;
    private boolean isSoftKeyboardOpened;

    public SoftKeyBroadManager(View activityRootView) {
        this.activityRootView = activityRootView;
        // Registering in the constructor means that a layout pass with the keyboard already open
        // reports it as opened.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        // Example: a root height of 2000 and a frame bottom of 1200 give 800 hidden pixels, above
        // the threshold of 500, so the keyboard counts as open with height 800.
        int heightDiff = hiddenHeight(activityRootView);
        if (!isSoftKeyboardOpened && heightDiff > threshold(activityRootView)) {
            isSoftKeyboardOpened = true;
            // Iterates over a copy, so a listener may add or remove listeners during its callback
            // without a ConcurrentModificationException.
            for (SoftKeyboardStateListener listener : new ArrayList<>(listeners)) {
                listener.onSoftKeyboardOpened(heightDiff);
            }
        } else if (isSoftKeyboardOpened && heightDiff <= threshold(activityRootView)) {
            isSoftKeyboardOpened = false;
            for (SoftKeyboardStateListener listener : new ArrayList<>(listeners)) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    public void removeSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.remove(listener);
    }

    /**
     * While the keyboard is open, scrolls root so that the bottom of scrollToView sits just
     * above it; scrolls back when it closes.
     */
    public void controlKeyboardLayout(final View root, final View scrollToView) {
        // Each call registers one more listener on root's view tree.
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (hiddenHeight(root) > threshold(root)) {
                Rect rect = new Rect();
                root.getWindowVisibleDisplayFrame(rect);
                int[] location = new int[2];
                scrollToView.getLocationInWindow(location);
                // Both values are window coordinates, so the difference is how far the view's
                // bottom lies below the visible frame; for example, a view bottom of 1300 and a
                // frame bottom of 1200 give 100.
                int scrollHeight = location[1] + scrollToView.getHeight() - rect.bottom;
                if (scrollHeight > 0) {
                    // Adds to the current scroll; when the view already sits above the keyboard
                    // (scrollHeight of 0 or less), the scroll is left alone.
                    root.scrollTo(0, root.getScrollY() + scrollHeight);
                }
            } else if (root.getScrollY() != 0) {
                root.scrollTo(0, 0);
            }
        });
    }

    private static int hiddenHeight(View view) {
        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        // Measured against the root view's full height, so anything else below the visible frame
        // also adds to this value.
        return view.getRootView().getHeight() - rect.bottom;
    }

    private static int threshold(View view) {
        return view.getRootView().getHeight() / 4;
    }
}
