// Stand-in for update_app (com.vector.update_app), written for this project from its callers: the steps of
// UpdateAppManager.checkNewApp, each overridable.
package com.vector.update_app;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateCallback {
    /** Reads the library's default answer: update, new_version, apk_file_url, update_log, target_size, constraint, new_md5. */
    protected UpdateAppBean parseJson(String json) {
        UpdateAppBean bean = new UpdateAppBean();
        try {
            JSONObject object = new JSONObject(json);
            bean.setUpdate(object.optString("update"))
                    .setNewVersion(object.optString("new_version"))
                    .setApkFileUrl(object.optString("apk_file_url"))
                    .setUpdateLog(object.optString("update_log"))
                    .setTargetSize(object.optString("target_size"))
                    .setConstraint(object.optBoolean("constraint"))
                    .setNewMd5(object.optString("new_md5"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /** By default asks the user (download, or decline unless the update is mandatory). */
    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
        updateAppManager.showUpdateDialog(updateApp);
    }

    protected void noNewApp(String error) {
    }

    protected void onBefore() {
    }

    protected void onAfter() {
    }
}
