/*
 * Keeps two separate sets of pending album changes keyed by album id: one for the album list and
 * one for the space page. putNewAction adds the action to both, and each side then deletes or
 * clears only its own set. So one page taking its change leaves it waiting for the other. A
 * separate flag records a new publish until it is cleared.
 */
package com.vv51.mvbox.my.newspace.master;

import android.content.Context;
import android.util.LongSparseArray;

import com.vv51.mvbox.service.ServiceFactory;

/**
 * The album changes made on the edit pages, kept by album id until the album list and the space
 * page each take theirs: a new action goes into both sets.
 */
public class SpaceAlbumChangeMasterImpl implements SpaceAlbumChangeMaster {

    /**
     * The getters return these arrays themselves, so changes made through them reach this object.
     */
    private final LongSparseArray<SpaceAlbumChangeAction> mAlbumListAction = new LongSparseArray<>();
    private final LongSparseArray<SpaceAlbumChangeAction> mSpaceAction = new LongSparseArray<>();
    /**
     * This flag is independent of the two sets, and onDestory leaves it unchanged.
     */
    private boolean mNewPublish;

    @Override
    public void setNewPublish() {
        mNewPublish = true;
    }

    @Override
    public void clearNewPublish() {
        mNewPublish = false;
    }

    @Override
    public boolean haveNewPublish() {
        return mNewPublish;
    }

    @Override
    public void deleteAlbumListAction(long id) {
        mAlbumListAction.remove(id);
    }

    @Override
    public void deleteSpaceAction(long id) {
        mSpaceAction.remove(id);
    }

    @Override
    public LongSparseArray<SpaceAlbumChangeAction> getAlbumListAction() {
        return mAlbumListAction;
    }

    @Override
    public LongSparseArray<SpaceAlbumChangeAction> getSpaceAction() {
        return mSpaceAction;
    }

    @Override
    public void clearAllAlbumListAction() {
        mAlbumListAction.clear();
    }

    @Override
    public void clearAllSpaceAction() {
        mSpaceAction.clear();
    }

    @Override
    public void putNewAction(SpaceAlbumChangeAction action) {
        // A second action for the same album id replaces the first in each set, so each side keeps
        // at most one change per album.
        mAlbumListAction.put(action.getAlbumId(), action);
        mSpaceAction.put(action.getAlbumId(), action);
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestory() {
        // Changes that neither side has taken yet are lost here.
        mAlbumListAction.clear();
        mSpaceAction.clear();
    }

    @Override
    public void onSave() {
    }

    @Override
    public void setContext(Context context) {
    }

    @Override
    public void setServiceFactory(ServiceFactory serviceFactory) {
    }
}
