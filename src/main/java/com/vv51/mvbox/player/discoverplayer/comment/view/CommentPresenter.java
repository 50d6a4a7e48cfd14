/*
 * Drives one work's comment list against the HTTP data source and pushes the results to the
 * WorkCommentHost. Top-level comments load 20 at a time into a local list, and a copy of that list
 * goes to the host on each answer. Replies load per comment into that comment's own bean. Sending
 * a comment reloads from the first page; removing, sticking, sharing and liking update the host
 * one comment at a time. Page-load answers that arrive while updateState has set the presenter
 * inactive are dropped, and all answers are observed on the Android main thread.
 */
package com.vv51.mvbox.player.discoverplayer.comment.view;

import android.text.Editable;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.WorkCommentBean;
import com.vv51.mvbox.repository.entities.http.Rsp;

import java.util.ArrayList;
import java.util.List;

import comment.CommentWorksParams;
import comment.DynamicCommentArgs;
import commentcore.PlayControlCallback;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The presenter of one work's comment list: loads it a page at a time and its replies, sends a
 * comment or reply, likes, removes and sticks comments, and tells the list (its WorkCommentHost).
 */
public class CommentPresenter implements EventListener {

    /**
     * Page size sent with every page request; a page that comes back with at least this many
     * comments is taken as a sign that another may follow.
     */
    private static final int PAGE_SIZE = 20;

    private final WorkCommentHost host;
    final long contentId;
    /**
     * Every top-level comment loaded so far, in server order, cleared when page 1 answers; the
     * host receives copies of this list, though the beans in it are shared.
     */
    private final List<WorkCommentBean> comments = new ArrayList<>();
    private String userId;
    private long commentTimes;
    private WorkCommentManager.FromType fromType;
    /**
     * Last page that answered successfully: 0 before any load and after a refresh, so the next
     * request always asks for page + 1.
     */
    private int page;
    /**
     * Starts true; while false, both success and failure answers of a page load are ignored.
     */
    private boolean active = true;

    public CommentPresenter(WorkCommentHost host, long contentId) {
        this.host = host;
        this.contentId = contentId;
    }

    /**
     * Looks up the HTTP data source from the application's service provider on every call instead
     * of holding it in a field.
     */
    private DataSourceHttpApi httpApi() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class);
    }

    public void setUserId(String userId) {
        // Kept as text; publishComment parses it into the author id and sends 0 if it is null or
        // not a number.
        this.userId = userId;
    }

    public void setCommentTimes(long commentTimes) {
        this.commentTimes = commentTimes;
    }

    public void setFromType(WorkCommentManager.FromType fromType) {
        this.fromType = fromType;
    }

    /** false while the screen is away: answers that arrive then are dropped. */
    public void updateState(boolean state) {
        active = state;
    }

    @Override
    public void loadComments(boolean refresh) {
        // A refresh resets page to 0 and shows the loading state, so the request below asks for
        // page 1; without a refresh it asks for the page after the last one loaded, e.g. page 2
        // after one successful load.
        if (refresh) {
            page = 0;
            host.showLoading();
        }
        // Fixed for this request so its callbacks know which page they answer; page itself only
        // advances on success, so a failed page is asked for again with the same number next time.
        final int loadPage = page + 1;
        httpApi().getWorkCommentList(contentId, loadPage, PAGE_SIZE).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<com.vv51.mvbox.repository.entities.http.WorkCommentListRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!active) {
                            return;
                        }
                        // Only a failed first page shows the network error; a failed later page
                        // just ends loading with false and leaves the shown list as it is.
                        if (loadPage == 1) {
                            host.showNetworkError();
                        }
                        host.onLoadFinished(false);
                    }

                    @Override
                    public void onNext(com.vv51.mvbox.repository.entities.http.WorkCommentListRsp rsp) {
                        if (!active) {
                            return;
                        }
                        List<WorkCommentBean> list = rsp.getComments();
                        // Page 1 replaces the list only when its answer arrives, so the old
                        // comments stay visible until then.
                        if (loadPage == 1) {
                            comments.clear();
                        }
                        // A null list adds nothing but still counts as a loaded page and reports
                        // that no more pages follow.
                        if (list != null) {
                            for (WorkCommentBean bean : list) {
                                bean.initBottomType();
                            }
                            comments.addAll(list);
                        }
                        page = loadPage;
                        host.setCommentList(new ArrayList<>(comments));
                        // More pages are expected only when this page was full: 20 comments gives
                        // true, while 19 comments or a null list gives false.
                        host.onLoadFinished(list != null && list.size() >= PAGE_SIZE);
                    }
                });
    }

    /** The next page of a comment's replies. */
    public void loadSubComments(WorkCommentBean bean) {
        // Each comment pages its replies through its own counter, not the shared page field; the
        // comment id is narrowed to int for the request.
        int subPage = bean.getCurPage() + 1;
        httpApi().getWorkChildCommentList(contentId, subPage, PAGE_SIZE, (int) bean.getCommentID(), null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<com.vv51.mvbox.repository.entities.http.WorkSubCommentListRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the comment's row is still redrawn from what the bean already
                        // holds.
                        host.refreshComment(bean);
                    }

                    @Override
                    public void onNext(com.vv51.mvbox.repository.entities.http.WorkSubCommentListRsp rsp) {
                        if (rsp.getComments() != null) {
                            // Replies are appended to the bean itself, which the host reads when
                            // it redraws that comment.
                            bean.addSubCommentList(rsp.getComments());
                        }
                        host.refreshComment(bean);
                    }
                });
    }

    /** Sends a new comment (commentId 0) or a reply to the comment commentId; finish is told once it went out. */
    public void publishComment(long commentId, String text, boolean editFlag, List<Long> atUserIds, WorkCommentBean replyBean,
                               DynamicCommentArgs args, List<String> atUsers, PlayControlCallback finish,
                               long lastCommentId, int position) {
        // The reply fields, including commentId, are set only when replyBean is given; otherwise
        // the request is a plain comment on the work.
        CommentWorksParams params = new CommentWorksParams();
        params.setWorksId(contentId);
        params.setContent(text);
        params.setAuthorId(parseLong(userId));
        if (replyBean != null) {
            params.setReplyCommentId(commentId);
            params.setReplyUserId(replyBean.getUserID());
            // A replied-to author without user info is sent with no name.
            params.setReplyUserName(replyBean.getUserInfo() == null ? null : replyBean.getUserInfo().getNickName());
        }
        httpApi().commentWorks(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object rsp) {
                // finish hears only of success; on error nothing is told and nothing is reloaded.
                if (finish != null) {
                    finish.onPublished();
                }
                host.onCommentCountChanged(contentId);
                // The new comment reaches the list through a full reload from page 1 rather than a
                // local insert.
                loadComments(true);
            }
        });
    }

    /** Removes a comment (after its confirm). */
    public void editComment(WorkCommentBean bean) {
        // A comment that is not first-level is sent with flag 1, any other with 0.
        boolean isSub = !bean.isFirstLevelComment();
        httpApi().commentDelete(String.valueOf(bean.getCommentID()), String.valueOf(contentId), isSub ? 1 : 0)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RspSubscriber() {
                    @Override
                    public void onNext(Rsp rsp) {
                        // The index is taken before removal; a bean not found in the list gives
                        // -1, which Math.max turns into 0.
                        int index = comments.indexOf(bean);
                        comments.remove(bean);
                        host.onCommentRemoved(new ArrayList<>(comments), bean, isSub, Math.max(index, 0));
                    }
                });
    }

    /** Sticks the comment to the top of the list, or takes it off. */
    public void changeComment(WorkCommentBean bean) {
        // Flips the stick state locally (1 to 0, 0 to 1) and redraws; no request is sent.
        bean.setStick(bean.isStick() ? 0 : 1);
        host.updateComment(bean);
    }

    /** Shares the comment: the list shows it as shared. */
    public void applyOption(WorkCommentBean bean) {
        // Only redraws the comment; nothing is changed or sent here.
        host.updateComment(bean);
    }

    /** Puts "@name " into the comment text. */
    public void insertText(CharSequence text, int position, String name) {
        // Only Editable text is changed; for example, name "abc" at position 3 inserts "@abc " at
        // index 3.
        if (text instanceof Editable) {
            ((Editable) text).insert(position, "@" + name + " ");
        }
    }

    /** The bean has just been liked: counts it and tells the server. */
    public void handleLiked(WorkCommentBean bean) {
        like(bean, 1);
    }

    /** The bean's like has just been taken back. */
    public void handleUnliked(WorkCommentBean bean) {
        like(bean, 0);
    }

    /**
     * like is 1 to like and 0 to take it back; the row is redrawn only after the server answers,
     * and errors are swallowed by RspSubscriber.
     */
    private void like(WorkCommentBean bean, int like) {
        httpApi().likeComment(bean.getCommentID(), bean.getParentCommentID(), like)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RspSubscriber() {
                    @Override
                    public void onNext(Rsp rsp) {
                        host.refreshComment(bean);
                    }
                });
    }

    /** A comment changed elsewhere: its row is drawn again. */
    public void onEvent(Object event) {
        // Events of any other type are ignored.
        if (event instanceof WorkCommentBean) {
            host.refreshComment((WorkCommentBean) event);
        }
    }

    /**
     * Turns null and any text that is not a valid long into 0 instead of throwing.
     */
    private static long parseLong(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Base for requests whose completion and errors need no handling, so subclasses only supply
     * onNext.
     */
    private abstract static class RspSubscriber extends Subscriber<Rsp> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }
    }
}
