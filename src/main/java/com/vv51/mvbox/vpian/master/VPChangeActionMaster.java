/*
 * Collects pending article changes, draft changes and a new-publish flag so that other code can
 * read them later and clear each kind on its own. Article changes live in a map keyed by article
 * id, draft changes in a list, and the publish flag is a plain boolean. The service lifecycle
 * callbacks do nothing.
 */
package com.vv51.mvbox.vpian.master;

import android.content.Context;

import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceLifecycle2;

import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VPChangeActionMaster implements ServiceLifecycle2, ServiceLifecycle {
    /**
     * Every CHANGE_DRAFT_COUNT action is stored under this one key whatever its article id, so
     * only the latest of them is kept.
     */
    public static final long CHANGE_DRAFT_COUNT_KEY = Long.MAX_VALUE;
    private final Logger log = Logger.create(VPChangeActionMaster.class);
    /**
     * put replaces any earlier action with the same key, so each article keeps only its newest
     * action.
     */
    private Map<Long, ArticleAction> articleActions = new HashMap<>();
    /**
     * Draft actions pile up in the order they were added, duplicates included, until clearDraft
     * runs.
     */
    private List<DraftAction> draftActions = new ArrayList<>();
    private boolean mHaveNewPublishArticle = false;

    public void addArticleAction(ArticleAction action) {
        long articleId = action.getArticleId();
        if (action.getState() == ArticleAction.State.CHANGE_DRAFT_COUNT) {
            articleId = CHANGE_DRAFT_COUNT_KEY;
        }
        log.info("addArticleAction state: " + action.getState());
        articleActions.put(articleId, action);
    }

    public void addDraftAction(DraftAction action) {
        log.info("addDraftAction state: " + action.getState());
        draftActions.add(action);
    }

    public void addNewPublishArticleAction() {
        mHaveNewPublishArticle = true;
    }

    public void clearArticle() {
        articleActions.clear();
    }

    public void clearDraft() {
        draftActions.clear();
    }

    public void clearNewPublishArticle() {
        mHaveNewPublishArticle = false;
    }

    /**
     * Returns the live map and list, not copies, so changes a caller makes alter the master's own
     * state.
     */
    public Map<Long, ArticleAction> getArticleActions() {
        return articleActions;
    }

    public List<DraftAction> getDraftActions() {
        return draftActions;
    }

    /**
     * Stays true from addNewPublishArticleAction until clearNewPublishArticle resets it.
     */
    public boolean haveNewPublishArticle() {
        return mHaveNewPublishArticle;
    }

    @Override
    public void setServiceFactory(ServiceFactory serviceFactory) {

    }

    @Override
    public void setContext(Context context) {

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onSave() {

    }

    @Override
    public void onDestory() {

    }

}
