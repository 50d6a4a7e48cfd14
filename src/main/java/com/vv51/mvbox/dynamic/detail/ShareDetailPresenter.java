/*
 * Serves a shared dynamic: the detail and praise requests go to the share endpoints with the share
 * id, and the dynamic is read from the answer's share part.
 */
package com.vv51.mvbox.dynamic.detail;

import com.vv51.mvbox.repository.entities.http.BaseTuwenBean;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.entities.http.TuwenDetailRsp;

import contract.DynamicDetailView;
import rx.Observable;

/** The detail of a shared dynamic. */
public class ShareDetailPresenter extends DynamicDetailPresenter {

    public ShareDetailPresenter(DynamicDetailView view, long shareId) {
        super(view, shareId);
    }

    @Override
    protected Observable<TuwenDetailRsp> requestDetail() {
        return api().requestDynamicShareDetail(dynamicId);
    }

    @Override
    protected BaseTuwenBean getBean(TuwenDetailRsp rsp) {
        // The share answer holds the dynamic under its share field, not the plain one.
        return rsp.getTuwenShare();
    }

    @Override
    protected Observable<Rsp> requestPraise(boolean praise) {
        return praise ? api().requestDynamicSharePraise(dynamicId) : api().requestDynamicShareCancePraise(dynamicId);
    }
}
