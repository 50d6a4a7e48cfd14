/*
 * Callbacks from the following-list presenter: the loading state, the title count, each loaded
 * page with whether more follow, and the empty, offline and error cases, flagged when on a first
 * load.
 */
package com.vv51.mvbox.society.linkman;

import com.vv51.mvbox.repository.entities.http.AllAttentionPersonRsp;

/** Another user's following list (OtherAttentionActivity) as its presenter sees it. */
public interface AttentionView {

    void setPresenter(AttentionPresenter presenter);

    void setTitleCount(int count);

    void setLoading(boolean isLoading);

    void onNetworkError(boolean isFirstLoad);

    void onNoData(String msg);

    void onAttentionLoaded(boolean isFirstLoad, boolean withMoreData, AllAttentionPersonRsp rsp);

    void onLoadError(boolean isFirstLoad);
}
