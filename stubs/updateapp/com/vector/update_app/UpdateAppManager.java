// Stand-in for update_app (com.vector.update_app), written for this project from its callers: checks the
// update URL through the app's HttpManager, lets the UpdateCallback read the answer, and downloads the new
// apk into the app's cache folder.
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import com.vector.update_app.listener.ExceptionHandler;
import com.vector.update_app.listener.IUpdateDialogFragmentListener;
import com.vector.update_app.service.DownloadService;
import com.vector.update_app.utils.AppUpdateUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UpdateAppManager {
    private final Activity activity;
    private final HttpManager httpManager;
    private final String updateUrl;
    private final ExceptionHandler exceptionHandler;
    private final boolean post;
    private final Map<String, String> params;
    private final IUpdateDialogFragmentListener dialogListener;
    private UpdateAppBean updateApp;

    private UpdateAppManager(Builder builder) {
        activity = builder.activity;
        httpManager = builder.httpManager;
        updateUrl = builder.updateUrl;
        exceptionHandler = builder.exceptionHandler;
        post = builder.post;
        params = builder.params != null ? builder.params : new HashMap<>();
        dialogListener = builder.dialogListener;
    }

    /**
     * onBefore, then the request; on an answer parseJson, then hasNewApp when its update is "Yes",
     * else noNewApp; on a failure noNewApp with the error; onAfter last.
     */
    public void checkNewApp(final UpdateCallback callback) {
        callback.onBefore();
        HttpManager.Callback answer = new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                UpdateAppBean bean = null;
                String error = "No new version";
                try {
                    bean = callback.parseJson(result);
                } catch (Exception e) {
                    report(e);
                    error = String.valueOf(e.getMessage());
                }
                if (bean != null && "Yes".equals(bean.getUpdate())) {
                    updateApp = bean;
                    callback.hasNewApp(bean, UpdateAppManager.this);
                } else {
                    callback.noNewApp(error);
                }
                callback.onAfter();
            }

            @Override
            public void onError(String error) {
                callback.noNewApp(error);
                callback.onAfter();
            }
        };
        try {
            if (post) {
                httpManager.asyncPost(updateUrl, params, answer);
            } else {
                httpManager.asyncGet(updateUrl, params, answer);
            }
        } catch (Exception e) {
            report(e);
            callback.onAfter();
        }
    }

    /** Downloads the new apk, then starts the installer. */
    public void download() {
        download(null);
    }

    /**
     * Downloads the new apk found by checkNewApp into the app's cache folder. When callback.onFinish returns
     * true and onInstallAppAndAppOnForeground returns false, the installer is started as well.
     */
    public void download(final DownloadService.DownloadCallback callback) {
        String url = updateApp == null ? null : updateApp.getApkFileUrl();
        if (TextUtils.isEmpty(url)) {
            if (callback != null) callback.onError("No apk to download");
            return;
        }
        String name = url.replaceAll("[?#].*$", "");
        name = name.substring(name.lastIndexOf('/') + 1);
        if (name.isEmpty()) name = "update.apk";
        httpManager.download(url, activity.getCacheDir().getAbsolutePath(), name, new HttpManager.FileCallback() {
            private boolean maxSent;

            @Override
            public void onBefore() {
                if (callback != null) callback.onStart();
            }

            @Override
            public void onProgress(float progress, long total) {
                if (callback == null) return;
                if (!maxSent) {
                    maxSent = true;
                    callback.setMax(total);
                }
                callback.onProgress(progress, total);
            }

            @Override
            public void onResponse(File file) {
                if (callback == null) {
                    AppUpdateUtils.installApp(activity, file);
                } else if (callback.onFinish(file) && !callback.onInstallAppAndAppOnForeground(file)) {
                    AppUpdateUtils.installApp(activity, file);
                }
            }

            @Override
            public void onError(String error) {
                if (callback != null) callback.onError(error);
            }
        });
    }

    /** The default prompt of UpdateCallback.hasNewApp. */
    void showUpdateDialog(final UpdateAppBean bean) {
        // This stub shows a plain AlertDialog with the version as title, the update log as message
        // and OK and cancel buttons, unlike the library, which shows its own UpdateDialogFragment
        // for this prompt.
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
                .setTitle(bean.getNewVersion())
                .setMessage(bean.getUpdateLog())
                .setCancelable(!bean.getConstraint())
                .setPositiveButton(android.R.string.ok, (d, which) -> download());
        if (!bean.getConstraint()) {
            dialog.setNegativeButton(android.R.string.cancel, (d, which) -> {
                if (dialogListener != null) dialogListener.onUpdateNotifyDialogCancel(bean);
            });
        }
        dialog.show();
    }

    private void report(Exception e) {
        if (exceptionHandler != null) exceptionHandler.onException(e);
    }

    public static class Builder {
        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private ExceptionHandler exceptionHandler;
        private boolean post;
        private Map<String, String> params;
        private IUpdateDialogFragmentListener dialogListener;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder handleException(ExceptionHandler handler) {
            this.exceptionHandler = handler;
            return this;
        }

        public Builder setPost(boolean post) {
            this.post = post;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder setUpdateDialogFragmentListener(IUpdateDialogFragmentListener listener) {
            this.dialogListener = listener;
            return this;
        }

        public UpdateAppManager build() {
            if (activity == null || httpManager == null || TextUtils.isEmpty(updateUrl)) {
                throw new NullPointerException("UpdateAppManager needs an activity, an HttpManager and an update URL");
            }
            return new UpdateAppManager(this);
        }
    }
}
