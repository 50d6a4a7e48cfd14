/*
 * Builds the display text for a group ownership transfer system message from its JSON payload.
 * onTransformData parses the payload into a GroupSystemMessageBean, and fillView later turns that
 * bean into text. getContentRes picks one of two string resources depending on whether the active
 * user is the logged-in user, and needFindUser picks whose name fills it. The async path replaces
 * that name with the user's remark when one exists, and the text is set on the holder's content
 * view on the main thread.
 */
package com.vv51.mvbox.society.groupchat.message.goup;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.R;
import com.vv51.mvbox.db2.module.ChatGroupMemberInfo;
import com.vv51.mvbox.db2.module.GroupChatMessageInfo;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.ResourceUtil;

import handler.HandlerCallback;

import logging.Logger;

import remark.RemarkService;

import java.util.ArrayList;
import java.util.List;

import viewholder.MessageViewHolder;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class SystemTransferGroupMessage implements ICommonTextGroupMessage {

    private GroupSystemMessageBean mRichContent;
    private final Logger mLogger = Logger.getLogger(getClass());

    /**
     * Returns -1 when either user is missing; in that case needFindUser also returns null, so
     * callers never format with -1.
     */
    private static int getContentRes(GroupSystemMessageBean richContent) {
        GroupSystemMessageBean.ActiveUser activeUser = richContent.getActiveUser();
        GroupSystemMessageBean.ActiveUser passiveBean = richContent.getPassiveBean();

        if (activeUser == null || passiveBean == null) {
            return -1;
        }
        return isSelfOwner(activeUser) ? R.string.group_transfer_to_self : R.string.group_transfer_to_other;
    }

    /**
     * Synchronous variant that uses only the payload nickname, with no remark lookup; it returns
     * "" when either user is missing.
     */
    public static String getShowContent(String externContent) {
        GroupSystemMessageBean bean = JSON.parseObject(externContent, GroupSystemMessageBean.class);
        int contentRes = getContentRes(bean);
        GroupSystemMessageBean.ActiveUser need = needFindUser(bean);
        return need != null ? ResourceUtil.formatString(contentRes, need.getNickname()) : "";
    }

    public static Observable<String> getShowContentSync(String externContent) {
        return getShowContentSync(JSON.parseObject(externContent, GroupSystemMessageBean.class));
    }

    /**
     * Compares the logged-in user id with the decimal string of the user id, so a user id of 123
     * matches a login id of "123".
     */
    private static boolean isSelfOwner(GroupSystemMessageBean.ActiveUser activeUser) {
        return HttpResponseChecker.getLoginUserId().equals(String.valueOf(activeUser.getUserId()));
    }

    /**
     * If the logged-in user is the active user, the passive user's name is shown; otherwise the
     * active user's name is shown.
     */
    private static GroupSystemMessageBean.ActiveUser needFindUser(GroupSystemMessageBean richContent) {
        GroupSystemMessageBean.ActiveUser activeUser = richContent.getActiveUser();
        GroupSystemMessageBean.ActiveUser passiveBean = richContent.getPassiveBean();
        if (activeUser == null || passiveBean == null) {
            return null;
        }
        return isSelfOwner(activeUser) ? passiveBean : activeUser;
    }

    @Override
    @NonNull
    public List<Long> getUserIdList() {
        // A fresh empty list, so this message asks for no member ids.
        return new ArrayList<>();
    }

    @Override
    public void onTransformData(@NonNull String content) {
        mLogger.info("onTransformData " + content);
        // A parse failure is only logged and leaves mRichContent unchanged (null on first use), so
        // fillView then draws nothing.
        try {
            mRichContent = JSON.parseObject(content, GroupSystemMessageBean.class);
        } catch (Exception e) {
            mLogger.error(Logger.getStackTraceString(e));
        }
    }

    @Override
    public void setGroupChatMessageInfo(@Nullable GroupChatMessageInfo groupChatMessageInfo) {
        mLogger.info("setGroupChatMessageInfo");
    }

    /**
     * Queries a remark for the chosen user, and an empty remark falls back to the nickname. The
     * mapped string is observed on the main thread because subscribers write it straight into a
     * view.
     */
    private static Observable<String> getShowContentSync(GroupSystemMessageBean richContent) {
        int contentRes = getContentRes(richContent);
        GroupSystemMessageBean.ActiveUser need = needFindUser(richContent);
        if (need != null) {
            return RemarkService.getInstance().queryRemark(String.valueOf(need.getUserId()))
                    .map(remark -> ResourceUtil.formatString(contentRes, TextUtils.isEmpty(remark) ? need.getNickname() : remark))
                    .observeOn(AndroidSchedulers.mainThread());
        }

        // Either user is missing, so an empty string is emitted at once.
        return Observable.just("");
    }

    @Override
    public void fillView(@NonNull MessageViewHolder holder, @Nullable List<ChatGroupMemberInfo> groupMemberInfoList) {
        // Reads the field into a local so the null check and the subscription see the same object
        // even if onTransformData runs again.
        GroupSystemMessageBean mRichContent = this.mRichContent;
        if (mRichContent != null) {
            getShowContentSync(mRichContent).subscribe(new FastSubscriber<String>() {
                @Override
                public void call(String s) {
                    holder.contentView.setText(s);
                    // Applied after setText so it acts on the text just set.
                    HandlerCallback.apply(holder.contentView);
                }
            });
        }
    }
}
