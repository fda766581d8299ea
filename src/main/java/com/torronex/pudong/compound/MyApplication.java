package com.torronex.pudong.compound;

import com.torronex.common.base.aplication.BaseAplication;
import com.torronex.common.kernel.BiKernel;

/**
 * The app's start: BaseAplication sets up BiKernel with the backend addresses given here, the
 * crash handler and the image loader.
 */
public class MyApplication extends BaseAplication {

    /**
     * Crash logs are written to external storage.
     */
    @Override
    public boolean saveFileLoc() {
        return true;
    }

    /**
     * The backend address is the build setting API_ENDPOINT.
     */
    @Override
    public String loadBaseUrl() {
        return BuildConfig.API_ENDPOINT;
    }

    /**
     * Images and files are served by the same backend.
     */
    @Override
    public String loadResBaseUrl() {
        return BuildConfig.API_ENDPOINT;
    }

    @Override
    public int loadErrorImage() {
        return R.mipmap.img_default;
    }

    public static String getBaseUrl() {
        return BiKernel.getInstance().getBaseUrl();
    }

    public static String getBaseImgUrl() {
        return BiKernel.getInstance().getResUrl();
    }
}
