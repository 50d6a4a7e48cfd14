/*
 * Turns a kick-out group operation into the line of text shown in chat. The operation is parsed
 * once from the message's external JSON and cached. Remarks for its user ids are fetched from
 * RemarkService and applied through fillRemarks, and then the static getShowContent builds the
 * sentence from the logged-in user's role. Results arrive on the main thread, where
 * afterCreateMessage stores them as message content and fillWholeTextViewHolder caches them in
 * showContent and draws them.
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

import handler.HandlerCallback;

import remark.RemarkService;

import java.util.List;
import java.util.Map;

import viewholder.MessageViewHolder;

import expression.ExpressionManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Subscriber;

import functions.ResultFunc;

public class TextKickoutMessage extends TextGroupMessage {
    private GroupOperateMessage groupOperateMessage;
    private String extContent = "";
    //显示内容
    private String showContent = "";

    public TextKickoutMessage() {
    }

    public TextKickoutMessage(GroupChatMessageInfo msg) {
        super(msg);
    }

    /**
     * 获取显示内容
     */
    public static String getShowContent(GroupOperateMessage groupOperateMessage) {
        if (groupOperateMessage == null || groupOperateMessage.getPassiveUserList() == null ||
                groupOperateMessage.getPassiveUserList().size() <= 0) {
            return "";
        }

        GroupOperateMessage.ActiveUserBean activeUserBean = groupOperateMessage.getActiveUser();
        List<GroupOperateMessage.PassiveUserListBean> passiveUserListBeen = groupOperateMessage.getPassiveUserList();
        StringBuilder sb = new StringBuilder("");
        boolean isPassiveContainsSelf = false;
        // Joins the passive nicknames with 、 and leaves it off after the last one, so Ann, Bo and
        // Cy give "Ann、Bo、Cy". The same pass records whether the logged-in user's id, compared as
        // a string ignoring case, is among them.
        for (int i = 0; i < passiveUserListBeen.size(); i++) {
            GroupOperateMessage.PassiveUserListBean passiveUserListBean = passiveUserListBeen.get(i);
            if (i < passiveUserListBeen.size() - 1) {
                sb.append(passiveUserListBean.getNickname()).append("、");
            } else {
                sb.append(passiveUserListBean.getNickname());
            }
            if (String.valueOf(passiveUserListBean.getUserId()).equalsIgnoreCase(HttpResponseChecker.getLoginUserId())) {
                isPassiveContainsSelf = true;
            }
        }
        String kickoutText;
        String activeUser;
        // When the logged-in user did the kicking, the operator string replaces their nickname and
        // the self variant of the template is used.
        if (String.valueOf(activeUserBean.getUserId()).equalsIgnoreCase(HttpResponseChecker.getLoginUserId())) {
            //主体是自身
            activeUser = ResourceUtil.getString(R.string.group_info_operater);
            kickoutText = StringFormatUtil.format(ResourceUtil.getString(R.string.group_kickout_text_self), activeUser, sb.toString());
        } else {
            //主体不是自身
            activeUser = activeUserBean.getNickname();
            kickoutText = StringFormatUtil.format(ResourceUtil.getString(R.string.group_kickout_text), activeUser, sb.toString());
        }

        // If the logged-in user was kicked, the list text is replaced and the template gets the
        // operator string and the actor instead. With login id 42, passive ids 7 and 42 and actor
        // Bob, the result is the passive-self template filled with the operator string and Bob,
        // with no list of names.
        if (isPassiveContainsSelf) {
            kickoutText = StringFormatUtil.format(ResourceUtil.getString(R.string.group_kickout_text_passive_self), ResourceUtil.getString
                    (R.string.group_info_operater), activeUser);
        }
        return kickoutText;
    }

    /**
     * 获取显示内容(异步请求)
     */
    public static Observable<String> getShowContentAsy(final GroupOperateMessage groupOperateMessage) {
        // Switching to the main thread lets subscribers write to views directly.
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
     * Parses only once, and later calls return true at once. An exception is logged and returns
     * false, and the field stays null so the next call tries again.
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
        // Content is computed only when a new message id is generated. The onError here is empty,
        // so a failed lookup leaves the content unchanged.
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
        // An empty cache starts a lookup whose result is cached and then drawn. An empty result
        // keeps the cache empty, so the next bind looks it up again.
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
        HandlerCallback.apply(viewHolder.contentView);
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
