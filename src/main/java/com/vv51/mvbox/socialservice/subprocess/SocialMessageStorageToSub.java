/*
 * Implements SocialMessageStorage for the subprocess by forwarding each call to one of four table
 * objects built in the constructor. Most methods return the table's result unchanged. Two add
 * logic: the not-read user query fills in each user's do-not-disturb flag before handing the
 * results to the Android main thread, and updating a chat user adds the stored message count to
 * the incoming one before writing.
 */
package com.vv51.mvbox.socialservice.subprocess;

import android.content.Context;

import chatconfig.UseTopAndDisturbManager;

import com.vv51.mvbox.db.SchedulerHelper;
import com.vv51.mvbox.db2.module.UseTopAndDisturbInfo;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.module.NotRecvDynamic;
import com.vv51.mvbox.module.SocialChatOtherUserInfo;
import com.vv51.mvbox.socialservice.IPCUserMessageStateInfo;
import com.vv51.mvbox.util.HttpResponseChecker;

import functions.ResultFunc;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

import socialdb.ChatMessageTable;
import socialdb.ChatStateTable;
import socialdb.OtherUserInfoTable;
import socialdb.UserDynamicTable;

import socialstorage.SocialMessageStorage;

public final class SocialMessageStorageToSub implements SocialMessageStorage {

    private final Context context;
    private final UserDynamicTable notRecvDynamicDao;
    private final ChatMessageTable messageDao;
    private final OtherUserInfoTable otherUserDao;
    private final ChatStateTable chatStateDao;


    /**
     * The tables are created once per instance and shared by all later calls.
     */
    public SocialMessageStorageToSub(Context context) {
        this.context = context;
        this.notRecvDynamicDao = new UserDynamicTable();
        this.messageDao = new ChatMessageTable();
        this.otherUserDao = new OtherUserInfoTable();
        this.chatStateDao = new ChatStateTable();
    }

    @Override
    public final int insertChatMessageInfos(final List<ChatMessageInfo> infos) {
        return messageDao.insertChatMessageInfos(infos);
    }

    @Override
    public final boolean insertNotRecvDynamic(NotRecvDynamic info) {
        return notRecvDynamicDao.insertNotRecvDynamic(info);
    }

    @Override
    public rx.Observable<List<SocialChatOtherUserInfo>> queryChatNotReadOtherUserInfos(final String userId) {
        // The map step runs one disturb lookup per user on the SchedulerHelper scheduler, and the
        // last observeOn delivers the list on the main thread.
        return otherUserDao.queryNotReadOtherUserInfos(userId).observeOn(SchedulerHelper.getInstance().getScheduler())
            .map(new ResultFunc<List<SocialChatOtherUserInfo>, List<SocialChatOtherUserInfo>>() {
                @Override
                public List<SocialChatOtherUserInfo> call(List<SocialChatOtherUserInfo> socialChatOtherUserInfos) {
                    for(SocialChatOtherUserInfo userInfo: socialChatOtherUserInfos) {
                        // The lookup is keyed by the logged-in user from HttpResponseChecker and
                        // each row's target user, not by the userId argument.
                        UseTopAndDisturbInfo disturbInfo = UseTopAndDisturbManager.getInstance().queryUseTopAndDisturbInfo(HttpResponseChecker.getLoginUserId(), userInfo.getToUserId());
                        // With no stored setting, the row keeps the disturb value it was loaded
                        // with.
                        if(disturbInfo != null) {
                            userInfo.setDisturb(disturbInfo.getIsDisturb());
                        }
                    }
                    return socialChatOtherUserInfos;
                }
            })
        .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public final SocialChatOtherUserInfo queryChatOtherUserInfo(final String userId, final String sId) {
        return otherUserDao.queryOtherUserInfo(userId, sId);
    }

    @Override
    public long queryChatOtherUserInfoLastTime(final String userId, final String sId) {
        return otherUserDao.queryOtherUserInfoLastTime(userId, sId);
    }

    @Override
    public IPCUserMessageStateInfo queryChatStateInfo(IPCUserMessageStateInfo query) {
        return chatStateDao.queryChatStateInfo(query);
    }

    @Override
    public final NotRecvDynamic queryNotRecvDynamic(final String userId) {
        return notRecvDynamicDao.queryNotRecvDynamic(userId);
    }

    @Override
    public final boolean updateChatOtherUserInfo(final SocialChatOtherUserInfo info) {
        // Reads the stored row for the same user pair, passing toUserId as the sId.
        SocialChatOtherUserInfo info2 = queryChatOtherUserInfo(info.getUserId(), info.getToUserId());
        if (info2 != null) {
            // Unread counts accumulate, so a stored 3 plus an incoming 2 writes 5. The caller's
            // object is changed in place, and with no stored row the incoming count is written as
            // is.
            info.setMessageCount(info2.getMessageCount() + info.getMessageCount());
        }
        return otherUserDao.updateOtherUserInfo(info);
    }

    @Override
    public boolean updateChatStateInfo(IPCUserMessageStateInfo update) {
        return chatStateDao.updateChatStateInfo(update);
    }

    @Override
    public final boolean updateNotRecvDynamic(NotRecvDynamic info) {
        return notRecvDynamicDao.updateNotRecvDynamic(info);
    }

}
