package com.vv51.mvbox.society.message;

import com.vv51.mvbox.repository.entities.GiftMessagesBean;

import java.util.List;

/** The received-gifts screen as its presenter (PlayControlCallback) drives it. */
public interface AnonymousRelationshipTable {

    void showNoNet(boolean isNoNet);

    void showNoData(boolean isNoData);

    atuser.AtUserManager getAtUserManager();

    void hideLoading();

    void showProgress();

    /** enabled true: the last page came in, so loading more stops. */
    void setLoadMoreEnabled(boolean enabled);

    List<GiftMessagesBean> getDatas();

    void showGifts(List<GiftMessagesBean> gifts, boolean clearOld);

    void finishRefresh();

    void finishLoadMore();
}
