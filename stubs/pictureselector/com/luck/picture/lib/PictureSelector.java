// Stand-in for PictureSelector (com.luck.picture.lib), written for this project from its callers.
// The gallery and camera are a device here: forResult() starts PictureSelectorActivity, which hands back
// the images of the folder named by the system property "daliangbao.gallery_dir".
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, true);
    }

    /** The images a PictureSelectorActivity result carries; empty for a cancelled or missing result. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        ArrayList<String> paths = data == null ? null
                : data.getStringArrayListExtra(PictureSelectorActivity.EXTRA_RESULT_COMPRESS_PATHS);
        if (paths != null) {
            for (String path : paths) result.add(new LocalMedia(path.isEmpty() ? null : path));
        }
        return result;
    }
}
