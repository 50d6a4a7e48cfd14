/*
 * Builds the join-success notice for a family group, naming the first passive user of the operate
 * message. The external content is parsed once into a GroupOperateMessage. Remarks are fetched for
 * its user ids and applied, then the text is formatted and delivered on the main thread. On
 * creation the result is stored as message content. On display it is cached in showContent and
 * drawn as plain text. The class keeps its own logger for parse failures.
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

import logging.Logger;

import remark.RemarkService;

import java.util.List;
import java.util.Map;

import viewholder.MessageViewHolder;

import expression.ExpressionManager;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import functions.ResultFunc;

/**
 * 家族群加群成功消息
 */

public class TextJoinSuccessFamilyMessage extends TextGroupMessage {
    /**
     * Declared here, so parseContent logs through this class's own logger and not the inherited
     * mLog.
     */
    private Logger mLog = Logger.getLogger(getClass());
    private GroupOperateMessage groupOperateMessage;
    private String extContent = "";
    private String showContent = "";

    public TextJoinSuccessFamilyMessage() {
    }

    public TextJoinSuccessFamilyMessage(GroupChatMessageInfo msgInfo) {
        super(msgInfo);
    }

    /**
     * Returns "" only when the operate message or its passive list is null. Only the first passive
     * user is named, so a list of three users shows one name. An empty list still formats the
     * notice, with an empty nickname. If the first user's id matches the login id
     * (case-insensitive string compare), the operator string replaces the nickname.
     */
    public static String getShowContent(GroupOperateMessage groupOperateMessage) {
        if (groupOperateMessage != null && groupOperateMessage.getPassiveUserList() != null) {
            List<GroupOperateMessage.PassiveUserListBean> passiveUserListBeans = groupOperateMessage.getPassiveUserList();
            GroupOperateMessage.PassiveUserListBean passiveUserListBean = null;
            if (passiveUserListBeans.size() > 0) {
                passiveUserListBean = passiveUserListBeans.get(0);
            }

            boolean isMe = false;
            String nickName = "";
            if (passiveUserListBean != null) {
                isMe = String.valueOf(passiveUserListBean.getUserId()).equalsIgnoreCase(HttpResponseChecker.getLoginUserId());
                nickName = passiveUserListBean.getNickname();
            }
            if (isMe) {
                nickName = ResourceUtil.getString(R.string.group_info_operater);
            }
            return StringFormatUtil.format(ResourceUtil.getString(R.string.group_invite_text_success_token), nickName);
        }
        return "";
    }

    /**
     * Fetches remarks for all user ids, not just the first passive user, before formatting. The
     * result is emitted on the main thread, and the argument must be non-null.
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
     * Parses at most once into a GroupOperateMessage. An exception is logged through the local
     * logger, returns false, and a later call retries.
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
     * Only newly created messages have their content replaced by the resolved text. A failed
     * lookup is ignored.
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
     * Draws the cached text as plain text, with no spans or click handling.
     */
    public void fillViewHolder(MessageViewHolder holder) {
        ExpressionManager.getInstance(VVApplication.getApplicationLike().getApplication()).showText(holder.contentView, showContent);
    }

    /**
     * Uses the cache when it is filled. Otherwise it resolves the text once, stores it, and draws.
     * Errors leave the superclass rendering in place.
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
     * Falls back to a single empty string when there is nothing parsed to format.
     */
    public Observable<String> getShowContent() {
        if (parseContent() && groupOperateMessage != null) {
            return getShowContentAsy(groupOperateMessage);
        } else {
            return Observable.just("");
        }
    }
}
