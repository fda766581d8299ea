/*
 * Application base that runs on process start. It stores itself in a static field, passes
 * subclass-supplied base URLs to the kernel, and sets up crash handling with the subclass's flag.
 * It then configures the global image loader. Subclasses supply these values through the abstract
 * methods.
 */
package com.torronex.common.base.aplication;

import android.app.Application;
import android.graphics.Bitmap;

import com.torronex.common.R;
import com.torronex.common.kernel.BiKernel;
import com.torronex.common.utils.util.ICrashHandler;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public abstract class BaseAplication extends Application {
  private static BaseAplication baseAplication;


  @Override
  public void onCreate() {
    super.onCreate();
    // Stored before the setup calls, so anything they run can already reach getInstance.
    baseAplication = this;
    BiKernel.getInstance().init(this, loadBaseUrl(), loadResBaseUrl());
    ICrashHandler.getInstance().init(this, saveFileLoc());
    initImageLoader(loadErrorImage());
  }


  /**
   * Returns null until onCreate has run.
   */
  public static BaseAplication getInstance() {
    return baseAplication;
  }

  /**
   * 初始化UI图片加载类
   */
  private void initImageLoader(int imgErrorRes) {
    // A subclass returning 0 gets the common loading drawable. The chosen drawable is shown while
    // loading, for empty URIs and on failure.
    if (imgErrorRes == 0) {
      imgErrorRes = R.drawable.img_loading;
    }

    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(imgErrorRes) // 设置图片在下载期间显示的图片
            .showImageForEmptyUri(imgErrorRes)// 设置图片Uri为空或是错误的时候显示的图片
            .showImageOnFail(imgErrorRes) // 设置图片加载或解码过程中发生错误显示的图片
            .cacheOnDisk(true) // 设置图片下载后保存在SDCard
            .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    // The memory cache is capped at 16 * 1024 * 1024 = 16,777,216 bytes and images load on 5
    // threads. The RGB_565 setting above stores 2 bytes per pixel.
    ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
            .memoryCache(new UsingFreqLimitedMemoryCache(16 * 1024 * 1024))
            .threadPoolSize(5)
            .defaultDisplayImageOptions(options)
            .build();
    ImageLoader.getInstance().init(config);
  }


  /**
   * 保存Crash文件路径
   */
  public abstract boolean saveFileLoc();

  public abstract String loadBaseUrl();

  public abstract String loadResBaseUrl();

  public abstract int loadErrorImage();
}
