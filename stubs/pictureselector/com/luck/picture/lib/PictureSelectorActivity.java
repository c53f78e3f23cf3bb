// Stand-in for PictureSelector (com.luck.picture.lib), written for this project from its callers: the
// gallery/camera device. It takes the image files (by name order) of the folder named by the system
// property "daliangbao.gallery_dir", up to the count asked for, copies them into the selector's cache folder
// when compression was asked (the copy is the compressPath; no re-encoding), and returns them as its result.
// With no folder, or fewer images than the minimum, it returns RESULT_CANCELED.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class PictureSelectorActivity extends Activity {
    static final String EXTRA_MAX = "picture_selector.max";
    static final String EXTRA_MIN = "picture_selector.min";
    static final String EXTRA_COMPRESS = "picture_selector.compress";
    static final String EXTRA_RESULT_COMPRESS_PATHS = "picture_selector.compress_paths";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        int max = request.getIntExtra(EXTRA_MAX, 1);
        int min = Math.max(1, request.getIntExtra(EXTRA_MIN, 1));
        boolean compress = request.getBooleanExtra(EXTRA_COMPRESS, false);

        String dir = System.getProperty("daliangbao.gallery_dir");
        File[] files = dir == null ? null : new File(dir).listFiles(f -> f.isFile() && isImage(f.getName()));
        ArrayList<String> compressPaths = new ArrayList<>();
        if (files != null && files.length >= min) {
            Arrays.sort(files);
            File cache = PictureFileUtils.cacheDir(this);
            cache.mkdirs();
            try {
                for (int i = 0; i < files.length && i < max; i++) {
                    if (compress) {
                        File copy = new File(cache, System.nanoTime() + "_" + files[i].getName());
                        Files.copy(files[i].toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                        compressPaths.add(copy.getAbsolutePath());
                    } else {
                        compressPaths.add("");
                    }
                }
            } catch (IOException e) {
                compressPaths.clear();
            }
        }
        if (compressPaths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT_COMPRESS_PATHS, compressPaths));
        }
        finish();
    }

    private static boolean isImage(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        return lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg")
                || lower.endsWith(".gif") || lower.endsWith(".webp");
    }
}
