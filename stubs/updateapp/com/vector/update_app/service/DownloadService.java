// Stand-in for update_app (com.vector.update_app), written for this project from its callers. Upstream this
// is the Service that downloads the apk; here UpdateAppManager downloads through the HttpManager, and this
// class only holds the callback the app implements.
package com.vector.update_app.service;

import java.io.File;

public final class DownloadService {
    private DownloadService() {
    }

    public interface DownloadCallback {
        void onStart();

        /** progress is a fraction 0..1 of totalSize bytes. */
        void onProgress(float progress, long totalSize);

        void setMax(long totalSize);

        /** Return false to stop there (no installation by the manager). */
        boolean onFinish(File file);

        void onError(String msg);

        /** Return true when the app installs the file itself; false lets the manager start the installer. */
        boolean onInstallAppAndAppOnForeground(File file);
    }
}
