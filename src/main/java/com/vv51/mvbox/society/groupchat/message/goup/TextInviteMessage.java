/*
 * Renders a group-chat invite notice as text followed by a clickable status phrase, and handles
 * taps on that phrase. The message's external content is parsed once into an operate message.
 * Remarks are then fetched for its user ids and the display text is built on the main thread. That
 * text is saved as the message content when the message is created, and cached for drawing. The
 * private status picks the trailing phrase. A tap while the status is WAIT_VERIFY queries the
 * invite event over HTTP, then either updates the status or opens the join-group management
 * screen.
 */
package com.vv51.mvbox.society.groupchat.message.goup;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.db2.module.GroupChatMessageInfo;
import com.vv51.mvbox.groupchat.joingroupmanagement.JoinGroupManagementActivity;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.GroupInviteRsp;
import com.vv51.mvbox.selfview.GroupChatTextView;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil;

import handler.HandlerCallback;

import remark.RemarkService;

import java.lang.ref.WeakReference;
import java.util.Map;

import viewholder.MessageViewHolder;

import expression.ExpressionManager;

import pcid.PcidManager;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import functions.ResultFunc;

/**
 * 群聊邀请消息
 */

public class TextInviteMessage extends TextGroupMessage {
    /**
     * Private-status values kept on the message. Only WAIT_VERIFY makes a tap on the phrase do
     * anything, and afterCreateMessage sets it on newly created messages.
     */
    public static final int WAIT_VERIFY = 0x01;
    public static final int INVITE_SUCESS = 0x02;
    public static final int INVITE_INVALIDATE = 0x03;
    /**
     * Parsed external content, filled lazily by parseContent or directly through
     * setGroupOperateMessage. Its event id drives both the HTTP lookup and the management screen.
     */
    protected GroupOperateMessage groupOperateMessage;
    /**
     * Trailing status phrase, recomputed from the private status on every fillViewHolder call.
     */
    private String extContent = "";
    /**
     * Cached display text. While it is empty, fillWholeTextViewHolder resolves it asynchronously
     * before drawing.
     */
    private String showContent = "";

    public TextInviteMessage() {
    }

    public TextInviteMessage(GroupChatMessageInfo msgInfo) {
        super(msgInfo);
    }

    /**
     * Any status other than the three constants gives an empty phrase, so only the main text
     * shows.
     */
    private String getExtContentByPrivateStatus() {
        switch (getMessagePrivateStatus()) {
            case WAIT_VERIFY:
                return ResourceUtil.getString(R.string.group_invite_text_confirm);
            case INVITE_SUCESS:
                return ResourceUtil.getString(R.string.group_invite_text_confirmed);
            case INVITE_INVALIDATE:
                return ResourceUtil.getString(R.string.group_invite_text_invalidate);
            default:
                return "";
        }
    }

    /**
     * A null operate message yields the empty string rather than throwing.
     */
    public static String getShowContent(GroupOperateMessage groupOperateMessage) {
        if (groupOperateMessage != null) {
            return groupOperateMessage.getShowContent();
        }
        return "";
    }

    /**
     * Fetches remarks for every user id in the message and lets the operate message apply them.
     * The text is built from the result, and observeOn delivers it on the main thread so
     * subscribers can touch views. The argument must be non-null, because getUserIds is called on
     * it at once.
     */
    public static Observable<String> getShowContentAsy(final GroupOperateMessage groupOperateMessage) {
        return RemarkService.getInstance().getRemarks(groupOperateMessage.getUserIds()).map(new ResultFunc<Map<String, String>, String>() {
            @Override
            public String call(Map<String, String> map) {
                return getShowContent(groupOperateMessage.fillRemarks(map));
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Nothing happens unless the holder's view context is a BaseFragmentActivity. The event id is
     * passed as a string.
     */
    private void goJoinGroupManagementActivity(MessageViewHolder holder) {
        if (holder != null && holder.itemView != null && holder.itemView.getContext() != null) {
            if (holder.itemView.getContext() instanceof BaseFragmentActivity) {
                JoinGroupManagementActivity.launch((BaseFragmentActivity) holder.itemView.getContext(), getMessageGroupId(), groupOperateMessage.getEventId() + "");
            }
        }
    }

    /**
     * Holds weak references, so a span kept alive by a reused TextView does not pin the message or
     * its holder.
     */
    public static class WeakClickableSpan extends ClickableSpan {
        private WeakReference<TextInviteMessage> textInviteMessage;
        private WeakReference<MessageViewHolder> wholeTextViewHolder;

        public WeakClickableSpan(TextInviteMessage textInviteMessage, MessageViewHolder wholeTextViewHolder ) {
            this.textInviteMessage = new WeakReference<>(textInviteMessage);
            this.wholeTextViewHolder = new WeakReference<>(wholeTextViewHolder);
        }

        @Override
        public void onClick(@NonNull View widget) {
            // The offline check runs first, so the user sees a toast instead of a failed request.
            // If no Status service is found, the check is skipped.
            Status status = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class);
            if (status != null && !status.isNetAvailable()) {
                ToastUtil.show(R.string.no_net);
                return;
            }
            // Ignores repeated fast taps on the same widget.
            if (DensityUtil.isFastDoubleClick(widget)) {
                return;
            }
            TextInviteMessage textInviteMessage = this.textInviteMessage.get();
            MessageViewHolder wholeTextViewHolder = this.wholeTextViewHolder.get();
            int status1 = textInviteMessage.getMessagePrivateStatus();
            // Taps on an invite that already succeeded or became invalid do nothing.
            if (status1 != WAIT_VERIFY) {
                return;
            }
            if (wholeTextViewHolder != null) {
                // When the holder forbids leaving the chat, a toast is shown and no request is
                // sent.
                if (!wholeTextViewHolder.canGotoOther()) {
                    ToastUtil.show(R.string.msg_cannot_goto_other);
                    return;
                }
                textInviteMessage.judegeInviteStatus( this.textInviteMessage,  this.wholeTextViewHolder);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // Keeps the link colour set by the builder but drops the default underline.
            ds.setUnderlineText(false);
        }
    }

    /**
     * Asks the server for the invite event and handles the reply on the main thread. Return codes
     * 1314 or 3 set INVITE_SUCESS. Codes 1320 or 1322 set INVITE_INVALIDATE. In both cases the
     * message is passed to PcidManager.updateMessage. Any other code opens the management screen.
     * For example, retCode 1322 sets status 3, so the next fill shows the invalidate phrase and
     * later taps stop at the status check.
     */
    private void judegeInviteStatus(WeakReference<TextInviteMessage> textInviteMessage, WeakReference<MessageViewHolder> wholeTextViewHolder) {

        DataSourceHttpApi dataSourceHttpApi =
                VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        // The message is read from the weak reference once, and the callbacks below keep it
        // strongly until the request ends.
        TextInviteMessage inviteMessage = textInviteMessage.get();
        dataSourceHttpApi.getGroupInviteEvent(inviteMessage.groupOperateMessage.getEventId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GroupInviteRsp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error opens the screen only if the status is still waiting, since the
                        // status may have changed during the request.
                        if (inviteMessage.getMessagePrivateStatus() == WAIT_VERIFY) {
                            MessageViewHolder holder = wholeTextViewHolder.get();
                            if (holder != null) {
                                inviteMessage.goJoinGroupManagementActivity(holder);
                            }
                        }
                    }

                    @Override
                    public void onNext(GroupInviteRsp groupInviteRsp) {
                        if (groupInviteRsp != null) {
                            if (groupInviteRsp.getRetCode() == 1314 || groupInviteRsp.getRetCode() == 3) {
                                inviteMessage.setMessagePrivateStatus(INVITE_SUCESS);
                                PcidManager.getInstance().updateMessage(inviteMessage);
                            } else if (groupInviteRsp.getRetCode() == 1320
                                    || groupInviteRsp.getRetCode() == 1314
                                    || groupInviteRsp.getRetCode() == 1322) {
                                inviteMessage.setMessagePrivateStatus(INVITE_INVALIDATE);
                                PcidManager.getInstance().updateMessage(inviteMessage);
                            } else {
                                MessageViewHolder holder = wholeTextViewHolder.get();
                                if (holder != null) {
                                    inviteMessage.goJoinGroupManagementActivity(holder);
                                }
                            }
                        } else {
                            // A null reply is handled like an error: navigate only while still
                            // waiting.
                            if (inviteMessage.getMessagePrivateStatus() == WAIT_VERIFY) {

                                MessageViewHolder holder = wholeTextViewHolder.get();
                                if (holder != null) {
                                    inviteMessage.goJoinGroupManagementActivity(holder);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * For a newly created message, the resolved text is stored as content asynchronously. The
     * status, however, is set to WAIT_VERIFY right away, before the text arrives. Errors are
     * swallowed and the content stays as it was.
     */
    @Override
    public void afterCreateMessage(boolean needUpdate) {
        super.afterCreateMessage(needUpdate);
        if (needUpdate) {
            getShowContent().subscribe(new Subscriber<String>() {
                @Override
                public void onNext(String showName) {
                    setMessageContent(showName);
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }
            });
            setMessagePrivateStatus(WAIT_VERIFY);
        }
    }

    /**
     * Builds the text plus the coloured clickable phrase, binding a fresh span to this message and
     * holder on each call. LinkMovementMethod must be set, or the ClickableSpan never receives
     * taps.
     */
    public void fillViewHolder(MessageViewHolder holder) {
        extContent = getExtContentByPrivateStatus();
        SpannableStringBuilder spannableStringBuilder = getSpannableStringBuilder(showContent, extContent, Color.parseColor("#2675D2"), new WeakClickableSpan(this, holder));
        if (holder.contentView instanceof GroupChatTextView) {
            ((GroupChatTextView) holder.contentView).setUseDefault(true);
        }
        HandlerCallback.apply(holder.contentView);
        ExpressionManager.getInstance(VVApplication.getApplicationLike().getApplication()).showSpannable(holder.contentView, spannableStringBuilder);
        holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Uses the cached text when present. Otherwise it resolves the text, caches it, then fills the
     * view. Errors leave the view as the superclass filled it.
     */
    @Override
    public void fillWholeTextViewHolder(MessageViewHolder holder) {
        super.fillWholeTextViewHolder(holder);
        if (TextUtils.isEmpty(showContent)) {
            getShowContent().subscribe(new Subscriber<String>() {
                @Override
                public void onNext(String showName) {
                    showContent = showName;
                    fillViewHolder(holder);
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }
            });
        } else {
            fillViewHolder(holder);
        }
    }

    /**
     * Parses at most once: after the field is set, later calls return true without reparsing. A
     * parse exception is logged and returns false, so the next call tries again. The content is
     * parsed as InviteGroupOperateMessage.
     */
    protected boolean parseContent() {
        if (groupOperateMessage != null) {
            return true;
        }
        try {
            groupOperateMessage = JSON.parseObject(getMessageExternalContent(), InviteGroupOperateMessage.class);
            return true;
        } catch (Exception e) {
            mLog.error(e);
        }
        return false;
    }

    public void setGroupOperateMessage(GroupOperateMessage groupOperateMessage) {
        this.groupOperateMessage = groupOperateMessage;
    }

    public void setShowContent(String showContent) {
        this.showContent = showContent;
    }

    public Observable<String> getShowContent() {
        // The null check also covers a parse that returned true without producing an object. In
        // every failing case, one empty string is emitted immediately.
        if (parseContent() && groupOperateMessage != null) {
            return getShowContentAsy(groupOperateMessage);
        } else {
            return Observable.just("");
        }
    }

}
