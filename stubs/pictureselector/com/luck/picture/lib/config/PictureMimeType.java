// Stand-in for PictureSelector (com.luck.picture.lib), written for this project from its callers.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    /** Images only: the only kind the stand-in gallery hands back. */
    public static int ofImage() {
        return 1;
    }
}
