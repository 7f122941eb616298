/*
 * GeneratedAppGlideModuleImpl forwards applyOptions and isManifestParsingEnabled to this module,
 * so the cache sizes here take effect when Glide builds itself.
 */
package com.selbetor.luckymomfordr.common;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module: memory and disk cache sizes from ConfigConstants.
 */
@GlideModule
public class MyAppGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        builder.setMemoryCache(new LruResourceCache(ConfigConstants.MAX_CACHE_MEMORY_SIZE));
        // The disk cache goes under the app's internal cache directory, which CacheUtil also
        // measures and empties.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, ConfigConstants.MAX_CACHE_DISK_SIZE));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false makes Glide ignore any modules declared in the manifest.
        return false;
    }
}
