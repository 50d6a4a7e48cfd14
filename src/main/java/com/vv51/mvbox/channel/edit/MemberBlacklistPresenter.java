/*
 * Loads a channel's blacklisted members page by page for a MemberBlacklistView and converts the
 * users with AccompanyPresenter.toItems. The loading and noMore flags allow one request at a time
 * and none after the last page. Each answer's page number is captured when its request starts.
 * Only the first page decides the empty state. Errors are only logged and the view is not told, so
 * the next loadMore asks for the same page again. destroy drops any answer still in flight.
 */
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
 * The blacklist page's loader: the channel's blacklisted members a page of 20 at a time
 * (getChannelMemberBlacklist, pages from 1). No request in the tree takes a member off the
 * blacklist, so removing only logs.
 */
public class MemberBlacklistPresenter {

    private static final Logger log = Logger.create(MemberBlacklistPresenter.class);
    private static final int PAGE_SIZE = 20;

    private final MemberBlacklistView view;
    private final long channelId;
    private int nextPage = 1;
    private boolean loading;
    private boolean noMore;
    private Subscription subscription;

    public MemberBlacklistPresenter(MemberBlacklistView view, long channelId) {
        this.view = view;
        this.channelId = channelId;
    }

    public void loadMore() {
        if (loading || noMore) {
            return;
        }
        loading = true;
        // Captured so the answer knows which page it belongs to. nextPage only changes on success,
        // so if page 2 fails, nextPage stays 2.
        final int page = nextPage;
        subscription = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class)
                .getChannelMemberBlacklist(channelId, page, PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ChannelMembersRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        log.error("getChannelMemberBlacklist " + e);
                    }

                    @Override
                    public void onNext(ChannelMembersRsp rsp) {
                        loading = false;
                        if (!rsp.isSuccess() || rsp.getResult() == null) {
                            return;
                        }
                        // Set from the captured page rather than incremented, so it always points
                        // one past the page just answered.
                        nextPage = page + 1;
                        ChannelMembersRsp.Result result = rsp.getResult();
                        // Once hasMore comes back false, loadMore returns at once, and nothing in
                        // this class sets noMore back.
                        noMore = !result.isHasMore();
                        view.onMembersLoaded(AccompanyPresenter.toItems(result.getSpaceUserList()), result.isHasMore());
                        // Only the first page decides whether the blacklist shows as empty. Later
                        // pages leave the empty state as it was.
                        if (page == 1) {
                            view.showEmptyState(result.getSpaceUserList().isEmpty());
                        }
                    }
                });
    }

    public void removeFromBlacklist(ChannelMember member) {
        log.info("removeFromBlacklist: no request in the tree takes " + member.getUserId() + " off channel " + channelId + "'s blacklist");
    }

    /** A tap on a blacklisted member's row: no page of the tree shows a channel member, so nothing opens. */
    public void handleMemberAction(ChannelMember member) {
        log.info("handleMemberAction " + member.getUserId());
    }

    public void destroy() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
