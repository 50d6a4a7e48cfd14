/*
 * Presenter for a topic's user list; it talks to the JoinTopicUserListView passed in and registers
 * itself on it. refresh starts two independent requests, one for the active users and one for the
 * first page of joined users. Their answers reach the view on the main thread in whatever order
 * they arrive. loadData pages by item offset rather than by page number, and loaded is the only
 * state kept between calls.
 */
package com.vv51.mvbox.topic.jointopicuserlist;

import android.content.Context;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.JoinTopicUserListRsp;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * A topic's users: its active users (getTopicActivateUserList) with the count, then those who
 * joined (getTopicJoinUserList), 20 a page from position 0; more pages while a full page comes back.
 */
public class JoinTopicUserListPresenterImpl implements JoinTopicUserListPresenter {

    private static final int PAGE_SIZE = 20;
    private final JoinTopicUserListView view;
    private final long topicId;
    /**
     * Number of joined users received so far, which is also the offset of the next page.
     */
    private int loaded;

    public JoinTopicUserListPresenterImpl(Context context, JoinTopicUserListView view, long topicId) {
        this.view = view;
        this.topicId = topicId;
        view.setPresenter(this);
    }

    /**
     * Looked up on each call instead of stored.
     */
    private static DataSourceHttpApi api() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class);
    }

    @Override
    public void start() {
        refresh();
    }

    @Override
    public void refresh() {
        api().getTopicActivateUserList(topicId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JoinTopicUserListRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.setEmptyState(true);
                    }

                    @Override
                    public void onNext(JoinTopicUserListRsp rsp) {
                        // When any level of the answer is null, the active-user part is left as it
                        // was, without marking the list empty.
                        if (rsp != null && rsp.getTopicList() != null && rsp.getTopicList().getTopicUsers() != null) {
                            view.showTopicUsers(rsp);
                        }
                    }
                });
        // Not chained to the request above, so both requests are in flight at once.
        loadData(true);
    }

    @Override
    public void loadData(final boolean isRefresh) {
        final int position = isRefresh ? 0 : loaded;
        api().getTopicJoinUserList(topicId, position, PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JoinTopicUserListRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.finishLoading(isRefresh);
                        view.setEmptyState(true);
                    }

                    @Override
                    public void onNext(JoinTopicUserListRsp rsp) {
                        view.finishLoading(isRefresh);
                        if (rsp == null || rsp.getTopicList() == null || rsp.getTopicList().getTopicUsers() == null) {
                            view.setEmptyState(true);
                            return;
                        }
                        int count = rsp.getTopicList().getTopicUsers().size();
                        // Offset plus what came back: 20 users from offset 0 give 20. The next
                        // page, from 20, brings 5 users, gives 25 and ends paging at setHasMore.
                        loaded = position + count;
                        // Clears an empty state that a failed active-user request may have set.
                        view.setEmptyState(false);
                        view.appendTopicUsers(rsp, isRefresh);
                        view.setHasMore(count >= PAGE_SIZE);
                    }
                });
    }
}
