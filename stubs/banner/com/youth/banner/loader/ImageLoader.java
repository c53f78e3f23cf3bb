// Stand-in for Banner (com.youth.banner), written for this project from its callers.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Shows one banner item (whatever object was given to setImages) in an ImageView. */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
