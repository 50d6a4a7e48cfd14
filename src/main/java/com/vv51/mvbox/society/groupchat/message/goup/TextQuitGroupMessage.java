/*
 * Turns a quit-group operation into the line of text shown in chat. The operation is parsed once
 * from the external JSON and cached. Remarks for its user ids are fetched and applied through
 * fillRemarks, and the sentence is built from the active user's nickname alone. Results arrive on
 * the main thread, where afterCreateMessage stores them as message content and
 * fillWholeTextViewHolder caches them in showContent before drawing.
 */
package com.vv51.mvbox.society.groupchat.message.goup;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.db2.module.GroupChatMessageInfo;
import com.vv51.mvbox.util.ResourceUtil;

import remark.RemarkService;

import java.util.Map;

import viewholder.MessageViewHolder;

import expression.ExpressionManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Subscriber;

import functions.ResultFunc;

public class TextQuitGroupMessage extends TextGroupMessage {
    private GroupOperateMessage groupOperateMessage;
    //显示内容
    private String showContent = "";

    public TextQuitGroupMessage() {
    }

    public TextQuitGroupMessage(GroupChatMessageInfo msg) {
        super(msg);
    }

    /**
     * 获取显示内容
     */
    public static String getShowContent(GroupOperateMessage groupOperateMessage) {
        // Only the active user matters for quitting, so without one the text is empty.
        if (groupOperateMessage == null || groupOperateMessage.getActiveUser() == null) {
            return "";
        }

        GroupOperateMessage.ActiveUserBean activeUserBean = groupOperateMessage.getActiveUser();
        return StringFormatUtil.format(ResourceUtil.getString(R.string.group_quit_text), activeUserBean.getNickname());
    }

    /**
     * 获取显示内容(异步请求)
     */
    public static Observable<String> getShowContentAsy(final GroupOperateMessage groupOperateMessage) {
        return RemarkService.getInstance().getRemarks(groupOperateMessage.getUserIds())
                .map(new ResultFunc<Map<String, String>, String>() {
                    @Override
                    public String call(Map<String, String> userRemarkMap) {
                        return getShowContent(groupOperateMessage.fillRemarks(userRemarkMap));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Parses only once and keeps the result. An exception is logged and returns false, and the
     * field stays null so a later call can retry.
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
            return false;
        }
    }

    @Override
    public void afterCreateMessage(boolean generateMessageId) {
        super.afterCreateMessage(generateMessageId);
        // Only creation with a new id stores computed content. A failed remark lookup reaches the
        // empty onError and changes nothing.
        if (!generateMessageId) {
            return;
        }
        getShowContent().subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String s) {
                setMessageContent(s);
            }
        });
    }

    @Override
    public void fillWholeTextViewHolder(final MessageViewHolder viewHolder) {
        super.fillWholeTextViewHolder(viewHolder);
        // An empty cache starts a lookup whose result is cached and drawn. An empty result keeps
        // the cache empty, so the next bind looks again.
        if (TextUtils.isEmpty(showContent)) {
            getShowContent().subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(String s) {
                    showContent = s;
                    fillViewHolder(viewHolder);
                }
            });
        } else {
            fillViewHolder(viewHolder);
        }
    }

    public void fillViewHolder(MessageViewHolder viewHolder) {
        ExpressionManager.getInstance(VVApplication.getApplicationLike().getApplication()).setText(viewHolder.contentView, showContent);
    }

    public Observable<String> getShowContent() {
        // A parse can succeed and still yield null, so both checks are needed. Either failure
        // emits one empty string.
        if (parseContent() && groupOperateMessage != null) {
            return getShowContentAsy(groupOperateMessage);
        } else {
            return Observable.just("");
        }
    }

}
