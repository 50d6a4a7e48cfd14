/*
 * Implements SocialMessageStorage on top of the DBReader and DBWriter services taken from the
 * application's ServiceFactory at construction. Queries go to the reader and writes to the writer,
 * except that queryChatOtherUserInfoLastTime reads through the writer. updateChatOtherUserInfo
 * first merges the stored message count into the incoming record. updateChatStateInfo starts its
 * write and returns without waiting.
 */
package com.vv51.mvbox.socialservice.mainprocess;

import android.content.Context;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.db.DBReader;
import com.vv51.mvbox.db.DBWriter;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.module.NotRecvDynamic;
import com.vv51.mvbox.module.SocialChatOtherUserInfo;
import com.vv51.mvbox.rx.fast.EmptySubscriber;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.socialservice.IPCUserMessageStateInfo;
import com.vv51.mvbox.stat.StatReporter4;

import java.util.List;

import rx.Observable;
import socialstorage.SocialMessageStorage;

/**
 * 调用DBWriter DBReader
 */
public final class SocialMessageStorageToMain implements SocialMessageStorage {

    private final DBWriter writer;
    private final DBReader reader;

    /**
     * Throws when the context does not cast to VVApplication, so callers must handle a failed
     * construction.
     */
    public SocialMessageStorageToMain(Context context) throws Exception {

        VVApplication application = VVApplication.cast(context);
        if (application == null)
            throw new Exception("this error constructor, because cast application is null");
        ServiceFactory serviceFactory = application.getServiceFactory();
        reader = serviceFactory.getServiceProvider(DBReader.class);
        writer = serviceFactory.getServiceProvider(DBWriter.class);
    }

    @Override
    public final int insertChatMessageInfos(List<ChatMessageInfo> chatMessageInfos) {
        return writer.insertChatMessageInfos(chatMessageInfos);
    }

    @Override
    public final boolean insertNotRecvDynamic(NotRecvDynamic notRecvDynamic) {
        return writer.insertNotRecvDynamic(notRecvDynamic);
    }

    @Override
    public Observable<List<SocialChatOtherUserInfo>> queryChatNotReadOtherUserInfos(String selfId) {
        return reader.queryChatNotReadOtherUserInfos(selfId);
    }

    @Override
    public final SocialChatOtherUserInfo queryChatOtherUserInfo(String userId, String toUserId) {
        return reader.queryChatOtherUserInfo(userId,toUserId);
    }

    /**
     * The last-time lookup goes through the writer, not the reader.
     */
    @Override
    public long queryChatOtherUserInfoLastTime(String userId,  String toUserId) {
        return  writer.queryChatOtherUserInfoLastTime(userId,toUserId);
    }

    @Override
    public IPCUserMessageStateInfo queryChatStateInfo(IPCUserMessageStateInfo ipcUserMessageStateInfo) {
        return reader.queryChatStateInfo(ipcUserMessageStateInfo);
    }

    @Override
    public final NotRecvDynamic queryNotRecvDynamic(String userId) {
        return reader.queryNotRecvDynamic(userId);
    }

    @Override
    public final boolean updateChatOtherUserInfo(SocialChatOtherUserInfo chatOtherUserInfo) {
        // Reads the stored row for the same user pair first, then adds its message count to the
        // incoming one. For example, a stored 3 plus an incoming 2 writes 5. With no stored row,
        // the incoming count is written unchanged. The caller's object is changed in place.
        SocialChatOtherUserInfo localChatOtherUserInfo = queryChatOtherUserInfo(chatOtherUserInfo.getUserId(), chatOtherUserInfo.getToUserId());
        if (localChatOtherUserInfo != null) {
            chatOtherUserInfo.setMessageCount(localChatOtherUserInfo.getMessageCount() + chatOtherUserInfo.getMessageCount());
        }

        // Logs the old and new records through StatReporter4. An empty string stands in for the
        // old record when there is no stored row.
        StatReporter4.logChange(localChatOtherUserInfo == null ? "" : localChatOtherUserInfo.toString(), chatOtherUserInfo.toString());
        return writer.updateChatOtherUserInfo(chatOtherUserInfo);
    }

    @Override
    public boolean updateChatStateInfo(IPCUserMessageStateInfo ipcUserMessageStateInfo) {
        // Subscribes with an EmptySubscriber and returns true at once. The return value therefore
        // never reflects how the write turned out.
        writer.updateChatStateInfo(ipcUserMessageStateInfo).subscribe(new EmptySubscriber<>());
        return true;
    }

    @Override
    public final boolean updateNotRecvDynamic(NotRecvDynamic notRecvDynamic) {
        return writer.updateNotRecvDynamic(notRecvDynamic);
    }
}
