/*
 * Wraps the HTTP data source's dynamic-comment calls. For each operation it picks the
 * plain-dynamic or the shared-dynamic endpoint from the isShare flag, then moves results onto the
 * Android main thread so subscribers can update views directly. It keeps no state of its own.
 */
package com.vv51.mvbox.comment;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.DynamicCommentReturnRsp;
import com.vv51.mvbox.repository.entities.http.DynamicCommentRsp;
import com.vv51.mvbox.repository.entities.http.DynamicSubCommentRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;

import comment.DynamicCommentArgs;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * A dynamic's comments on the server: a plain dynamic's or a shared one's, by the same calls.
 */
public class CommentDataSource {

    /** The page size the server's comment query is asked for. */
    public static final int PAGE_SIZE = 15;

    /**
     * Looked up again on every call through the application's service factory. That factory must
     * be available whenever a request is built.
     */
    private DataSourceHttpApi api() {
        return VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }

    /**
     * No page size is sent. CommentPresenter starts at page 1 and compares a result's length with
     * PAGE_SIZE to decide whether more pages remain.
     */
    public Observable<DynamicCommentRsp> loadComments(long dynamicId, boolean isShare, int page) {
        Observable<DynamicCommentRsp> request = isShare
                ? api().requestDynamicShareComments(dynamicId, page)
                : api().requestDynamicComments(dynamicId, page);
        // observeOn only changes where onNext and onError are delivered. The thread the request
        // itself runs on is whatever the API's observable uses.
        return request.observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike loadComments, the size is explicit here. CommentPresenter always asks for page 1 with
     * a size large enough to cover both the replies already shown and the next batch.
     */
    public Observable<DynamicSubCommentRsp> loadSubComments(long dynamicId, boolean isShare, long parentId,
                                                           int page, int size) {
        Observable<DynamicSubCommentRsp> request = isShare
                ? api().requestDynamicShareSubComments(dynamicId, parentId, page, size)
                : api().requestDynamicSubComments(dynamicId, parentId, page, size);
        return request.observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Both endpoints take only the comment id. The response reports success or failure and carries
     * no data the caller reads.
     */
    public Observable<Rsp> deleteComment(long commentId, boolean isShare) {
        Observable<Rsp> request = isShare
                ? api().requestDelDynamicShareComment(commentId)
                : api().requestDelDynamicComment(commentId);
        return request.observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Two flags pick one of four endpoints. For example, praise false with isShare true calls the
     * shared dynamic's cancel-praise request.
     */
    public Observable<Rsp> praiseComment(long commentId, boolean isShare, boolean praise) {
        Observable<Rsp> request;
        if (praise) {
            request = isShare ? api().requestPraiseDynamicShareComment(commentId)
                    : api().requestPraiseDynamicComment(commentId);
        } else {
            request = isShare ? api().requestPraiseCancelDynamicShareComment(commentId)
                    : api().requestPraiseCancelDynamicComment(commentId);
        }
        return request.observeOn(AndroidSchedulers.mainThread());
    }

    /** Posts a comment on the dynamic, or a reply to the comment {@code parentId} (0: none). */
    public Observable<DynamicCommentReturnRsp> postComment(long dynamicId, boolean isShare, String content,
                                                           long parentId) {
        // Only dynamicId, content and parentId vary between calls. The args object and the two
        // literal zeros are passed unchanged on both branches.
        DynamicCommentArgs args = new DynamicCommentArgs("", String.valueOf(dynamicId), 0, 0);
        Observable<DynamicCommentReturnRsp> request = isShare
                ? api().postDynamicShareComment(dynamicId, content, parentId, 0, 0, args)
                : api().postDynamicComment(dynamicId, content, parentId, 0, 0, args);
        return request.observeOn(AndroidSchedulers.mainThread());
    }
}
