/*
 * ARouter provider contract for placing app files into shared public storage. Files can be moved,
 * copied or saved under a given name, one at a time or as a list of name/file pairs. The target
 * area is chosen by a StorageTarget, and each call takes an optional AvIdProvider or EventListener
 * callback. getPublicDirectoryConfig returns a non-null AlbumCompilePresenter.
 */
package com.vv51.mvbox.config.directory;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.vv51.mvbox.util.Pair2;

import java.io.File;
import java.util.List;

import publicdir.AlbumCompilePresenter;
import publicdir.AvIdProvider;
import publicdir.EventListener;
import publicdir.StorageTarget;

public interface IPublicDirectoryUtil extends IProvider {

    /**
     * 移动文件至可共享文件夹
     */
    void moveFileToPublic(@NonNull Context context, @NonNull File file, @NonNull StorageTarget target, @Nullable AvIdProvider callback);

    /**
     * 拷贝指定文件至共享文件夹
     */
    void copyFileToPublic(@NonNull Context context, @NonNull File file, @NonNull StorageTarget target, boolean useCopy, @Nullable AvIdProvider listener);

    /**
     * 保存文件至指定公共空间
     */
    void saveFileToPublic(@NonNull Context context, @NonNull File file, @NonNull String fileName, @NonNull StorageTarget target, boolean useCopy, @Nullable AvIdProvider listener);

    /**
     * 保存文件列表至指定公共空间
     */
    void saveFilesToPublic(@NonNull Context context, List<Pair2<String/*文件名*/, File/*文件*/>> pairList, @Nullable EventListener listener);

    /**
     * 复制文件到公共空间
     */
    void copyNamedFileToPublic(@NonNull Context context, @NonNull String fileName, @NonNull File path, @Nullable AvIdProvider provider);

    @NonNull
    AlbumCompilePresenter getPublicDirectoryConfig();
}
