/*
 * Connects GroupSharePresenter's loaded collection pages to the share screen. The constructor
 * takes the share object ID and the space user from the view and registers itself as the view's
 * presenter. deliver routes each result by kind: articles go to onArticlesLoaded, every other kind
 * to onDataLoaded.
 */
package com.vv51.mvbox.society.mycollection;

import android.app.Activity;

import com.vv51.mvbox.repository.entities.http.MyCollectArticleListRsp;
import com.vv51.mvbox.society.groupchat.share.GroupSharePresenter;

import java.util.List;

/**
 * GroupShareMyCollectActivity's presenter: the user's collections page by page, shared into the
 * screen's group; the collected articles go to the screen as articles.
 */
public class MyCollectPresenter extends GroupSharePresenter implements HomeHotTable {

    private final KRoomVideoLocalTable view;

    public MyCollectPresenter(Activity activity, KRoomVideoLocalTable view) {
        super(activity);
        this.view = view;
        setObjectId(view.getShareObjectId());
        setSpaceUser(view.getSpaceUser());
        view.setPresenter(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void deliver(int pageIndex, int kind, boolean success, boolean noNet, boolean refresh, List<?> list) {
        // The count passed on as the total is this page's size (0 for a null list), not a server
        // total.
        int count = list == null ? 0 : list.size();
        // The article cast is unchecked, so a list of another type fails only when the view reads
        // an item.
        if (kind == ARTICLES_COLLECTED) {
            view.onArticlesLoaded(pageIndex, success, noNet, refresh,
                    (List<MyCollectArticleListRsp.ArticleCollectInfo>) list, count);
        } else {
            view.onDataLoaded(pageIndex, success, noNet, refresh, list, count);
        }
    }
}
