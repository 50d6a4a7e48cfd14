/*
 * start() collects the recommending accounts' ids, shows those accounts and loads offset 0;
 * loadMore loads further offsets. Each load cancels the one before it, queries the database on the
 * io scheduler, reverses the rows and hands them to the view on the main thread. Offset 0 tells
 * the view to replace its list. release() cancels a pending load. openMessage parses a message's
 * extra content and opens it through HandlerCallback.
 */
package recommendlist;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.module.SocialChatOtherUserInfo;
import com.vv51.mvbox.util.HttpResponseChecker;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import socialdb.ChatMessageTable;
import systemmsg.SystemConversations;

/**
 * The recommendation messages list's presenter: the conversations with the recommending accounts
 * ({@link SocialChatOtherUserInfo#isRecommendUser}) that the social service holds, and their
 * messages from the chat database, newest first, a page of 20 (a guess) at a time. A message opens
 * its link (its extra content's url, urlType and category) as a recommendation row does.
 */
public class KRoomVideoLocalTable {

    /**
     * This is the number of messages asked of the database per query.
     */
    private static final int PAGE_SIZE = 20;
    private static final Logger logger = Logger.createLogger(KRoomVideoLocalTable.class);

    private final ContactTable view;
    private final ChatMessageTable table = new ChatMessageTable();
    /**
     * start() replaces this list instead of clearing it, so a load already running keeps the
     * snapshot it captured.
     */
    private List<String> accounts = new ArrayList<>();
    private Subscription loading;

    public KRoomVideoLocalTable(ContactTable view) {
        this.view = view;
    }

    public void start() {
        List<SocialChatOtherUserInfo> users = SystemConversations.load(SocialChatOtherUserInfo::isRecommendUser);
        accounts = new ArrayList<>();
        for (SocialChatOtherUserInfo user : users) {
            accounts.add(user.getToUserId());
        }
        view.showUsers(users);
        load(0);
    }

    public void loadMore(int offset) {
        load(offset);
    }

    private void load(int offset) {
        // Cancelling the previous load keeps an older page from arriving after a newer one.
        if (loading != null) {
            loading.unsubscribe();
        }
        // The lambda captures this local reference, so the query uses the accounts as they were
        // when the load began.
        List<String> friends = accounts;
        loading = Observable.fromCallable(() -> page(friends, offset))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rows -> view.showList(rows, offset == 0), e -> logger.error(e, "load " + offset));
    }

    private List<AlbumListAdapter> page(List<String> friends, int offset) {
        List<ChatMessageInfo> messages = table.queryChatMessageInfosByFriends(HttpResponseChecker.getLoginUserId(),
                friends, offset, PAGE_SIZE);
        List<AlbumListAdapter> rows = new ArrayList<>();
        // This walks the query result backwards: messages [a, b, c] become rows [c, b, a].
        for (int i = messages.size() - 1; i >= 0; i--) {
            rows.add(new AlbumListAdapter(messages.get(i)));
        }
        return rows;
    }

    public void openMessage(ChatMessageInfo info) {
        JSONObject content;
        // Content that fails to parse is logged with the message id, and the tap does nothing.
        try {
            content = JSONObject.parseObject(info.getExtraContent());
        } catch (RuntimeException e) {
            logger.error(e, "extra content of " + info.getMsgId());
            return;
        }
        if (content != null) {
            // The view is cast to Context, so ContactTable must be implemented by a Context such
            // as an activity. fastjson's getIntValue gives 0 for a missing urlType, and
            // HandlerCallback then takes its default branch, which does nothing.
            new HandlerCallback(content.getString("category"), content.getString("url"),
                    content.getIntValue("urlType")).open((Context) view);
        }
    }

    /**
     * This cancels a load still in flight, so no rows are delivered to the view afterwards.
     */
    public void release() {
        if (loading != null) {
            loading.unsubscribe();
        }
    }
}
