/*
 * Renders the notice that a group's room was opened or closed, from external JSON holding a room
 * id, an open/close flag, a user id and a nickname. getShowContentSync asks RemarkService for the
 * acting user's remark name and swaps it in for the nickname when it is non-empty. It then picks
 * the open or close template and delivers the text on the Android main thread. fillViewHolder
 * keeps the result in showContent so later binds skip the lookup, and it guards async updates with
 * the view tag. afterCreateMessage writes the same text into the message content when sending.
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
import com.vv51.mvbox.vvbase.IUnProguard;

import remark.RemarkService;

import viewholder.MessageViewHolder;

import expression.ExpressionManager;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class TextGroupKroomMessage extends TextGroupMessage{
    /**
     * Values of RichContent.roomFlag. Any flag other than OPERATE_CLOSE is treated as open.
     */
    public static final int OPERATE_CLOSE = 0;
    public static final int OPERATE_OPEN = 1;

    private RichContent groupOperateMessage;
    /**
     * Holds the last resolved text. Empty means not resolved yet, which makes fillViewHolder start
     * a new lookup.
     */
    private String showContent = "";

    public TextGroupKroomMessage(GroupChatMessageInfo groupChatMessageInfo) {
        super(groupChatMessageInfo);
    }

    public TextGroupKroomMessage(){}

    private static String getRoomCloseContent(RichContent content) {
        // The logged-in user's id is compared as a string, ignoring case. A match gives the "self"
        // wording with no name; otherwise the nickname fills the "others" template.
        if (String.valueOf(content.getUserId()).equalsIgnoreCase(HttpResponseChecker.getLoginUserId())) {
            return ResourceUtil.getString(R.string.group_kroom_close_self);
        } else {
            return StringFormatUtil.format(ResourceUtil.getString(R.string.group_kroom_close_others), content.getNickname());
        }
    }


    private static String getRoomOpenContent(RichContent content) {
        if (String.valueOf(content.getUserId()).equalsIgnoreCase(HttpResponseChecker.getLoginUserId())) {
            return ResourceUtil.getString(R.string.group_kroom_open_self);
        } else {
            return StringFormatUtil.format(ResourceUtil.getString(R.string.group_kroom_open_others), content.getNickname());
        }
    }

    /**
     * Synchronous variant that uses the stored nickname without a remark lookup. It reads roomFlag
     * directly, so the argument must be non-null.
     */
    public static String getShowContent(RichContent groupOperateMessage){
        String showContent;
        if (groupOperateMessage.roomFlag == OPERATE_CLOSE) {
            showContent = getRoomCloseContent(groupOperateMessage);
        } else {
            showContent = getRoomOpenContent(groupOperateMessage);
        }
        return showContent;
    }

    /**
     * Example: if the acting user has the remark "Bob", the nickname becomes "Bob" before
     * formatting, while an empty remark keeps the JSON nickname. The remark is written into
     * content itself, so it stays on the kept RichContent.
     */
    public static Observable<String> getShowContentSync(RichContent content){
        return RemarkService.getInstance().getRemarkName(String.valueOf(content.getUserId()))
                .map(s -> {
                    if (!TextUtils.isEmpty(s)) {
                        content.setNickname(s);
                    }
                    if (content.roomFlag == OPERATE_CLOSE) {
                        return getRoomCloseContent(content);
                    } else {
                        return getRoomOpenContent(content);
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    private boolean parseContent() {
        if (groupOperateMessage != null) return true;
        try {
            groupOperateMessage = JSON.parseObject(getMessageExternalContent(), RichContent.class);
            return true;
        } catch (Exception e) {
            mLog.error(e);
            return false;
        }
    }

    @Override
    public void afterCreateMessage(boolean isSend) {
        super.afterCreateMessage(isSend);
        if (isSend) {
            // Errors are ignored, so a failed remark lookup leaves the message content unchanged
            // on send.
            getShowContent().subscribe(s -> {
                setMessageContent(s);
            }, e -> {});
        }
    }

    public Observable<String> getShowContent(){
        if (parseContent() && groupOperateMessage != null) {
            return getShowContentSync(groupOperateMessage);
        }
        // Parse failure still yields an observable, so subscribers get an empty string on the same
        // path.
        return Observable.just("");
    }

    public void fillViewHolder(MessageViewHolder wholeTextViewHolder){
        // Marks this message as the current owner of the recycled view, so results from stale
        // binds return early.
        wholeTextViewHolder.contentView.setTag(this);
        if (TextUtils.isEmpty(showContent)) {
            getShowContent().subscribe(s -> {
                // Stored before the tag check, so a result that arrives after the view was rebound
                // is still reused on this message's next bind.
                showContent = s;
                if (wholeTextViewHolder.contentView.getTag() != this) return;
                ExpressionManager.getInstance(VVApplication.getApplicationLike().getApplication()).setText(wholeTextViewHolder.contentView, showContent);
            }, e -> {
                // On lookup error the synchronous text with the JSON nickname is shown. It is not
                // stored, so the next bind tries the lookup again.
                if (wholeTextViewHolder.contentView.getTag() != this) return;
                ExpressionManager.getInstance(VVApplication.getApplicationLike().getApplication()).setText(wholeTextViewHolder.contentView, getShowContent(groupOperateMessage));
            });
        } else {
            ExpressionManager.getInstance(VVApplication.getApplicationLike().getApplication()).setText(wholeTextViewHolder.contentView, showContent);
        }
    }

    @Override
    public void fillWholeTextViewHolder(MessageViewHolder wholeTextViewHolder) {
        super.fillWholeTextViewHolder(wholeTextViewHolder);
        fillViewHolder(wholeTextViewHolder);
    }

    /**
     * Mapped from the external JSON by fastjson. nickname starts as an empty string when the field
     * is absent.
     */
    public static class RichContent implements IUnProguard{
        private long roomId;
        private long roomFlag;
        private long userId;
        private String nickname = "";

        public String getNickname() {
            return nickname;
        }

        public long getRoomFlag() {
            return roomFlag;
        }

        public long getRoomId() {
            return roomId;
        }

        public long getUserId() {
            return userId;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setRoomFlag(long roomFlag) {
            this.roomFlag = roomFlag;
        }

        public void setRoomId(long roomId) {
            this.roomId = roomId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }
}
