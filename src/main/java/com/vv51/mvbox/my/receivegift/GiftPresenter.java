package com.vv51.mvbox.my.receivegift;

import com.vv51.mvbox.repository.RepositoryService;

/** Loads the gifts a space's user received. */
public interface GiftPresenter {
    void requestGifts(RepositoryService repositoryService);
}
