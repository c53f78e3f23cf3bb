// Stand-in for Banner (com.youth.banner), written for this project from its callers.
package com.youth.banner;

public final class BannerConfig {
    /** Indicator dots in the bottom centre. */
    public static final int CENTER = 6;

    private BannerConfig() {
    }
}
