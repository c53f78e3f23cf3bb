// Stand-in for Banner (com.youth.banner), written for this project from its callers.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
