/*
 * Loads a channel's subscribers page by page for a ReportCallback view and turns each SpaceUser
 * into a ChannelMember row. loadMore starts a request whose answer is handled on the main thread.
 * The loading and noMore flags let at most one request run at a time, and stop all requests once a
 * page reports that nothing follows. onNoMore lets the view end paging itself, as it does after a
 * failure. toItems is shared with the other member-list presenters, and release must be called
 * when the view goes away.
 */
package com.vv51.mvbox.channel.edit;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.ChannelMembersRsp;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The subscribers page's loader: the channel's subscribers a page of 20 at a time
 * (getChannelSubscribers, pages from 1). No request in the tree invites users to a channel or
 * removes a subscriber, so inviting and removing only log.
 */
public class AccompanyPresenter {

    private static final Logger log = Logger.create(AccompanyPresenter.class);
    private static final int PAGE_SIZE = 20;

    private final ReportCallback view;
    private final long channelId;
    /**
     * The page to ask for next. It only moves on after a successful page, so the next loadMore
     * asks for a failed page again.
     */
    private int nextPage = 1;
    private boolean loading;
    private boolean noMore;
    private Subscription subscription;

    public AccompanyPresenter(ReportCallback view, long channelId) {
        this.view = view;
        this.channelId = channelId;
    }

    /** Asks for the next page, unless one is on its way or the last has come. */
    public void loadMore() {
        if (loading || noMore) {
            return;
        }
        // Set before subscribing and cleared in both onError and onNext, so a second loadMore made
        // while an answer is pending returns early.
        loading = true;
        subscription = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class)
                .getChannelSubscribers(channelId, nextPage, PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ChannelMembersRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        log.error("getChannelSubscribers " + e);
                        view.onLoadFailed();
                    }

                    @Override
                    public void onNext(ChannelMembersRsp rsp) {
                        // Cleared before the view is called, so a view that chains another
                        // loadMore from onMembersLoaded gets past the guard.
                        loading = false;
                        if (!rsp.isSuccess() || rsp.getResult() == null) {
                            view.onLoadFailed();
                            return;
                        }
                        nextPage++;
                        ChannelMembersRsp.Result result = rsp.getResult();
                        // Set before the view hears of the page, so a chained loadMore returns at
                        // once on the last page. For example, after page 3 answers with hasMore
                        // false, nextPage is 4 but page 4 is never requested.
                        noMore = !result.isHasMore();
                        view.onMembersLoaded(toItems(result.getSpaceUserList()), result.isHasMore(), result.getTotalCount());
                    }
                });
    }

    /**
     * A null user list gives an empty list rather than null. The users keep their order, and each
     * one becomes a ChannelMember row.
     */
    static List<AdminListItem> toItems(List<SpaceUser> users) {
        List<AdminListItem> items = new ArrayList<>();
        if (users != null) {
            for (SpaceUser user : users) {
                items.add(new ChannelMember(user));
            }
        }
        return items;
    }

    /** No further pages are asked for. */
    public void onNoMore() {
        noMore = true;
    }

    public void inviteMembers(List<SpaceUser> users) {
        log.info("inviteMembers: no request in the tree invites " + users.size() + " users to channel " + channelId);
    }

    public void removeMember(ChannelMember member) {
        log.info("removeMember: no request in the tree removes subscriber " + member.getUserId() + " from channel " + channelId);
    }

    /**
     * Unsubscribing drops an answer still in flight, so the view gets no callback after this call.
     * The loading and noMore flags are left as they are.
     */
    public void release() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
