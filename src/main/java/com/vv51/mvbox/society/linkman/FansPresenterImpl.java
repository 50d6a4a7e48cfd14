/*
 * Loads another user's fans by filling UserPageLoader's hooks, the same way as the following list.
 * Here request picks its source by the space form type, and each show hook forwards to one
 * FansView method.
 */
package com.vv51.mvbox.society.linkman;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.musicbox.space.SingerSpaceFormType;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.AllAttentionPersonRsp;

import rx.Observable;

/**
 * Another user's fans, through getOtherFansRsp; a singer's space asks getSingerFansRsp with the
 * singer's id, a page number from 1 (a guess: the request's token and page are not explained in the
 * tree).
 */
public class FansPresenterImpl extends UserPageLoader implements FansPresenter {

    private final FansView view;
    /**
     * Only SINGER_SPACE changes the request; every other form type, and null, uses the ordinary
     * fans request.
     */
    private final SingerSpaceFormType type;

    public FansPresenterImpl(BaseFragmentActivity activity, FansView view, String spaceUserId, SingerSpaceFormType type) {
        super(spaceUserId);
        this.view = view;
        this.type = type;
        view.setPresenter(this);
    }

    @Override
    public void loadFans(boolean isFirstLoad, boolean showLoading) {
        load(isFirstLoad, showLoading);
    }

    @Override
    protected Observable<AllAttentionPersonRsp> request(DataSourceHttpApi api, String loginUserId, int beginIndex, int rows) {
        if (type == SingerSpaceFormType.SINGER_SPACE) {
            // Turns the begin index into a page counted from 1, so begin 40 with 20 rows asks for
            // page 3. The login user is not sent here, and rows must not be zero, since it is the
            // divisor.
            return api.getSingerFansRsp(spaceUserId, beginIndex / rows + 1, rows);
        }
        // Other spaces pass the login user and the begin index unchanged.
        return api.getOtherFansRsp(loginUserId, spaceUserId, beginIndex, rows);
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
        view.setFansCount(total);
    }

    @Override
    protected void showPage(boolean isFirstLoad, boolean withMoreData, AllAttentionPersonRsp rsp) {
        view.onFansLoaded(isFirstLoad, withMoreData, rsp);
    }

    @Override
    protected void showError(boolean isFirstLoad) {
        view.onLoadError(isFirstLoad);
    }
}
