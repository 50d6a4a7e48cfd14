/*
 * Loads another user's following list by filling UserPageLoader's hooks. loadAttention forwards to
 * load, and request asks getOtherAttentionRsp for the login user and the space user from the given
 * begin index. Each show hook forwards to one AttentionView method.
 */
package com.vv51.mvbox.society.linkman;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.AllAttentionPersonRsp;

import rx.Observable;

/** The users another user follows, through getOtherAttentionRsp. */
public class AttentionPresenterImpl extends UserPageLoader implements AttentionPresenter {

    private final AttentionView view;

    public AttentionPresenterImpl(BaseFragmentActivity activity, AttentionView view, String spaceUserId) {
        super(spaceUserId);
        this.view = view;
        // The view gets the presenter as the constructor's last step, after the view field is set,
        // so calls the view makes back through it find the field ready.
        view.setPresenter(this);
    }

    @Override
    public void loadAttention(boolean isFirstLoad, boolean showLoading) {
        load(isFirstLoad, showLoading);
    }

    @Override
    protected Observable<AllAttentionPersonRsp> request(DataSourceHttpApi api, String loginUserId, int beginIndex, int rows) {
        return api.getOtherAttentionRsp(loginUserId, spaceUserId, beginIndex, rows);
    }

    @Override
    protected void showLoading(boolean loading) {
        view.setLoading(loading);
    }

    @Override
    protected void showOffline(boolean isFirstLoad) {
        view.onNetworkError(isFirstLoad);
    }

    @Override
    protected void showNoData(String msg) {
        view.onNoData(msg);
    }

    @Override
    protected void showTotal(int total) {
        view.setTitleCount(total);
    }

    @Override
    protected void showPage(boolean isFirstLoad, boolean withMoreData, AllAttentionPersonRsp rsp) {
        view.onAttentionLoaded(isFirstLoad, withMoreData, rsp);
    }

    @Override
    protected void showError(boolean isFirstLoad) {
        view.onLoadError(isFirstLoad);
    }
}
