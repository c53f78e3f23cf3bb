/*
 * A WebView that tells one optional listener about each over-scroll, with a flag for a vertical
 * clamp away from offset 0.
 */
package com.renrora.daliangbao.activity.home.fragment.newsFragment.util;

import android.content.Context;
import android.webkit.WebView;

public class MyWebView extends WebView {
    /**
     * Null until set, and then every over-scroll is forwarded to it.
     */
    private OnOverScrollListener mOnOverScrollListener;

    public MyWebView(Context context) {
        super(context, null);
    }
    public void setOnOverScrollListener(OnOverScrollListener onOverScrollListener) {
        this.mOnOverScrollListener = onOverScrollListener;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY,
                                  boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (mOnOverScrollListener != null) {
            // The flag is true only when the vertical scroll was clamped and scrollY is not 0.
            // Hitting the top (scrollY 0) gives false, while scrollY 1200 with clampedY gives
            // true.
            mOnOverScrollListener.onOverScrolled(this,
                    (scrollY != 0) && clampedY);
        }
    }

    public interface OnOverScrollListener {
        void onOverScrolled(MyWebView WebView, boolean isVerticalOverScroll);
    }
}
