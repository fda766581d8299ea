/*
 * Thin wrappers around Universal Image Loader's shared ImageLoader that show a URI in an
 * ImageView. The overloads fill in defaults and all lead to the five-argument loadImage, except
 * the two-argument loadImage, which uses the loader's default options. The five-argument form
 * builds options with getImageOption: one drawable for the loading, empty-URI and failure states,
 * caching on disk and in memory, and a RoundedBitmapDisplayer with the given corner radius in
 * pixels.
 */
package com.torronex.common.utils.util;

import android.widget.ImageView;

import com.torronex.common.base.aplication.BaseAplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 加载图片
 */
public class ImageLoaderUtils {


    /**
     * 加载默认图片
     * --------------------------------------------------------
     *
     * @param uri
     * @param img
     */
    public static void loadImage(String uri, ImageView img) {
        ImageLoader.getInstance().displayImage(uri, img);
    }

    /**
     * Image load
     * --------------------------------------------------------
     * @param uri
     * @param img
     * @param imgRes
     */
    public static void loadImageDefImg(String uri, ImageView img, int imgRes) {
        // A radius of 0 gives square corners, so this only adds imgRes as the placeholder and
        // error image.
        loadImage(uri, img, 0, imgRes);
    }

    /**
     * image load
     * --------------------------------------------------------
     * @param uri
     * @param img
     * @param pix
     */
    public static void loadImageCircle(String uri, ImageView img, int pix) {
        // pix is passed as the corner radius; the placeholder and error image come from the
        // application's loadErrorImage.
        loadImage(uri, img, pix, BaseAplication.getInstance().loadErrorImage());
    }


    public static void loadImage(String url, ImageView img, int radius, int defaultImg) {
        // A null listener means no loading callbacks are delivered.
        loadImage(url, img, radius, defaultImg, null);
    }

    
    /**
     * Image load
     * --------------------------------------------------------
     * @param url
     * @param img
     * @param radius
     * @param defaultImg
     * @param listener
     */
    public static void loadImage(String url, ImageView img, int radius, int defaultImg, ImageLoadingListener listener) {
        ImageLoader.getInstance().displayImage(url, img, getImageOption(radius, defaultImg), listener);
    }


    /**
     * 获取配置图片加载配置
     * --------------------------------------------------------
     *
     * @param pix
     * @param defaultImg
     * @return
     */
    public static DisplayImageOptions getImageOption(int pix, int defaultImg) {
        // A new options object is built on each call, so radius and drawable can differ per image.
        DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultImg)
                .showImageForEmptyUri(defaultImg)
                .showImageOnFail(defaultImg)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .displayer(new RoundedBitmapDisplayer(pix))
                .build();
        return imageOptions;
    }
}
