/*
 * Supplies banner images through Glide: createImageView makes a centre-cropping ImageView for each
 * slide, and displayImage loads the given path into it after turning the path object into a
 * string.
 */
package com.obdaro.fourth.view.banner;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obdaro.fourth.interfaces.ImageLoaderInterface;

/**
 * 用 Glide 加载轮播图片。
 */
public class GlideImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(String.valueOf(path)).into(imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
