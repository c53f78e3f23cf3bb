// Stand-in for Android-PickerView (com.bigkoo.pickerview), written for this project from its callers.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Receives the inflated custom layout (setLayoutRes) to wire its own buttons. */
public interface CustomListener {
    void customLayout(View v);
}
