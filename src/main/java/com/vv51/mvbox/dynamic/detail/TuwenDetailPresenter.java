/*
 * Serves a plain dynamic: the detail and praise requests use the dynamic id, and the dynamic comes
 * from the answer's plain part.
 */
package com.vv51.mvbox.dynamic.detail;

import com.vv51.mvbox.repository.entities.http.BaseTuwenBean;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.entities.http.TuwenDetailRsp;

import contract.DynamicDetailView;
import rx.Observable;

/** The detail of a plain dynamic. */
public class TuwenDetailPresenter extends DynamicDetailPresenter {

    public TuwenDetailPresenter(DynamicDetailView view, long dynamicId) {
        super(view, dynamicId);
    }

    @Override
    protected Observable<TuwenDetailRsp> requestDetail() {
        return api().requestDynamicDetail(dynamicId);
    }

    @Override
    protected BaseTuwenBean getBean(TuwenDetailRsp rsp) {
        return rsp.getTuwen();
    }

    @Override
    protected Observable<Rsp> requestPraise(boolean praise) {
        // true sends a praise request and false a cancel request; the base class updates the count
        // only after either one succeeds.
        return praise ? api().requestDynamicPraise(dynamicId) : api().requestCanceDynamicPraise(dynamicId);
    }
}
