/*
 * Renders the notice that group ownership changed, from external JSON that is parsed into
 * GroupOperateMessage and kept. getShowContentSync looks up the active user's remark name through
 * RemarkService, uses it as the nickname when it is non-empty, and delivers the text on the
 * Android main thread. The static getShowContent picks a "self" string when the active user is the
 * logged-in user and an "others" template otherwise. fillViewHolder stores the first result in
 * showContent so later binds reuse it without another lookup.
 */
package com.vv51.mvbox.society.groupchat.message.goup;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.db2.module.GroupChatMessageInfo;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.HttpResponseChecker;

import remark.RemarkService;

import viewholder.MessageViewHolder;

import expression.ExpressionManager;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class TextGroupOwnerChangeMessage extends TextGroupMessage {
    private GroupOperateMessage groupOperateMessage;
    /**
     * Empty means not yet resolved. An empty result from the lookup leaves it empty, so the next
     * bind looks up again.
     */
    private String showContent = "";

    public TextGroupOwnerChangeMessage() {
    }

    public TextGroupOwnerChangeMessage(GroupChatMessageInfo groupChatMessageInfo) {
        super(groupChatMessageInfo);
    }

    /**
     * The first successful parse is kept. A failure returns false and leaves the field null, so
     * the next call parses again.
     */
    private boolean parseContent() {
        if (groupOperateMessage != null) return true;
        try {
            groupOperateMessage = JSON.parseObject(getMessageExternalContent(), GroupOperateMessage.class);
            return true;
        } catch (Exception e) {
            mLog.error(e);
            return false;
        }
    }

    /**
     * Returns an empty string for null input or a missing active user.
     */
    public static String getShowContent(GroupOperateMessage groupOperateMessage){
        String showContent = "";

        if (groupOperateMessage != null && groupOperateMessage.getActiveUser() != null) {
            GroupOperateMessage.ActiveUserBean activeUser = groupOperateMessage.getActiveUser();
            // Example: with an active user id of 1001 and a login id of "1001", the self string is
            // used and no nickname is needed.
            if (String.valueOf(activeUser.getUserId()).equalsIgnoreCase(HttpResponseChecker.getLoginUserId())) {
                showContent = ResourceUtil.getString(R.string.group_owner_change_self);
            } else {
                showContent = StringFormatUtil.format(ResourceUtil.getString(R.string.group_owner_change_others), activeUser.getNickname());
            }
        }
        return showContent;
    }

    public static Observable<String> getShowContentSync(GroupOperateMessage groupOperateMessage){
        if (groupOperateMessage != null && groupOperateMessage.getActiveUser() != null) {
            GroupOperateMessage.ActiveUserBean activeUser = groupOperateMessage.getActiveUser();
            return RemarkService.getInstance().getRemarkName(String.valueOf(activeUser.getUserId()))
                    .map(s -> {
                        if (!TextUtils.isEmpty(s)) {
                            // Writes the remark into the shared bean, so the kept
                            // groupOperateMessage holds it for later calls.
                            activeUser.setNickname(s);
                            groupOperateMessage.setActiveUser(activeUser);
                        }
                        return getShowContent(groupOperateMessage);
                    }).observeOn(AndroidSchedulers.mainThread());
        } else {
            // With no active user, no lookup is made and an empty string is emitted.
            return Observable.just("");
        }
    }

    @Override
    public void afterCreateMessage(boolean isSend) {
        super.afterCreateMessage(isSend);
        if (isSend) {
            // Errors are dropped, so a failed lookup leaves the message content as it was.
            getShowContent().subscribe(s -> setMessageContent(s), e -> {});
        }
    }

    public Observable<String> getShowContent(){
        if (parseContent()) {
            return getShowContentSync(groupOperateMessage);
        }
        return Observable.just("");
    }

    public void fillViewHolder(MessageViewHolder wholeTextViewHolder){

        // The first bind starts the lookup. Once showContent is filled, later binds set it
        // directly.
        if (TextUtils.isEmpty(showContent)) {
            getShowContent().subscribe(s -> {
                showContent = s;
                ExpressionManager.getInstance(VVApplication.getApplicationLike().getApplication()).setText(wholeTextViewHolder.contentView, showContent);
            }, e -> {});
        } else {
            ExpressionManager.getInstance(VVApplication.getApplicationLike().getApplication()).setText(wholeTextViewHolder.contentView, showContent);
        }
    }

    @Override
    public void fillWholeTextViewHolder(MessageViewHolder wholeTextViewHolder) {
        super.fillWholeTextViewHolder(wholeTextViewHolder);
        fillViewHolder(wholeTextViewHolder);
    }
}
