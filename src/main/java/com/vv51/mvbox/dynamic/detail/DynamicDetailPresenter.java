/*
 * Loads one dynamic by id, keeps it, and praises or unpraises it, while subclasses supply the
 * requests and where in the answer the dynamic sits. Both kinds of request deliver on the main
 * thread and are held in one CompositeSubscription. The loaded bean is the shared state that
 * praise acts on and that the view is shown. Results reach the view only between attach and
 * onDestroy, so attach must come before loading for the first answer to be seen.
 */
package com.vv51.mvbox.dynamic.detail;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.BaseTuwenBean;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.entities.http.TuwenDetailRsp;

import contract.DynamicDetailView;
import logging.Logger;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads a dynamic for its detail page and praises it. {@link TuwenDetailPresenter} serves a
 * plain dynamic, {@link ShareDetailPresenter} a shared one.
 */
public abstract class DynamicDetailPresenter {

    protected final Logger log = Logger.getLogger(getClass());
    protected final DynamicDetailView view;
    protected final long dynamicId;
    /**
     * Holds every request in flight so onDestroy can cancel them together.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * The last dynamic loaded, or null; praise does nothing while it is null.
     */
    private BaseTuwenBean tuwenBean;
    private boolean attached;

    protected DynamicDetailPresenter(DynamicDetailView view, long dynamicId) {
        this.view = view;
        this.dynamicId = dynamicId;
    }

    protected DataSourceHttpApi api() {
        return VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }

    /** The detail request; the plain one answers with the body's JSON object. */
    protected abstract Observable<TuwenDetailRsp> requestDetail();

    /** The dynamic the answer holds. */
    protected abstract BaseTuwenBean getBean(TuwenDetailRsp rsp);

    protected abstract Observable<Rsp> requestPraise(boolean praise);

    /** Results reach the view from now until {@link #onDestroy()}. */
    public void attach() {
        attached = true;
    }

    public void loadDetail(boolean isShare) {
        Observable<?> request = requestDetail();
        subscriptions.add(request.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        log.error("loadDetail " + e);
                        if (attached) {
                            // On failure the view is handed the dynamic held so far, which is null
                            // if no load has succeeded.
                            view.onTuwenLoaded(tuwenBean);
                        }
                    }

                    @Override
                    public void onNext(Object response) {
                        // The detail may arrive as a fastjson JSONObject or as the typed answer; a
                        // JSONObject is converted to TuwenDetailRsp before the subclass picks the
                        // dynamic out.
                        TuwenDetailRsp rsp = response instanceof JSONObject
                                ? JSON.toJavaObject((JSONObject) response, TuwenDetailRsp.class)
                                : (TuwenDetailRsp) response;
                        // The dynamic is kept even before attach, so praise can act on it; only
                        // showing it waits for attach. A null answer clears it.
                        tuwenBean = rsp == null ? null : getBean(rsp);
                        if (attached) {
                            view.onTuwenLoaded(tuwenBean);
                        }
                    }
                }));
    }

    /**
     * The pull-down: the dynamic itself is reloaded only by {@link #loadDetail(boolean)}, so
     * this ends the pull-down.
     */
    public void refresh() {
        if (attached) {
            view.finishRefreshing(true);
        }
    }

    public void praise() {
        setPraised(true);
    }

    public void cancelPraise() {
        setPraised(false);
    }

    private void setPraised(boolean praise) {
        // Captured now so the answer updates the dynamic this request was made for, even if a
        // later load replaces the held one.
        BaseTuwenBean bean = tuwenBean;
        if (bean == null) {
            return;
        }
        subscriptions.add(requestPraise(praise).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Rsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        log.error("praise " + e);
                    }

                    @Override
                    public void onNext(Rsp rsp) {
                        bean.setIsPraised(praise ? 1 : 0);
                        // The count moves by one and never below zero: praising at 5 gives 6, and
                        // cancelling at 0 stays 0. The local copy changes only after the server
                        // answers.
                        bean.setPraiseNum(Math.max(0, bean.getPraiseNum() + (praise ? 1 : -1)));
                        if (attached) {
                            view.onTuwenLoaded(bean);
                        }
                    }
                }));
    }

    public void onDestroy() {
        attached = false;
        // clear unsubscribes the pending requests but leaves the container usable, so later loads
        // still work.
        subscriptions.clear();
    }
}
