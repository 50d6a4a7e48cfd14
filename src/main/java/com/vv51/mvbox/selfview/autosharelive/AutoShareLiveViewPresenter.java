/*
 * Fetches a stream's extended live info over HTTP and hands a successful, non-null result to the
 * view on the Android main thread. At most one request is kept in flight: each new request
 * unsubscribes the previous one, and release cancels the current one. Failed or unsuccessful
 * responses never reach the view.
 */
package com.vv51.mvbox.selfview.autosharelive;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.LiveExtInfoBean;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.util.NetworkUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;

public class AutoShareLiveViewPresenter {

    private final IAutoShareLiveView mView;
    private final DataSourceHttpApi mHttpApi;
    private Subscription mSubscribe;

    public AutoShareLiveViewPresenter(IAutoShareLiveView view) {
        this.mView = view;
        mHttpApi = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class);
    }

    public void release() {
        if (mSubscribe != null) {
            mSubscribe.unsubscribe();
        }
    }

    public void requestLiveState(long liveID) {
        // With no network, nothing is requested and the previous subscription is left as it is.
        if (NetworkUtils.isNetUnavailable()) {
            return;
        }
        // Cancels the earlier request so that a stale answer cannot arrive after a newer one.
        if (mSubscribe != null) {
            mSubscribe.unsubscribe();
        }
        mSubscribe = mHttpApi.getLiveExInfo(liveID)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FastSubscriber<LiveExtInfoBean>() {
                    @Override
                    public void call(LiveExtInfoBean liveExtInfoBean) {
                        if (mView != null && liveExtInfoBean != null) {
                            if (liveExtInfoBean.isSuccess()) {
                                if (liveExtInfoBean.getResult() == null) {
                                    return;
                                }
                                mView.onUpdateLiveState(liveExtInfoBean.getResult());
                            }
                        }
                    }
                });
    }
}
