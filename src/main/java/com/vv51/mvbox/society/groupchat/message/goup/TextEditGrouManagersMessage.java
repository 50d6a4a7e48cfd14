/*
 * Renders the notice that a user added or removed a group manager. The JSON payload is parsed once
 * into RichContent. getShowContentAsync then fetches remarks for the source and target ids and
 * puts any non-empty remark in place of the matching nickname before it fills the add or delete
 * template. fillViewHolder caches the result in showContent and writes it through
 * ExpressionManager, and afterCreateMessage stores it as the message content for sent messages.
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

import java.util.ArrayList;
import java.util.List;

import viewholder.MessageViewHolder;

import expression.ExpressionManager;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class TextEditGrouManagersMessage extends TextGroupMessage {
    /**
     * Values of RichContent.operate. Any value other than OPERATE_ADD selects the delete text.
     */
    public final static int OPERATE_DELETE = 0;
    public final static int OPERATE_ADD = 1;

    private String showContent = "";
    private RichContent groupOperateMessage;

    public TextEditGrouManagersMessage() {
    }

    public TextEditGrouManagersMessage(GroupChatMessageInfo groupChatMessageInfo) {
        super(groupChatMessageInfo);
    }

    /**
     * Uses only the payload nicknames: operate 1 gives the add template filled with source then
     * target, and 0 gives the delete template.
     */
    public static String getShowContent(RichContent richContent) {
        return StringFormatUtil.format(richContent.operate == OPERATE_ADD ?
                ResourceUtil.getString(R.string.group_add_manager_text) : ResourceUtil.getString(R.string.group_delete_manager_text),
                richContent.getSourceNickname(), richContent.getTargetNickname());
    }


    public static Observable<String> getShowContentAsync(RichContent richContent) {
        List<String> result = new ArrayList<>();
        // Ids become decimal strings, which serve both as the request list and as keys into the
        // returned map.
        final String sourceUserId = String.valueOf(richContent.getSourceUserId());
        final String targetUserId = String.valueOf(richContent.getTargetUserId());
        result.add(sourceUserId);
        result.add(targetUserId);
        return RemarkService.getInstance().getRemarks(result).map(remarks -> {
                    String opateStr = richContent.operate == TextEditGrouManagersMessage.OPERATE_ADD ? ResourceUtil.getString(R.string.group_add_manager_text)
                            : ResourceUtil.getString(R.string.group_delete_manager_text);
                    String sourceNickName = richContent.getSourceNickname();
                    String targetNickName = richContent.getTargetNickname();
                    // A null or empty map keeps the payload nicknames. Each name is replaced on
                    // its own, so a remark for only the target changes only the target.
                    if (remarks != null && remarks.size() > 0) {
                        String tempSource = remarks.get(sourceUserId);
                        if (!TextUtils.isEmpty(tempSource)) {
                            sourceNickName = tempSource;
                        }

                        String tempTarget = remarks.get(targetUserId);
                        if (!TextUtils.isEmpty(tempTarget)) {
                            targetNickName = tempTarget;
                        }
                    }
                    return StringFormatUtil.format(opateStr, sourceNickName, targetNickName);
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same parse-once caching as the other group messages; a failure is logged and retried on the
     * next call.
     */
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
            // Only sent messages store the rendered text as content; errors are ignored.
            getShowContent().subscribe(this::setMessageContent, throwable -> {
            });
        }
    }

    public void fillViewHolder(MessageViewHolder holder) {
        // An empty cache starts the async build; an empty result stays empty, so later binds fetch
        // again.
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
                return getShowContentAsync(groupOperateMessage);
            }
        }
        // Falls back to "" when there is no parsed payload.
        return Observable.just("");
    }

    @Override
    public void fillWholeTextViewHolder(MessageViewHolder holder) {
        super.fillWholeTextViewHolder(holder);
        fillViewHolder(holder);
    }

    /**
     * Payload model filled by fastjson from the message's external content. Nicknames default to
     * "" when absent from the JSON.
     */
    public static class RichContent implements IUnProguard {
        private int sourceUserId;//生产该事件的用户id
        private long targetUserId;//被加或被删管理员的用户id
        private String sourceNickname = "";
        private String targetNickname = "";

        private long operate;//1 增加 0 删除
        private long role;

        public long getOperate() {
            return operate;
        }

        public long getRole() {
            return role;
        }

        public String getSourceNickname() {
            return sourceNickname;
        }

        public int getSourceUserId() {
            return sourceUserId;
        }

        public String getTargetNickname() {
            return targetNickname;
        }

        public long getTargetUserId() {
            return targetUserId;
        }

        public void setOperate(long operate) {
            this.operate = operate;
        }

        public void setRole(long role) {
            this.role = role;
        }

        public void setSourceNickname(String sourceNickname) {
            this.sourceNickname = sourceNickname;
        }

        public void setSourceUserId(int sourceUserId) {
            this.sourceUserId = sourceUserId;
        }

        public void setTargetNickname(String targetNickname) {
            this.targetNickname = targetNickname;
        }

        public void setTargetUserId(long targetUserId) {
            this.targetUserId = targetUserId;
        }
    }
}
