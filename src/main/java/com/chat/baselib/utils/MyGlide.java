/*
 * Glide module that puts the disk cache in a "demouser" folder under the app's cache directory,
 * capped at DISK_CACHE_SIZE; it registers no extra components.
 */
package com.chat.baselib.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.GlideModule;

public class MyGlide implements GlideModule {

  /**
   * 500 × 1024 × 1024 = 524,288,000 bytes, which still fits in an int.
   */
  private static final int DISK_CACHE_SIZE = 500 * 1024 * 1024;

  @Override
  public void applyOptions(Context context, GlideBuilder builder) {

    // 磁盘缓存放在应用私有缓存目录下
    String pathDir = context.getCacheDir().getPath() + "/demouser";

    L.i(MyGlide.class, "path  =  " + pathDir);

    builder.setDiskCache(new DiskLruCacheFactory(pathDir, DISK_CACHE_SIZE));
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {

  }
}
