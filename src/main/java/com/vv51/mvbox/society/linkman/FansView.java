/*
 * Callbacks from the fans presenter: the loading state, the fans count, each loaded page with
 * whether more follow, and the empty, offline and error cases, flagged for a first load.
 */
package com.vv51.mvbox.society.linkman;

import com.vv51.mvbox.repository.entities.http.AllAttentionPersonRsp;

/** Another user's fans list (OtherFansActivity) as its presenter sees it. */
public interface FansView {

    void setPresenter(FansPresenter presenter);

    void setFansCount(int count);

    void setLoading(boolean isLoading);

    void onNetworkError(boolean isFirstLoad);

    void onNoData(String msg);

    void onFansLoaded(boolean isFirstLoad, boolean withMoreData, AllAttentionPersonRsp rsp);

    void onLoadError(boolean isFirstLoad);
}
