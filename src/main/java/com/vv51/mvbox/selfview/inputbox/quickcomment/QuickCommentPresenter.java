/*
 * Keeps one process-wide cache of quick-reply entries fetched over HTTP and refreshes it at most
 * every two hours. getPresenter builds the single instance on its first call, which starts a
 * fetch, and on later calls asks for a refresh. reqData does nothing while a request is pending or
 * while cached data is newer than INTERVAL; when offline it shows a toast and returns. A
 * successful response refills the list in place on the main thread and then calls the ICallBack;
 * getDataList hands out that same list.
 */
package com.vv51.mvbox.selfview.inputbox.quickcomment;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.QuickCommentRsp;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;

import schedulers.SchedulerProvider;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * @Descripition 快捷发送
 */
public class QuickCommentPresenter {

    private static volatile QuickCommentPresenter g_Presenter = null;
    private final DataSourceHttpApi m_dataSourceHttpApi;
    private List<QuickCommentRsp.QuickCommentBean> m_DataList = new ArrayList<>();
    private ICallBack m_iCallBack = null;
    /**
     * Time the last request was started, not when it succeeded; 0 makes the first check pass.
     */
    private long m_startTime = 0;
    /**
     * 2 × 60 × 60 × 1000 = 7,200,000 ms.
     */
    private static final int INTERVAL = 2 * 60 * 60 * 1000;  // 2小时
    private final Status m_Status;
    /**
     * Non-null only while a request is pending, so a second reqData call does not start a parallel
     * fetch.
     */
    private Subscription m_Subscription;

    private QuickCommentPresenter() {
        m_dataSourceHttpApi = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        m_Status = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(Status.class);
        reqData();
    }

    public static QuickCommentPresenter getPresenter() {
        if (g_Presenter == null) {
            synchronized (QuickCommentPresenter.class) {
                if (g_Presenter == null)
                    g_Presenter = new QuickCommentPresenter();
            }
        } else {
            // Every later lookup is a refresh attempt; reqData decides whether a fetch really
            // happens.
            g_Presenter.reqData();
        }
        return g_Presenter;
    }

    private void reqData() {
        if (!m_Status.isNetAvailable()) {
            ToastUtil2.showToast(ResourceUtil.getString(R.string.http_network_failure));
            return;
        }

        if (m_Subscription != null)
            return;

        // 每次获取2小时后
        if (System.currentTimeMillis() - m_startTime < INTERVAL && !m_DataList.isEmpty()) {
            return;
        }

        m_startTime = System.currentTimeMillis();
        m_Subscription = m_dataSourceHttpApi.getQuickComment().subscribeOn(SchedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<QuickCommentRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clearing the pending marker lets the next reqData try again; the list
                        // keeps its old entries.
                        m_Subscription = null;
                    }

                    @Override
                    public void onNext(QuickCommentRsp quickRsp) {
                        if (quickRsp.isSuccess()) {
                            // Refilled in place rather than replaced, so callers holding the list
                            // from getDataList see the new entries.
                            m_DataList.clear();
                            m_DataList.addAll(quickRsp.getQuickTypeList());
                            if (m_iCallBack != null)
                                m_iCallBack.onRsp();
                        }
                        // Cleared whether or not the response reported success.
                        m_Subscription = null;
                    }
                });
    }

    /**
     * Linear search that returns the first bean with a matching quick type, or null when none
     * matches.
     */
    public QuickCommentRsp.QuickCommentBean getDataBean(int quickType) {
        for (QuickCommentRsp.QuickCommentBean bean : m_DataList) {
            if (bean.getQuickType() == quickType) {
                return bean;
            }
        }
        return null;
    }

    public List<QuickCommentRsp.QuickCommentBean> getDataList() {
        return m_DataList;
    }

    public void setCallBack(ICallBack iCallBack) {
        m_iCallBack = iCallBack;
    }

    public interface ICallBack {
        void onRsp();
    }
}
