/*
 * Sends like and unlike requests for the article given to setArticleInfo. Only when the server
 * accepts does it tell the bottom bar the new like state, on the main thread. Opening the comment
 * list is a message over the article's bridge to the page script.
 */
package com.vv51.mvbox.vpian.webView;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.util.ToastUtil2;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import vpcomment.ArticleInfo2;
import vpcomment.CommentPresenter;
import vpcomment.CommentViewContract;

/**
 * The article bottom bar's presenter: a like or its cancel goes to the server and the bar is told
 * once it went through; the comment list is the article page's own, which is asked to show it.
 */
public class AnonymousRelationshipTable implements CommentPresenter {
    private final CommentViewContract view;
    /**
     * like and cancelLike read its article id, so setArticleInfo must run before them.
     */
    private ArticleInfo2 articleInfo;

    public AnonymousRelationshipTable(CommentViewContract view) {
        this.view = view;
    }

    @Override
    public void setArticleInfo(ArticleInfo2 info) {
        articleInfo = info;
    }

    private DataSourceHttpApi httpApi() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class);
    }

    @Override
    public void like() {
        // 1 here and 0 in cancelLike are the values sent with each request. Results are observed
        // on the main thread because the subscriber updates the view and shows toasts.
        httpApi().getPraiseArticleRsp(articleInfo.getArticleId(), 1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LikeSubscriber(true));
    }

    @Override
    public void cancelLike() {
        httpApi().getCancelPraiseArticleRsp(articleInfo.getArticleId(), 0).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LikeSubscriber(false));
    }

    @Override
    public void openCommentList() {
        if (articleInfo != null && articleInfo.getBridge() != null) {
            // Sends the handler name with an empty payload; if there is no article or no bridge,
            // the tap is ignored.
            articleInfo.getBridge().send("vvScenceDetailClickCommentHandle", "");
        }
    }

    private class LikeSubscriber extends Subscriber<Rsp> {
        private final boolean like;

        LikeSubscriber(boolean like) {
            this.like = like;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            ToastUtil2.show(com.vv51.mvbox.R.string.oper_result_failed);
        }

        @Override
        public void onNext(Rsp rsp) {
            // A refused request shows the server's message and leaves the bar's like state
            // unchanged; a transport error shows the generic failure text instead.
            if (rsp.isSuccess()) {
                view.updateLikeState(like);
            } else {
                ToastUtil2.show(rsp.getRetMsg());
            }
        }
    }
}
