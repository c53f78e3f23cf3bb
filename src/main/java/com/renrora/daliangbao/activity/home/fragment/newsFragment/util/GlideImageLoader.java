/*
 * Draws each banner slide by loading the image of its BannerBean into the slide's ImageView with
 * Glide.
 */
package com.renrora.daliangbao.activity.home.fragment.newsFragment.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.renrora.daliangbao.beans.BannerBean;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // A path of any type other than BannerBean makes this cast throw ClassCastException.
        BannerBean bean = (BannerBean) path;
        Glide.with(context).load(bean.getBannerImg()).into(imageView);
    }
}
