/*
 * Builds the notice shown when a member joins a group through a shared token, naming the active
 * user of the operate message. The external content is parsed once into a GroupOperateMessage.
 * Remarks for its user ids are fetched and applied before formatting, and the text arrives on the
 * main thread. On creation the text is saved as the message content. On display it is cached in
 * showContent and drawn as plain text.
 */
package com.vv51.mvbox.society.groupchat.message.goup;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.db2.module.GroupChatMessageInfo;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.ResourceUtil;

import remark.RemarkService;

import java.util.Map;

import viewholder.MessageViewHolder;

import expression.ExpressionManager;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import functions.ResultFunc;

/**
 * 成员通过分享口令加群成功消息
 */

public class TextJoinSuccessByTokenMessage extends TextGroupMessage {
    private GroupOperateMessage groupOperateMessage;
    private String extContent = "";
    private String showContent = "";

    public TextJoinSuccessByTokenMessage() {
    }

    public TextJoinSuccessByTokenMessage(GroupChatMessageInfo msgInfo) {
        super(msgInfo);
    }

    /**
     * Returns "" when the operate message or its active user is null. The user id is turned into a
     * string and compared case-insensitively with the login id. On a match, the nickname is
     * replaced by the operator string. For example, user id 1001 with login id "1001" prints the
     * operator word instead of the nickname.
     */
    public static String getShowContent(GroupOperateMessage groupOperateMessage) {
        if (groupOperateMessage != null && groupOperateMessage.getActiveUser() != null) {
            GroupOperateMessage.ActiveUserBean activeUserBean = groupOperateMessage.getActiveUser();
            boolean isMe = String.valueOf(activeUserBean.getUserId()).equalsIgnoreCase(HttpResponseChecker.getLoginUserId());
            String nickName = activeUserBean.getNickname();
            if (isMe) {
                nickName = ResourceUtil.getString(R.string.group_info_operater);
            }
            return StringFormatUtil.format(ResourceUtil.getString(R.string.group_invite_text_success_token), nickName);
        }
        return "";
    }

    /**
     * Fetches remarks for all user ids, applies them to the operate message, then formats,
     * emitting on the main thread. The argument must be non-null.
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
     * Parses at most once into a GroupOperateMessage. An exception is logged, false is returned,
     * and the next call retries.
     */
    private boolean parseContent() {
        if (groupOperateMessage != null) {
            return true;
        }
        try {
            groupOperateMessage = JSON.parseObject(getMessageExternalContent(), GroupOperateMessage.class);
            return true;
        } catch (Exception e) {
            mLog.error(e);
        }
        return false;
    }

    /**
     * Only newly created messages store the resolved text as content. Errors are swallowed,
     * leaving the content unchanged.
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
        }
    }

    /**
     * Shows the cached text with no clickable part. The text is only set through the subscription
     * below, so this runs after showContent is filled.
     */
    public void fillViewHolder(MessageViewHolder holder) {
        ExpressionManager.getInstance(VVApplication.getApplicationLike().getApplication()).showText(holder.contentView, showContent);
    }

    /**
     * Uses the cached text when present. Otherwise it resolves, caches and then fills. An error
     * leaves the view as the superclass filled it.
     */
    @Override
    public void fillWholeTextViewHolder(MessageViewHolder holder) {
        super.fillWholeTextViewHolder(holder);
        if (TextUtils.isEmpty(showContent)) {
            getShowContent().subscribe(new Subscriber<String>() {
                @Override
                public void onNext(String text) {
                    showContent = text;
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
     * Emits one empty string at once when parsing fails or yields no object.
     */
    public Observable<String> getShowContent() {
        if (parseContent() && groupOperateMessage != null) {
            return getShowContentAsy(groupOperateMessage);
        } else {
            return Observable.just("");
        }
    }
}
