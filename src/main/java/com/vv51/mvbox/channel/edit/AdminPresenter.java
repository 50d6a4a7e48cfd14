package com.vv51.mvbox.channel.edit;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.ChannelMembersRsp;

import logging.Logger;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The administrators page's loader: the channel's administrators a page of 20 at a time
 * (getChannelManagers, pages from 1). No request in the tree removes an administrator, so a
 * removal is answered as failed (the page then reloads the list).
 */
public class AdminPresenter {

    private static final Logger log = Logger.create(AdminPresenter.class);
    private static final int PAGE_SIZE = 20;

    private final MemberListView view;
    private final long channelId;
    private int nextPage = 1;
    private boolean loading;
    private Subscription subscription;

    public AdminPresenter(MemberListView view, long channelId) {
        this.view = view;
        this.channelId = channelId;
    }

    /** The next page (the first when nothing is loaded yet). */
    public void loadMembers() {
        if (loading) {
            return;
        }
        loading = true;
        final int page = nextPage;
        subscription = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class)
                .getChannelManagers(channelId, page, PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ChannelMembersRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        log.error("getChannelManagers " + e);
                    }

                    @Override
                    public void onNext(ChannelMembersRsp rsp) {
                        loading = false;
                        if (!rsp.isSuccess() || rsp.getResult() == null) {
                            return;
                        }
                        nextPage = page + 1;
                        ChannelMembersRsp.Result result = rsp.getResult();
                        if (page == 1) {
                            view.onMembersLoaded(AccompanyPresenter.toItems(result.getSpaceUserList()), result.isHasMore(), result.getTotalCount());
                        } else {
                            view.onMoreMembersLoaded(AccompanyPresenter.toItems(result.getSpaceUserList()), result.isHasMore(), result.getTotalCount());
                        }
                    }
                });
    }

    /** The list again from its first page. */
    public void reload() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        loading = false;
        nextPage = 1;
        loadMembers();
    }

    /** Asks to remove the administrator; adminCount is the count before. */
    public void submit(ChannelMember member, int adminCount) {
        log.info("submit: no request in the tree removes administrator " + member.getUserId() + " of channel " + channelId);
        view.onMemberRemoveFailed(member, adminCount);
    }

    /** A tap on an administrator's row: no page of the tree shows a channel member, so nothing opens. */
    public void handleMemberClick(ChannelMember member, int adminCount) {
        log.info("handleMemberClick " + member.getUserId());
    }

    public void destroy() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
