// Stand-in for HtmlTextView (org.sufficientlysecure.htmltextview), written for this project from its
// callers: loads each <img src> over HTTP (relative sources against baseUrl) on a background thread, then
// shows it in the TextView, scaled to the view's width when matchParentWidth.
package org.sufficientlysecure.htmltextview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HtmlHttpImageGetter implements Html.ImageGetter {
    private final TextView container;
    private final String baseUrl;
    private final boolean matchParentWidth;

    public HtmlHttpImageGetter(TextView textView, String baseUrl, boolean matchParentWidth) {
        this.container = textView;
        this.baseUrl = baseUrl;
        this.matchParentWidth = matchParentWidth;
    }

    @Override
    public Drawable getDrawable(final String source) {
        final UrlDrawable drawable = new UrlDrawable();
        new Thread(() -> {
            Bitmap bitmap = null;
            try {
                URL url = baseUrl == null ? new URL(source) : new URL(new URL(baseUrl), source);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(10_000);
                connection.setReadTimeout(10_000);
                try (InputStream in = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            final Bitmap loaded = bitmap;
            if (loaded != null) container.post(() -> show(drawable, loaded));
        }, "HtmlHttpImageGetter").start();
        return drawable;
    }

    private void show(UrlDrawable drawable, Bitmap bitmap) {
        float density = container.getResources().getDisplayMetrics().density;
        int width = Math.round(bitmap.getWidth() * density);
        int height = Math.round(bitmap.getHeight() * density);
        int available = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
        if (matchParentWidth && available > 0 && bitmap.getWidth() > 0) {
            height = available * bitmap.getHeight() / bitmap.getWidth();
            width = available;
        }
        drawable.image = new BitmapDrawable(container.getResources(), bitmap);
        drawable.image.setBounds(0, 0, width, height);
        drawable.setBounds(0, 0, width, height);
        container.setText(container.getText());
    }

    /** Placeholder returned at once; draws the image when it has arrived. */
    private static class UrlDrawable extends BitmapDrawable {
        Drawable image;

        @Override
        public void draw(Canvas canvas) {
            if (image != null) image.draw(canvas);
        }
    }
}
