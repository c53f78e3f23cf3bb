// Stand-in for PictureSelector (com.luck.picture.lib), written for this project from its callers.
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** The request code the app uses for the gallery. */
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
