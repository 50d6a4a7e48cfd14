/*
 * Service contract for tracking album edits. It holds two LongSparseArray collections of
 * SpaceAlbumChangeAction, one for the album list and one for the space. Entries are deleted by
 * long id, or a whole collection is cleared. A separate flag records whether a new edit has been
 * published. Lifecycle and context setup come from the two service lifecycle interfaces it
 * extends.
 */
package com.vv51.mvbox.my.newspace.master;

import android.content.Context;
import android.util.LongSparseArray;

import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceLifecycle2;

public interface SpaceAlbumChangeMaster extends ServiceLifecycle2, ServiceLifecycle {

    /**
     * 记录一条新编辑是否发布过
     */
    void setNewPublish();

    void clearNewPublish();

    /**
     * 是否有新编辑发布过
     *
     * @return true为有编辑发布过，false为没有编辑发布过
     */
    boolean haveNewPublish();

    void deleteAlbumListAction(long id);

    void deleteSpaceAction(long id);

    LongSparseArray<SpaceAlbumChangeAction> getAlbumListAction();

    LongSparseArray<SpaceAlbumChangeAction> getSpaceAction();

    void clearAllAlbumListAction();

    void clearAllSpaceAction();

    void putNewAction(SpaceAlbumChangeAction action);

    @Override
    void onCreate();

    @Override
    void onDestory();

    @Override
    void onSave();

    @Override
    void setContext(Context context);

    @Override
    void setServiceFactory(ServiceFactory serviceFactory);
}
