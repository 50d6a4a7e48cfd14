/*
 * Renders the notice that a member renamed or cleared the group name. The payload is parsed once
 * into RichContent. getShowContentSync queries a remark for the user id and writes any non-empty
 * remark into groupNickname. It then picks the clear template when the new name is empty, or the
 * edit template with nickname and new name. fillViewHolder caches the text in showContent for
 * later binds.
 */
package com.vv51.mvbox.society.groupchat.message.goup;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.db2.module.GroupChatMessageInfo;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.vvbase.IUnProguard;

import remark.RemarkService;

import viewholder.MessageViewHolder;

import expression.ExpressionManager;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class TextEditGroupNameMessage extends TextGroupMessage {
    private String showContent = "";
    private RichContent groupOperateMessage;

    public TextEditGroupNameMessage() {
    }

    public TextEditGroupNameMessage(GroupChatMessageInfo groupChatMessageInfo) {
        super(groupChatMessageInfo);
    }

    /**
     * A null or empty name selects the clear template with only the nickname; otherwise the
     * nickname and new name fill the edit template.
     */
    public static String getShowContent(RichContent richContent) {
        if (TextUtils.isEmpty(richContent.getName())) {
            return StringFormatUtil.format(ResourceUtil.getString(R.string.group_clear_groupname_text), richContent.getGroupNickname());
        }
        return StringFormatUtil.format(ResourceUtil.getString(R.string.group_edit_groupname_text), richContent.getGroupNickname(), richContent.getName());
    }

    public static Observable<String> getShowContentSync(RichContent richContent) {
        return RemarkService.getInstance().queryRemark(String.valueOf(richContent.getUserId()))
                .map(remark -> {
                    if (!TextUtils.isEmpty(remark)) {
                        // Writes into the cached RichContent, so the remark also replaces the
                        // nickname in every later format of this message.
                        richContent.setGroupNickname(remark);
                    }
                    return getShowContent(richContent);
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    private boolean parseContent() {
        if (groupOperateMessage != null) {
            return true;
        }
        try {
            groupOperateMessage = JSON.parseObject(this.getMessageExternalContent(), RichContent.class);
            return true;
        } catch (Exception e) {
            mLog.error(e);
        }
        return false;
    }

    @Override
    public void afterCreateMessage(boolean isSend) {
        super.afterCreateMessage(isSend);
        if (isSend) {
            // Only sent messages store the text as content; unlike the bind path, errors here are
            // logged.
            getShowContent().subscribe(this::setMessageContent, throwable -> {
                mLog.error(new Exception(throwable));
            });
        }
    }

    public void fillViewHolder(MessageViewHolder holder) {
        // An empty cache starts the async build; an empty result stays empty, so the next bind
        // fetches again.
        if (TextUtils.isEmpty(showContent)) {
            getShowContent().subscribe(content -> {
                showContent = content;
                ExpressionManager.getInstance(VVApplication.getApplicationLike().getApplication()).setText(holder.contentView, showContent);
            }, throwable -> {
            });
        } else {
            ExpressionManager.getInstance(VVApplication.getApplicationLike().getApplication()).setText(holder.contentView, showContent);
        }
    }

    public Observable<String> getShowContent() {
        if (parseContent()) {
            RichContent richContent = this.groupOperateMessage;
            if (richContent != null) {
                return getShowContentSync(groupOperateMessage);
            }
        }
        // Falls back to "" when the payload cannot be parsed.
        return Observable.just("");
    }

    @Override
    public void fillWholeTextViewHolder(MessageViewHolder holder) {
        super.fillWholeTextViewHolder(holder);
        fillViewHolder(holder);
    }

    /**
     * Payload model filled by fastjson; userId is the key for the remark lookup.
     */
    public static class RichContent implements IUnProguard {
        private String groupNickname;
        private String name;
        private long userId;

        public String getGroupNickname() {
            return groupNickname;
        }

        public String getName() {
            return name;
        }

        public long getUserId() {
            return userId;
        }

        public void setGroupNickname(String groupNickname) {
            this.groupNickname = groupNickname;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }
}
