// Stand-in for update_app (com.vector.update_app), written for this project from its callers: the HTTP
// access the update flow needs, implemented by the app (com.renrora.daliangbao.UpdateAppHttpUtil).
// Implementations deliver every callback on the main thread.
package com.vector.update_app;

import java.io.File;
import java.util.Map;

public interface HttpManager {
    /** GET url with params as query parameters; the response body goes to callback.onResponse. */
    void asyncGet(String url, Map<String, String> params, Callback callback);

    /** POST params as a form to url; the response body goes to callback.onResponse. */
    void asyncPost(String url, Map<String, String> params, Callback callback);

    /** Downloads url into the file path/fileName, reporting progress as a fraction 0..1 of total bytes. */
    void download(String url, String path, String fileName, FileCallback callback);

    interface Callback {
        void onResponse(String result);

        void onError(String error);
    }

    interface FileCallback {
        void onBefore();

        void onProgress(float progress, long total);

        void onResponse(File file);

        void onError(String error);
    }
}
