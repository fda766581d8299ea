/*
 * Loads images into ImageViews with Glide, optionally cropped to a circle. Each loader first
 * passes its url through getImgPath, which prefixes relative paths with the application's base
 * image URL. Drawable resources serve as placeholder and error images.
 */
package com.torronex.pudong.compound.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torronex.common.utils.util.StringUtils;
import com.torronex.pudong.compound.MyApplication;
import com.torronex.pudong.compound.R;

public class ImageLoadUtils {

    public static void loadHeadIcon(ImageView imageView, String icon) {
        // Head icons use the circle loader, with the default head image as both placeholder and
        // error image.
        loadCircleImg(imageView, icon, R.mipmap.my_head);
    }

    public static void loadCircleImg(ImageView imageView, String url, int placeHolder) {
        Glide.with(imageView.getContext())
                .load(getImgPath(url))
                .transform(new GlideCircleImage(imageView.getContext()))
                .placeholder(placeHolder)
                .error(placeHolder)
                .into(imageView);
    }

    public static void loadImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext())
                .load(getImgPath(url))
                .error(R.mipmap.img_default)
                .into(imageView);
    }

    public static void loadImage(ImageView imageView, String url, int placeHolder) {
        Glide.with(imageView.getContext())
                .load(getImgPath(url))
                .placeholder(placeHolder)
                .error(placeHolder)
                .into(imageView);
    }

    public final static String getImgPath(String url) {
        // Blank input becomes an empty string instead of a path made of the base URL alone.
        if (StringUtils.isBlank(url)) {
            return "";
        }
        // Anything starting with "http" counts as absolute, which already covers "https". Other
        // values, such as "/a.png", get the base URL prefixed.
        if (url.startsWith("http") || url.startsWith("https")) {
            return url;
        }
        return MyApplication.getBaseImgUrl() + url;
    }

}
