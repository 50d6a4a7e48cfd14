/*
 * Keeps a dynamic's top-level comments in one list that mirrors the view and updates it through
 * CommentDataSource. A next-page load appends, a refresh replaces, and a posted comment reloads
 * page 1. Deletes, praise toggles and reply expansion change local state only after the server
 * answers, then tell the view which entry changed. Every request joins one CompositeSubscription
 * so destroy() drops pending results. A loading flag lets only one loadComments run at a time. The
 * constructor registers the presenter with the view as both presenter and action callback.
 */
package com.vv51.mvbox.comment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.vv51.mvbox.ClipboardHelper;
import com.vv51.mvbox.R;
import com.vv51.mvbox.my.newspace.PersonalSpaceActivity;
import com.vv51.mvbox.repository.entities.BaseDynamicCommentBean;
import com.vv51.mvbox.repository.entities.DynamicCommentBean;
import com.vv51.mvbox.repository.entities.DynamicSubCommentBean;
import com.vv51.mvbox.repository.entities.http.DynamicCommentReturnRsp;
import com.vv51.mvbox.repository.entities.http.DynamicCommentRsp;
import com.vv51.mvbox.repository.entities.http.DynamicSubCommentRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import permission.PlayPermission;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * The comments of a dynamic's detail page: pages of the dynamic's comments, their replies, praise,
 * removal and new comments, shown through {@link CommentView}.
 */
public class CommentPresenter implements CommentLayout.CommentActionListener {

    /** Replies shown under a comment before it is expanded. */
    private static final int FOLDED_SUB_COMMENTS = 3;
    /** Replies added by one expand (a guess). */
    private static final int SUB_COMMENT_PAGE = 10;

    private final Logger log = Logger.getLogger(CommentPresenter.class);
    private final Activity activity;
    private final CommentView view;
    private final CommentDataSource dataSource;
    private final long dynamicId;
    private final boolean isShare;
    /**
     * Top-level comments in display order. The indexes passed to the view's update calls are
     * positions in this list.
     */
    private final List<DynamicCommentBean> comments = new ArrayList<>();
    /**
     * clear() unsubscribes every pending request but leaves the composite usable, so requests
     * added after destroy() still run.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private String ownerUserId;
    /**
     * The last page that loaded successfully. It starts at 0, so the first non-refresh load asks
     * for page 1.
     */
    private int page;
    /**
     * Only loadComments checks this flag. Reloads after posting, deletes, praise and reply loads
     * run regardless of it.
     */
    private boolean loading;
    private boolean autoLoad;
    /**
     * At most one input dialog is tracked. hideInput dismisses it and sets it back to null.
     */
    private AlertDialog inputDialog;

    public CommentPresenter(Activity activity, CommentView view, CommentDataSource dataSource,
                            String ownerUserId, long dynamicId, boolean isShare) {
        this.activity = activity;
        this.view = view;
        this.dataSource = dataSource;
        this.ownerUserId = ownerUserId;
        this.dynamicId = dynamicId;
        this.isShare = isShare;
        view.setPresenter(this);
        view.setCallback(this);
    }

    /** With auto load on, the first page loads now unless comments are already shown. */
    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
        // An empty list also covers a first load that returned nothing, so turning auto load on
        // again requests page 1 once more.
        if (autoLoad && comments.isEmpty()) {
            loadComments(true);
        }
    }

    public void setOwnerUserId(String ownerUserId) {
        this.ownerUserId = ownerUserId;
    }

    public void refresh() {
        loadComments(true);
    }

    /** The first page ({@code refresh}) or the next one. */
    public void loadComments(boolean refresh) {
        // A call made while a load is running is dropped, not queued.
        if (loading) {
            return;
        }
        loading = true;
        // Example: after pages 1 and 2 have loaded, page is 2 and the next load asks for page 3. A
        // refresh always asks for page 1.
        int nextPage = refresh ? 1 : page + 1;
        subscriptions.add(dataSource.loadComments(dynamicId, isShare, nextPage)
                .subscribe(new Subscriber<DynamicCommentRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        log.error("loadComments " + e);
                        // A failed refresh empties the list on screen. A failed next page keeps
                        // the shown comments and leaves "more" on so it can be retried. page stays
                        // unchanged either way.
                        if (refresh) {
                            comments.clear();
                            view.showComments(comments);
                        }
                        view.setHasMore(!refresh);
                    }

                    @Override
                    public void onNext(DynamicCommentRsp rsp) {
                        loading = false;
                        // A null result counts as an empty page: nothing is added and hasMore
                        // becomes false.
                        List<DynamicCommentBean> result = rsp.getComments();
                        if (refresh) {
                            comments.clear();
                        }
                        if (result != null) {
                            comments.addAll(result);
                        }
                        page = nextPage;
                        view.showComments(new ArrayList<>(comments));
                        // Example: a full page of 15 keeps hasMore true. If the server had exactly
                        // 15 comments, the next load returns fewer and turns it off.
                        view.setHasMore(result != null && result.size() >= CommentDataSource.PAGE_SIZE);
                    }
                }));
    }

    public void onUserClicked(View v, int position, String userId) {
        PersonalSpaceActivity.startDynamic(activity, userId, null);
    }

    /** Opens the comment input: a comment on the dynamic, or a reply to {@code replyTo}. */
    public void showCommentInput(BaseDynamicCommentBean replyTo, int position) {
        // A blocked login stops here before any dialog opens.
        if (PlayPermission.checkLoginBlocked()) {
            return;
        }
        // Closes any earlier dialog first, so only one input is ever open.
        hideInput();
        EditText input = new EditText(activity);
        // The @nickname hint is shown only for a reply whose author has a nickname. A top-level
        // comment gets no hint.
        if (replyTo != null && !TextUtils.isEmpty(replyTo.getNickName())) {
            input.setHint("@" + replyTo.getNickName());
        }
        // The send button reads the field's text at click time. The position is carried through so
        // the reload can show the new comment in place.
        inputDialog = new AlertDialog.Builder(activity)
                .setView(input)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.dynamic_comment_send, (dialog, which) ->
                        postComment(input.getText().toString(), replyTo, position))
                .create();
        inputDialog.show();
    }

    public void hideInput() {
        if (inputDialog != null && inputDialog.isShowing()) {
            inputDialog.dismiss();
        }
        inputDialog = null;
    }

    private void postComment(String content, BaseDynamicCommentBean replyTo, int position) {
        // Whitespace-only input is ignored, but non-empty content is sent untrimmed.
        if (TextUtils.isEmpty(content.trim())) {
            return;
        }
        // 0 posts a top-level comment. Otherwise the reply's parent is the clicked comment's own
        // id, which may itself be a reply.
        long parentId = replyTo == null ? 0 : replyTo.getCommentId();
        subscriptions.add(dataSource.postComment(dynamicId, isShare, content, parentId)
                .subscribe(new Subscriber<DynamicCommentReturnRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        log.error("postComment " + e);
                    }

                    @Override
                    public void onNext(DynamicCommentReturnRsp rsp) {
                        // The response body is not inspected. Any successful reply triggers a
                        // reload.
                        reloadAndShowAt(replyTo == null, position);
                    }
                }));
    }

    /** After a new comment: the first page again, shown at the new comment's place. */
    private void reloadAndShowAt(boolean isParent, int position) {
        // This reload ignores the loading flag and resets page to 1. Any pages loaded beyond the
        // first are dropped, and paging continues from page 2.
        subscriptions.add(dataSource.loadComments(dynamicId, isShare, 1)
                .subscribe(new Subscriber<DynamicCommentRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        log.error("reload " + e);
                    }

                    @Override
                    public void onNext(DynamicCommentRsp rsp) {
                        comments.clear();
                        if (rsp.getComments() != null) {
                            comments.addAll(rsp.getComments());
                        }
                        page = 1;
                        // A new top-level comment is always shown at the given position. A reply
                        // is shown at its parent's index only if that index still exists in the
                        // reloaded list; otherwise the list is shown plainly.
                        if (isParent || position < comments.size()) {
                            view.showCommentsAt(new ArrayList<>(comments), isParent, position);
                        } else {
                            view.showComments(new ArrayList<>(comments));
                        }
                    }
                }));
    }

    /**
     * After this, responses to requests already sent no longer reach the view.
     */
    public void destroy() {
        hideInput();
        subscriptions.clear();
    }

    /**
     * Linear search by id over the top-level list. It returns -1 when the id is absent, for
     * example after a refresh removed the comment.
     */
    private int indexOfComment(long commentId) {
        for (int i = 0; i < comments.size(); i++) {
            if (comments.get(i).getCommentId() == commentId) {
                return i;
            }
        }
        return -1;
    }

    /** The comment a reply answers: its root comment, or else its parent. */
    private int indexOfParent(BaseDynamicCommentBean subComment) {
        // The root id is tried first, and the parent id is the fallback. The result is -1 when
        // neither matches a loaded top-level comment.
        int index = indexOfComment(subComment.getRootParentId());
        return index >= 0 ? index : indexOfComment(subComment.getParentId());
    }

    @Override
    public void onDeleteClicked(BaseDynamicCommentBean comment) {
        // Nothing changes locally on failure. The list is edited only after the server confirms
        // the delete.
        subscriptions.add(dataSource.deleteComment(comment.getCommentId(), isShare)
                .subscribe(new Subscriber<Rsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        log.error("deleteComment " + e);
                    }

                    @Override
                    public void onNext(Rsp rsp) {
                        onCommentDeleted(comment);
                    }
                }));
    }

    private void onCommentDeleted(BaseDynamicCommentBean comment) {
        // The runtime type decides the path. A top-level comment leaves the list, and its former
        // index goes to the view. A reply leaves its parent's replies, and the parent's index goes
        // to the view.
        if (comment instanceof DynamicCommentBean) {
            int index = indexOfComment(comment.getCommentId());
            // The comment is no longer in the list (for example, reloaded meanwhile), so there is
            // nothing to update.
            if (index < 0) {
                return;
            }
            comments.remove(index);
            view.updateCommentAt(new ArrayList<>(comments), comment, true, index);
        } else {
            int index = indexOfParent(comment);
            if (index < 0) {
                return;
            }
            DynamicCommentBean parent = comments.get(index);
            List<DynamicSubCommentBean> subComments = parent.getSubComments();
            // Only the first reply with a matching id is removed. If no reply matches, the view is
            // still refreshed at the parent's index.
            for (int i = 0; i < subComments.size(); i++) {
                if (subComments.get(i).getCommentId() == comment.getCommentId()) {
                    parent.removeSubComment(i);
                    break;
                }
            }
            view.updateCommentAt(new ArrayList<>(comments), comment, false, index);
        }
    }

    @Override
    public void onPraiseClicked(BaseDynamicCommentBean comment) {
        if (PlayPermission.checkLoginBlocked()) {
            return;
        }
        // The request goes the opposite way from the bean's current state, read at click time.
        boolean praise = !comment.isPraise();
        subscriptions.add(dataSource.praiseComment(comment.getCommentId(), isShare, praise)
                .subscribe(new Subscriber<Rsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        log.error("praiseComment " + e);
                    }

                    @Override
                    public void onNext(Rsp rsp) {
                        // The bean is edited in place on success, and its count moves by exactly
                        // one instead of being re-read from the server.
                        comment.setIsPraised(praise ? 1 : 0);
                        if (praise) {
                            comment.incPraiseNum();
                        } else {
                            comment.decPraiseNum();
                        }
                        view.refreshPraise(comment);
                    }
                }));
    }

    @Override
    public void onContentClicked(DynamicCommentBean comment) {
        // A reply to a top-level comment. Its position is that comment's index, so the reload
        // reopens the list there.
        showCommentInput(comment, indexOfComment(comment.getCommentId()));
    }

    /** The comment spans have no clickable parts: nothing sends a text action. */
    @Override
    public void onTextAction(String text) {
    }

    @Override
    public void onSubCommentAction(DynamicSubCommentBean comment) {
        // A reply to a reply uses the index of the top-level comment it sits under as its
        // position.
        showCommentInput(comment, indexOfParent(comment));
    }

    @Override
    public void onCopyContent(String content) {
        // Null or empty content is not copied and shows no toast.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Clipboard failures are logged only, and the success toast is skipped when one occurs.
        try {
            ClipboardHelper.INSTANCE.setPrimaryClip(activity, ClipData.newPlainText("DynamicComment", content));
            ToastUtil2.showToast(ResourceUtil.getString(R.string.copy_clipboard_sus), 0);
        } catch (Exception e) {
            log.error("copy " + e);
        }
    }

    /**
     * The expand button under a comment's replies: state 1 or 2 shows more of them, state 3 folds
     * them back to the first three.
     */
    @Override
    public void onSubCommentClicked(int expandState, DynamicCommentBean comment) {
        // Folding makes no request. It keeps the first three replies, and a list of three or fewer
        // is left as is before the view refreshes.
        if (expandState == 3) {
            List<DynamicSubCommentBean> shown = comment.getSubComments();
            if (shown.size() > FOLDED_SUB_COMMENTS) {
                comment.setSubComments(new ArrayList<>(shown.subList(0, FOLDED_SUB_COMMENTS)));
            }
            view.refreshComment(comment);
            return;
        }
        // States other than 1, 2 and 3 are ignored.
        if (expandState != 1 && expandState != 2) {
            return;
        }
        // The replies shown so far and the next ones, asked for as one first page.
        int size = comment.getSubComments().size() + SUB_COMMENT_PAGE;
        // Example: with 3 replies shown, this asks for page 1 with size 13. A non-empty response
        // replaces the reply list wholesale. A null or empty response keeps the current replies,
        // but the view is still refreshed.
        subscriptions.add(dataSource.loadSubComments(dynamicId, isShare, comment.getCommentId(), 1, size)
                .subscribe(new Subscriber<DynamicSubCommentRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        log.error("loadSubComments " + e);
                    }

                    @Override
                    public void onNext(DynamicSubCommentRsp rsp) {
                        if (rsp.getComments() != null && !rsp.getComments().isEmpty()) {
                            comment.setSubComments(new ArrayList<>(rsp.getComments()));
                        }
                        view.refreshComment(comment);
                    }
                }));
    }
}
