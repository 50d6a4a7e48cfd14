package com.vv51.mvbox.society.official_system_message;

import com.alibaba.fastjson.JSONArray;
import android.os.Handler;
import android.os.Looper;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.SystemMessagesRsp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import logging.Logger;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The wallet's system messages from the server, by the page's category: pages through
 * {@code getMsgByCategoryId}, each after the oldest message shown, deletes through
 * {@code deleteMsg}. Guesses: the server hands a page newest first (it is shown oldest first), and a
 * delete of several names them as a JSON array of message ids in {@code msgIds} with no single
 * {@code msgId} (0).
 */
public class WalletSystemMessagePresenter implements SystemMessagePresenter {

    private static final int PAGE_SIZE = 10;

    private final Logger logger = Logger.create(getClass());
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SocietySystemMessageView view;
    private final DataSourceHttpApi api;
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private long lastMsgId;

    public WalletSystemMessagePresenter(BaseFragmentActivity activity, SocietySystemMessageView view) {
        this.view = view;
        this.api = activity.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        // The page builds its list after the presenter: the first page is asked for once it has.
        handler.post(() -> loadData(false));
    }

    @Override
    public int getPageSize() {
        return PAGE_SIZE;
    }

    @Override
    public void loadData(boolean more) {
        if (more) {
            onRefresh();
            return;
        }
        lastMsgId = 0;
        subscriptions.add(page().subscribe(
                messages -> view.onMessagesLoaded(messages, messages.size() >= PAGE_SIZE),
                e -> {
                    logger.error(Logger.getStackTrace(e));
                    view.onMessagesLoaded(new ArrayList<>(), false);
                }));
    }

    @Override
    public void onRefresh() {
        if (!view.canLoadMore()) {
            view.getChatCallback().onQueryHistory(new ArrayList<>());
            return;
        }
        subscriptions.add(page().subscribe(
                messages -> view.getChatCallback().onQueryHistory(messages),
                e -> {
                    logger.error(Logger.getStackTrace(e));
                    view.getChatCallback().onQueryHistory(new ArrayList<>());
                }));
    }

    /** The page after {@link #lastMsgId}, oldest first; {@link #lastMsgId} moves to its oldest message. */
    private Observable<List<ChatMessageInfo>> page() {
        return api.getMsgByCategoryId(view.getCategoryId(), lastMsgId, PAGE_SIZE)
                .map(rsp -> {
                    List<ChatMessageInfo> messages = new ArrayList<>();
                    for (SystemMessagesRsp.SysMessage message : rsp.getDatas()) {
                        if (message.getMessageInfo() != null) {
                            messages.add(message.getMessageInfo());
                        }
                    }
                    if (!messages.isEmpty()) {
                        lastMsgId = messages.get(messages.size() - 1).getMsgId();
                    }
                    Collections.reverse(messages);
                    return messages;
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void deleteMessage(ChatMessageInfo message) {
        if (message != null) {
            send(api.deleteMsg(view.getCategoryId(), message.getMsgId(), ""));
        }
    }

    @Override
    public void deleteMessages(List<ChatMessageInfo> messages) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        JSONArray ids = new JSONArray();
        for (ChatMessageInfo message : messages) {
            ids.add(message.getMsgId());
        }
        send(api.deleteMsg(view.getCategoryId(), 0, ids.toJSONString()));
    }

    private void send(Observable<?> request) {
        Subscription subscription = request.subscribe(rsp -> { }, e -> logger.error(Logger.getStackTrace(e)));
        subscriptions.add(subscription);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        subscriptions.unsubscribe();
    }
}
