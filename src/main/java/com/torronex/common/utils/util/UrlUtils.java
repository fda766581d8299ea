/*
 * Builds an image URL by appending a path to BiKernel's base URL with no separator added, so base
 * "b/" and path "a.png" give "b/a.png", and an unset base gives a string starting with "null".
 */
package com.torronex.common.utils.util;

import com.torronex.common.kernel.BiKernel;

/**
 * 一些常用的基本操作
 */
public class UrlUtils {

    /**
     * 图片地址
     * ----------------------------------------------------------------------------
     * @param path
     * @return
     */
    public static String getImageUrl(String path){
        return BiKernel.getInstance().getBaseUrl() + path;
    }
}
