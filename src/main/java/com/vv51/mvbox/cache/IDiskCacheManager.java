/*
 * ARouter provider contract for disk caches: register a tag spec with its path, and clear by cache
 * type.
 */
package com.vv51.mvbox.cache;

import androidx.annotation.NonNull;

import bd.CacheTagSpec;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IDiskCacheManager extends IProvider{

    void clearCacheDir(@NonNull String cacheType);

    void registerCache(@NonNull CacheTagSpec tagSpec, @NonNull String path);
}
