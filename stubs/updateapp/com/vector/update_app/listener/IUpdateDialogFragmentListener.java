// Stand-in for update_app (com.vector.update_app), written for this project from its callers.
package com.vector.update_app.listener;

import com.vector.update_app.UpdateAppBean;

/** Told when the user declines the update in the default prompt. */
public interface IUpdateDialogFragmentListener {
    void onUpdateNotifyDialogCancel(UpdateAppBean updateApp);
}
