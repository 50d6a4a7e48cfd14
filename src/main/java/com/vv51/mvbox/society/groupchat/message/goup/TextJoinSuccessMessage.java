/*
 * Builds the general join-group success notice. The wording comes from the operate message's own
 * getShowContent after user remarks are applied. The external content is parsed once into a
 * JoinGroupOperateMessage. Remarks are fetched for its user ids, and the text is delivered on the
 * main thread. On creation the text becomes the message content. On display it is cached and
 * drawn, then HandlerCallback is applied to the text view.
 */
package com.vv51.mvbox.society.groupchat.message.goup;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.db2.module.GroupChatMessageInfo;

import handler.HandlerCallback;

import remark.RemarkService;

import java.util.Map;

import viewholder.MessageViewHolder;

import expression.ExpressionManager;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import functions.ResultFunc;

/**
 * 加群成功消息
 */

public class TextJoinSuccessMessage extends TextGroupMessage {
    /**
     * Protected, and set only by parseContent. It holds a JoinGroupOperateMessage once parsing
     * succeeds.
     */
    protected GroupOperateMessage groupOperateMessage;
    private String extContent = "";
    private String showContent = "";

    public TextJoinSuccessMessage() {
    }

    public TextJoinSuccessMessage(GroupChatMessageInfo msgInfo) {
        super(msgInfo);
    }

    /**
     * Delegates all formatting to the operate message and returns "" for null.
     */
    public static String getShowContent(GroupOperateMessage groupOperateMessage) {
        if (groupOperateMessage != null) {
            return groupOperateMessage.getShowContent();
        }
        return "";
    }

    /**
     * Applies fetched remarks to the operate message before asking it for text. Results arrive on
     * the main thread, and the argument must be non-null.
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
     * Only newly created messages overwrite their content with the resolved text. Errors are
     * swallowed.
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
     * The text is set before HandlerCallback.apply runs on the same view.
     */
    public void fillViewHolder(MessageViewHolder holder) {
        ExpressionManager.getInstance(VVApplication.getApplicationLike().getApplication()).showText(holder.contentView, showContent);
        HandlerCallback.apply(holder.contentView);
    }

    /**
     * Draws immediately from the cache if it is filled. Otherwise it resolves, caches and draws
     * when the text arrives. Errors leave the view untouched.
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
     * Parses at most once, as JoinGroupOperateMessage. It is protected so subclasses can override
     * it. An exception is logged and returns false, and a later call retries.
     */
    protected boolean parseContent() {
        if (groupOperateMessage != null) {
            return true;
        }
        try {
            groupOperateMessage = JSON.parseObject(getMessageExternalContent(), JoinGroupOperateMessage.class);
            return true;
        } catch (Exception e) {
            mLog.error(e);
        }
        return false;
    }

    /**
     * Emits one empty string when there is nothing parsed to format.
     */
    public Observable<String> getShowContent() {
        if (parseContent() && groupOperateMessage != null) {
            return getShowContentAsy(groupOperateMessage);
        } else {
            return Observable.just("");
        }
    }
}
