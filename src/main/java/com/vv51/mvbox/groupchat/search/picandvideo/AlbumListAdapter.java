/*
 * Reads up to 500 picture messages of a single chat or a group chat through DBReader and hands
 * them to the ContactTable on the main thread. Only one query is live at a time: each load cancels
 * the previous subscription first, and onDestroy cancels the current one.
 */
package com.vv51.mvbox.groupchat.search.picandvideo;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.db.DBReader;
import com.vv51.mvbox.module.ChatMessageInfo;

import java.util.Collections;
import java.util.List;

import logging.Logger;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/** The picture messages of a chat, read from the local chat database (newest first point: none). */
public class AlbumListAdapter implements CareGroupTable {

    private static final int LIMIT = 500;

    private final Logger log = Logger.create(getClass());
    private final ContactTable view;
    private Subscription subscription;

    public AlbumListAdapter(ContactTable view) {
        this.view = view;
    }

    private DBReader dbReader() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(DBReader.class);
    }

    @Override
    public void loadByUserId(long userId) {
        load(dbReader().queryPreChatImageList(null, userId, LIMIT));
    }

    @Override
    public void loadByGroupId(long groupId) {
        load(dbReader().queryPreGroupImageList(null, groupId, LIMIT));
    }

    private void load(Observable<List<ChatMessageInfo>> query) {
        // Cancelling first stops an earlier, slower query from overwriting a newer result.
        onDestroy();
        view.onLoading();
        subscription = query.observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> view.onMessagesUpdated(list, Collections.emptyList()), e -> {
                    log.error(Logger.getStackTrace(e));
                    // On error the view still gets a result, two empty lists, so its loading state
                    // can end.
                    view.onMessagesUpdated(Collections.emptyList(), Collections.emptyList());
                });
    }

    @Override
    public void onDestroy() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }
}
