/*
 * Connects a comment list view to its presenter and to a text input dialog, acting as the layout's
 * callback so that taps on like, fold, reply, more and comment become presenter calls or input
 * sessions. The constructor wires the layout, presenter and dialog to one another and binds a
 * shared draft that the dialog fills and that publishing reads for mentioned users.
 * showInputDialog picks a reply target, opens the dialog and, after a publish, clears the draft
 * and the remembered reply target, reports to listeners and posts a published event. setFromType
 * should be called before input is shown, because the source type decides whether the input is
 * hidden. A target comment set through setTargetCommentId is found, scrolled to and opened for
 * reply once resetTargetComment runs.
 */
package com.vv51.mvbox.player.discoverplayer.comment.view;

import android.content.ClipData;
import android.os.Process;
import android.text.TextUtils;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.module.Spaceav;
import com.vv51.mvbox.repository.entities.WorkCommentBean;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ParseUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.ClipboardHelper;
import com.vv51.mvbox.design.window.DesignDialog;

import atuser.AtUserManager;
import commentcore.CommentUtil;
import commentstat.CommentStat;
import comment.DynamicCommentArgs;
import s9.EventCenter2;
import s9.EventCodes;
import logging.Logger;

import java.util.List;

public class WorkCommentManager implements WorkCommentLayout.CommentCallback {
    private Logger log = Logger.getLogger(WorkCommentManager.class);
    private long userId;
    private HandlerCallback inputDialog;
    private WorkCommentLayout commentLayout;
    /**
     * Also requires that there be no reply target in showInputDialog, so a reply never opens in
     * new-comment mode even when this is true.
     */
    private boolean allowNewComment = true;
    private commentcore.CommentModel commentModel;
    private CommentPresenter presenter;
    private int pageIndex;
    private long contentId;
    private boolean allowShare;
    private BaseFragmentActivity activity;
    private boolean activityInited,activityDestroyed;
    private long lastCommentId;
    /**
     * Bound to the input dialog in the constructor, so text typed there lands here; publishing
     * reads its at-user ids and users, and finishInput clears it.
     */
    private AtUserManager commentDraft;
    /**
     * Zero means there is no comment to jump to; resetTargetComment consumes a nonzero value once.
     */
    private long targetCommentId;
    private FromType fromType;
    private InputTextListener textListener;
    private CommentActionListener resultListener;

    // Reply target remembered while input text is pending
    private WorkCommentBean pendingReplyBean;

    /**
     * Compared in shouldHideInput to decide whether the input is hidden, and forwarded to the
     * presenter by setFromType.
     */
    public enum FromType{
        WORK_COMMENT_DIALOG,
        WORK_DETAIL_COMMENT_FRAGMENT,
        SEMI_WORKS_PLAYER_ACTIVITY,
        GLOBAL_SONG_COMMENT_FRAGMENT
    }

    public interface InputTextListener{
        void onTextResult(CharSequence text);
    }

    public interface CommentActionListener{
        /**
         * finish is true on submit and false after a publish or a text change; in the false cases
         * position and offset arrive negated, so a reply at position 3 with offset 40 is reported
         * as -3 and -40.
         */
        void onCommentActionResult(boolean finish,boolean replyComment,int position,int isScrollToBottom);
    }

    public WorkCommentManager(BaseFragmentActivity activity, WorkCommentLayout commentLayout, HandlerCallback inputDialogHelper, Spaceav v) {
        // Adapts the Spaceav to ICommentData and delegates to the main constructor.
        this(activity, commentLayout, inputDialogHelper, DefaultCommentData.transform(v));
    }

    public WorkCommentManager(BaseFragmentActivity activity, WorkCommentLayout commentLayout, HandlerCallback inputDialogHelper, ICommentData data) {
        userId = ParseUtil.parseLong(data.getUserId());
        contentId = data.getContentId();
        this.activity = activity;
        activityInited = activity != null;

        // The draft starts as an empty non-reply tied to this content and user.
        commentDraft = new AtUserManager();
        commentDraft.setContentId(contentId);
        commentDraft.setUserId(userId);
        commentDraft.setText("");
        commentDraft.setReplyName("");
        commentDraft.setReplyContent("");
        commentDraft.setReply(false);

        this.inputDialog = inputDialogHelper;
        this.inputDialog.bindDraft(commentDraft);
        this.commentLayout = commentLayout;
        this.pageIndex = 0;
        setAllowShare(false);
        commentModel = new commentcore.CommentModel();
        // Layout and presenter point at each other, and this manager is registered as both
        // callback and manager, so layout events come back here.
        presenter = new CommentPresenter(this.commentLayout, contentId);
        presenter.setUserId(data.getUserId());
        // Long.parseLong throws NumberFormatException for null or non-numeric comment times, which
        // aborts construction.
        presenter.setCommentTimes(Long.parseLong(data.getCommentTimes()));
        commentLayout.setPresenter(presenter);
        commentLayout.setCallback(this);
        commentLayout.setCommentManager(this);
    }

    private void refreshLayout() {
        if (commentLayout != null) {
            commentLayout.refresh();
        }
    }

    private void copyToClipboard(String content) {
        // The success toast is shown before the copy is attempted; a failing setPrimaryClip is
        // logged and reported with the uid, process name and stack trace rather than thrown.
        ToastUtil2.show(ResourceUtil.getString(R.string.copy_clipboard_sus), 0);
        ClipData clip = ClipData.newPlainText("SVideoCommentContent", content);
        try {
            ClipboardHelper.INSTANCE.setPrimaryClip(activity, clip);
        } catch (Exception ex) {
            log.error(ex, "doCopy:");
            String trace = Logger.getStackTrace(ex);
            StatReporter4.reportException(Process.myUid(), VVApplication.getApplicationLike().getCurrentProcessName(), trace);
        }
    }

    private void findTargetComment() {
        // Only top-level items are scanned; when the match is a child, the scroll index is still
        // that of its top-level parent.
        List<WorkCommentBean> items = commentLayout.getDataList();
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            WorkCommentBean matchedComment = matchTargetComment(items.get(i));
            if (matchedComment != null) {
                scrollToComment(i, matchedComment);
                return;
            }
        }
    }

    private WorkCommentBean matchTargetComment(WorkCommentBean root) {
        if (root.getCommentID() == targetCommentId) {
            return root;
        }
        // Only direct children are searched, one level deep.
        return findChildComment(root.getChild(), targetCommentId);
    }

    private WorkCommentBean findChildComment(List<WorkCommentBean> children, long targetCommentId) {
        if (children == null) return null;
        for (WorkCommentBean subComment : children) {
            if (subComment.getCommentID() == targetCommentId) {
                return subComment;
            }
        }
        return null;
    }

    /**
     * An explicit reply target wins; otherwise a target remembered from an earlier session with
     * unsent text is reused; null means a new top-level comment.
     */
    private WorkCommentBean resolveReplyTarget(WorkCommentBean replyBean) {
        if (replyBean != null) {
            return replyBean;
        }
        if (pendingReplyBean != null) {
            return pendingReplyBean;
        }
        return null;
    }

    private CharSequence resolveDisplayText(String rawText) {
        // Returns the draft's content when it ends with the raw text, keeping the draft's own
        // content; for example, with draft "@Ann hi" and raw "hi" the draft is returned, while raw
        // "bye" or empty raw is returned as is.
        if (commentDraft == null || commentDraft.getContent() == null ||
                TextUtils.isEmpty(rawText) || !commentDraft.getContent().toString().endsWith(rawText)) {
            return rawText;
        }
        return commentDraft.getContent();
    }

    private boolean isGlobalSongFrom() {
        return fromType == FromType.GLOBAL_SONG_COMMENT_FRAGMENT;
    }

    private boolean isWorkDetailFrom() {
        return fromType == FromType.WORK_DETAIL_COMMENT_FRAGMENT;
    }

    // False for the global song and work detail sources; for the semi works player only when there is no reply target
    private boolean shouldHideInput(FromType fromType, WorkCommentBean commentBean) {
        // A null source type falls through to true, as WORK_COMMENT_DIALOG does.
        return !isGlobalSongFrom() && !isWorkDetailFrom() && (fromType == FromType.SEMI_WORKS_PLAYER_ACTIVITY ? commentBean == null : true);
    }

    private void notifyPresenterEdit(WorkCommentBean publishBean, DesignDialog designDialog) {
        if (presenter != null) {
            presenter.editComment(publishBean);
        }
    }

    private void dispatchShare(WorkCommentBean publishBean, DesignDialog designDialog) {
        sendBeanToPresenter(publishBean);
    }

    private void scrollToComment(int position, WorkCommentBean commentBean) {
        log.info("onFindPointComment position " + position + ",commentBean" + commentBean);
        commentLayout.scrollToPosition(position);
        // Opens the input as a reply to the matched comment, not in edit mode.
        showCommentInput(commentBean, false);
    }

    private void sendBeanToPresenter(WorkCommentBean publishBean) {
        if (presenter == null) {
            return;
        }
        presenter.applyOption(publishBean);
    }

    private void sendCommentToPresenter(long commentId, String commentText, WorkCommentBean publishBean, DynamicCommentArgs dynCommentArgs, boolean editFlag, int position, commentcore.PlayControlCallback publishFinish) {
        if (presenter == null) {
            return;
        }
        // The draft's at-user ids and at-users go along with the text; publishFinish is handed to
        // the presenter, and showInputDialog passes finishInput there.
        presenter.publishComment(commentId, commentText, editFlag, commentDraft.getAtUserIds(), publishBean, dynCommentArgs, commentDraft.getAtUsers(), publishFinish, lastCommentId, position);
    }

    private void showCommentMenu(WorkCommentBean commentBean, boolean owner, boolean isAllShown) {
        // Each menu choice is routed back to the matching method of this class.
        KRoomVideoLocalTable actionHelper = new KRoomVideoLocalTable(activity);
        actionHelper.setListener(new KRoomVideoLocalTable.CommentMenuListener() {
            @Override
            public void onEditSelected(WorkCommentBean publishBean) {
                showEditDialog(publishBean);
            }

            @Override
            public void onChangeSelected(WorkCommentBean publishBean) {
                notifyCommentChanged(publishBean);
            }

            @Override
            public void onCopySelected(String commentText) {
                copyToClipboard(commentText);
            }

            @Override
            public void onOptionSelected(WorkCommentBean publishBean, boolean allowShare) {
                showOptionDialog(publishBean, allowShare);
            }
        });
        actionHelper.show(commentBean, owner, isAllShown, userId);
    }

    /** Loads the comment list (from the first page when refresh). */
    public void show(boolean refresh) {
        // The presenter fills the layout; a pending target comment is handled separately by
        // resetTargetComment.
        presenter.loadComments(refresh);
    }

    public long getTargetCommentId() {
        return targetCommentId;
    }

    public void showEditDialog(WorkCommentBean bean) {
        // isFastClick drops rapid repeated taps.
        if (DensityUtil.isFastClick() || activityDestroyed) {
            return;
        }
        ActionDialog dialog = new ActionDialog(activity);
        dialog.setOnConfirmListener((d) -> notifyPresenterEdit(bean, d));
        dialog.show();
    }

    public void showOptionDialog(WorkCommentBean bean, boolean shareFlag) {
        // With restricted play permission, nothing is shown or applied.
        if (permission.PlayPermission.isRestricted()) return;
        // Sharing first asks for confirmation; both branches end in presenter.applyOption.
        if (shareFlag) {
            BeautyShapeItem dialog = new BeautyShapeItem(activity);
            dialog.setOnConfirmListener((d) -> dispatchShare(bean, d));
            dialog.show();

        } else {
            sendBeanToPresenter(bean);
        }
    }

    public void notifyCommentChanged(WorkCommentBean commentBean) {
        if (permission.PlayPermission.isRestricted()) return;
        CommentPresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.changeComment(commentBean);
        }

    }

    public void updatePresenterState(boolean state) {
        if (presenter == null) {
            return;
        }
        presenter.updateState(state);
    }

    public void setAllowNewComment(boolean allowNewComment) {
        this.allowNewComment = allowNewComment;
    }

    public void setAllowShare(boolean allowShare) {
        this.allowShare = allowShare;
    }

    public void setResultListener(CommentActionListener listener) {
        this.resultListener = listener;
    }

    public void setCommentTimes(String commentTimes) {
        // Same parsing as in the constructor, so null or non-numeric text throws
        // NumberFormatException.
        presenter.setCommentTimes(Long.parseLong(commentTimes));
    }

    public void setTargetCommentId(long targetCommentId) {
        this.targetCommentId = targetCommentId;
    }

    public void setFromType(FromType fromType) {
        this.fromType = fromType;
        // The presenter exists from construction on; call this before the input is shown, because
        // shouldHideInput reads the stored type.
        presenter.setFromType(fromType);
    }

    public void setTextListener(InputTextListener textListener) {
        this.textListener = textListener;
    }

    @Override
    public boolean isAllowedUser() {
        return CommentUtil.isAllowedUser(String.valueOf(userId));
    }

    @Override
    public void onInsertText(String name, WorkCommentBean commentBean) {
        CommentPresenter presenter = this.presenter;
        if (presenter != null) {
            // Only the name is inserted, with null and 0 as the first arguments; the comment bean
            // is not passed on.
            presenter.insertText(null, 0, name);
        }
    }

    public void showInputDialog(WorkCommentBean replyBean, int replyPos, final int replyOffset, boolean edit) {
        if (inputDialog == null) {
            return;
        }

        if (DensityUtil.isFastClick()) {
            return;
        }
        // if replyBean is null,
        // we'll find it in pendingReplyBean
        final WorkCommentBean replyTarget = resolveReplyTarget(replyBean);
        // With a reply target, its nickname and comment id go to the dialog and new-comment mode
        // is off; without one, a null name and id 0 open a top-level comment.
        final String atName = replyTarget == null ? null : replyTarget.getUserInfo().getNickName();
        final boolean allowNewComment = this.allowNewComment && replyTarget == null;
        final long commentId = replyTarget == null ? 0 : replyTarget.getCommentID();
        final boolean hideInput = shouldHideInput(fromType, replyTarget);

        inputDialog.showInput(activity, atName, edit, commentId, allowNewComment, hideInput, new HandlerCallback.InputCallback() {
            @Override
            public void onSubmit() {
                if (resultListener != null) {
                    // Checks the explicit replyBean argument, not the resolved target, so a reply
                    // resumed from pendingReplyBean is reported as not a reply.
                    resultListener.onCommentActionResult(true, replyBean != null, replyPos, replyOffset);
                }
            }

            @Override
            public boolean isShareAllowed() {
                if (allowShare) {
                    return true;
                }
                ToastUtil2.show(R.string.svideo_comment_dis_allow_share);
                return false;
            }

            @Override
            public void onInputFinished(String content, DynamicCommentArgs dynamicCommentArgs, boolean isAt, int insertPosition) {
                // Without an activity the input is only logged and dropped: nothing is published
                // and the draft is kept.
                if (activity == null) {
                    log.info("method: onInputFinished activity is null, activityInitFlag:" + activityInited + ", activityDestoryFlag:" + activityDestroyed);
                    return;
                }
                refreshLayout();
                // The stat record keyed by the activity's hash code gets the content id before
                // publishing.
                CommentStat.getInstance().obtain(activity.hashCode()).setContentId(presenter.contentId);

                // isAt is passed in the editFlag position; finishInput runs as the presenter's
                // completion callback.
                sendCommentToPresenter(commentId, content, replyTarget, dynamicCommentArgs, isAt, insertPosition, () -> finishInput());
            }

            private void finishInput(){
                if (resultListener != null) {
                    // Same negated position and offset as onTextChanged, with finish false.
                    resultListener.onCommentActionResult(false, replyBean != null, -replyPos, -replyOffset);
                }
                if (inputDialog != null) {
                    inputDialog.dismiss();
                }
                if(textListener != null){
                    textListener.onTextResult("");
                }
                if (commentDraft != null) {
                    commentDraft.clear();
                }
                // Clear the cached reply target once the comment is published.
                pendingReplyBean = null;
                // The event carries the content id as a string.
                EventCenter2.getInstance().post(EventCodes.COMMENT_PUBLISHED, String.valueOf(presenter.contentId));
            }

            @Override
            public void onTextChanged(String text) {
                // pendingReplyBean is updated only inside this branch, so without a text listener
                // the remembered target stays as it was.
                if (textListener != null) {
                    textListener.onTextResult(resolveDisplayText(text));
                    // Keep the reply target only while there is input text.
                    if(!TextUtils.isEmpty(text)){
                        pendingReplyBean = replyTarget;
                    }else{
                        pendingReplyBean = null;
                    }
                }
                // The layout is refreshed and the result listener notified on every text change,
                // whether or not a text listener is set.
                refreshLayout();
                if (resultListener != null) {
                    resultListener.onCommentActionResult(false, replyBean != null, -replyPos, -replyOffset);
                }
            }

        });
    }

    @Override
    public void onLikeClick(WorkCommentBean bean) {
        if (permission.PlayPermission.isRestricted()) return;
        if (presenter != null) {
            // A bean that reports isLike goes to handleLiked, otherwise to handleUnliked.
            if (bean.isLike()) {
                presenter.handleLiked(bean);
            } else {
                presenter.handleUnliked(bean);
            }
        }
    }

    public void showCommentInput(WorkCommentBean replyBean, boolean edit) {
        showInputDialog(replyBean, 0, 0, edit);
    }

    @Override
    public void onFoldClick(WorkVerticalCommentLayout.BottomType bottomType, WorkCommentBean bean) {
        if (presenter != null) {
            // Reads the bean's own bottom type, not the argument; COLLAPSE is switched back
            // locally without loading, while any other type asks the presenter for more sub
            // comments.
            if (bean.getBottomType() == WorkVerticalCommentLayout.BottomType.COLLAPSE) {
                bean.setBottomType(WorkVerticalCommentLayout.BottomType.UNFOLD_DEFAULT);
                commentLayout.updateComment(bean);
            } else {
                presenter.loadSubComments(bean);
            }
        }
    }

    void resetTargetComment() {
        // Zero means no target; after one search the id is cleared even when nothing matched, so
        // later refreshes do not jump again.
        if (targetCommentId == 0) {
            return;
        }
        findTargetComment();
        targetCommentId = 0;
    }

    @Override
    public void onUnfoldClick(WorkVerticalCommentLayout.BottomType bottomType, WorkCommentBean bean) {
        // Reset happens locally, with no presenter request.
        bean.resetSubComment();
        bean.setBottomType(WorkVerticalCommentLayout.BottomType.UNFOLD_DEFAULT);
        commentLayout.updateComment(bean);
    }

    @Override
    public void onReplyClick(WorkCommentBean replyBean, int replyPos, int replyOffset) {
        // A reply needs available permission and must not be restricted; either failing check
        // ignores the tap.
        if (!permission.PlayPermission.isAvailable()) return;
        if (permission.PlayPermission.isRestricted()) return;
        showInputDialog(replyBean, replyPos, replyOffset, false);
    }

    @Override
    public void onCommentClick(WorkCommentBean commentBean) {
        if (!permission.PlayPermission.isAvailable()) return;
        if (permission.PlayPermission.isRestricted()) return;
        showCommentInput(commentBean, false);
    }

    @Override
    public void onMoreClick(WorkCommentBean commentBean, boolean isOwner, boolean showTop) {
        // The menu needs only the restriction check, unlike reply and comment taps.
        if (permission.PlayPermission.isRestricted()) return;
        showCommentMenu(commentBean, isOwner, showTop);
    }

    public void forwardEvent(Object event) {
        // The event is passed on unchanged; the presenter is set in the constructor.
        presenter.onEvent(event);
    }

}
