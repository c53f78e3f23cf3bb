// Stand-in for PictureSelector (com.luck.picture.lib), written for this project from its callers:
// one picked image.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String compressPath;

    public LocalMedia(String compressPath) {
        this.compressPath = compressPath;
    }

    /** The copy in the selector's cache folder when compress(true) was asked, else null. */
    public String getCompressPath() {
        return compressPath;
    }
}
