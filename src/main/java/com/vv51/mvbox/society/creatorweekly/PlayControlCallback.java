/*
 * Fetches the creator weekly category's system messages a page at a time and hands each page to
 * the CareGroupTable view. The field lastMsgId is the cursor: it holds the id of the last message
 * received. Zero means no page has loaded yet, so the next load counts as a first page rather than
 * a further one. clearMessages and onDestroy both cancel the request in flight. clearMessages also
 * sets the cursor back to zero, so the next loadData starts over.
 */
package com.vv51.mvbox.society.creatorweekly;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.SystemMessagesRsp;
import com.vv51.mvbox.status.Status;

import java.util.List;

import logging.Logger;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The category's system messages a page at a time through `getMsgByCategoryId`, each page after
 * the last message shown. Clearing drops the shown messages (no clearing request is in the tree)
 * and starts the pages over.
 */
public class PlayControlCallback implements AnonymousRelationshipTable {

    private static final int PAGE_SIZE = 20;

    private final Logger logger = Logger.create(getClass());
    private final BaseFragmentActivity activity;
    private final CareGroupTable view;
    /**
     * Cursor sent with each request. It is 0 before any page arrives and again after clearing.
     */
    private long lastMsgId;
    private Subscription subscription;

    public PlayControlCallback(BaseFragmentActivity activity, CareGroupTable view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public boolean isNetAvailable() {
        Status status = activity.getServiceProvider(Status.class);
        return status != null && status.isNetAvailable();
    }

    @Override
    public void loadData() {
        // Read before the request starts, so both callbacks report the page kind as it was when
        // the page was asked for, even if clearing resets the cursor meanwhile.
        final boolean isMore = lastMsgId != 0;
        subscription = activity.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class)
                .getMsgByCategoryId(view.getCategoryId(), lastMsgId, PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    List<SystemMessagesRsp.SysMessage> list = rsp.getDatas();
                    // An empty page leaves the cursor where it was, so asking again sends the same
                    // request.
                    if (!list.isEmpty()) {
                        ChatMessageInfo last = list.get(list.size() - 1).getMessageInfo();
                        if (last != null) {
                            lastMsgId = last.getMsgId();
                        }
                    }
                    // A page of 20 or more counts as full. For example, 20 messages give isAll
                    // true and 7 give false.
                    view.onDataLoaded(list, list.size() >= PAGE_SIZE, isMore);
                }, e -> {
                    logger.error(Logger.getStackTrace(e));
                    // A failure reaches the view as an empty page that is not full, of the same
                    // kind the request was.
                    view.onDataLoaded(java.util.Collections.emptyList(), false, isMore);
                });
    }

    @Override
    public void clearMessages() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        lastMsgId = 0;
        view.onRefreshFinished(true);
    }

    @Override
    public void onDestroy() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
