/*
 * Holds the logged-in user's conversations in one ordered list and the messages of whichever
 * conversations a chat screen has open in a second. setLoginUser resets everything and reloads the
 * conversations and chat state for the new user; logout empties them. switchingForeground fills
 * the open set and its first page of messages, and switchingBackground empties it. While a
 * conversation is open, incoming and inserted messages join the shown list rather than raising its
 * unread count. DBReader and DBWriter are fetched from the ServiceFactory on every call rather
 * than being kept.
 */
package com.vv51.mvbox.socialservice.mainprocess;

import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.db.DBReader;
import com.vv51.mvbox.db.DBWriter;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.module.SocialChatOtherUserInfo;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.socialservice.IPCUserMessageStateInfo;
import com.vv51.mvbox.socialservice.SocialMessageHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;

/**
 * The main process's chat list and open conversation for SocialServiceManagerImp: the logged-in
 * user's conversations (SocialChatOtherUserInfo, newest first) and the messages of the
 * conversations a chat screen has open, kept in memory and saved through DBReader/DBWriter.
 */
public class ChatAuxiliary {

    /**
     * Gets the messages of the conversations just opened: all of them, and those the user sent.
     */
    public interface ChatLoadCallback {
        /**
         * sendMessages is the subset of allMessages whose sender id equals the logged-in user id,
         * in the same order.
         */
        void onLoaded(List<ChatMessageInfo> allMessages, List<ChatMessageInfo> sendMessages);
    }

    /**
     * Source of DBReader and DBWriter; reader() and writer() look them up again on every use.
     */
    private final ServiceFactory mServiceFactory;
    /**
     * Ordered newest first by lastTime through sortOtherUserInfos. Copy-on-write, so readers
     * iterate a snapshot while updates replace the backing array.
     */
    private final List<SocialChatOtherUserInfo> mOtherUserInfos = new CopyOnWriteArrayList<>();
    /**
     * Conversations currently open on a chat screen; empty when none is open. isNowOtherUser
     * matches against it by toUserId.
     */
    private final List<SocialChatOtherUserInfo> mNowOtherUserInfos = new CopyOnWriteArrayList<>();
    /**
     * Messages shown for the open conversations. Older pages from getChatMessageDataList are
     * inserted at the front.
     */
    private final List<ChatMessageInfo> mNowChatMessageInfos = new CopyOnWriteArrayList<>();
    /**
     * Filled from the database at login. Its max chat messages sizes the first page in
     * switchingForeground, and onChatMessageHandled raises its chat count.
     */
    private final IPCUserMessageStateInfo mMessageStateInfo = new IPCUserMessageStateInfo();
    /**
     * volatile, so a login or logout on one thread is seen by loginUserId on others.
     */
    private volatile UserInfo mLoginUser;

    public ChatAuxiliary(ServiceFactory serviceFactory) {
        mServiceFactory = serviceFactory;
    }

    private DBReader reader() {
        return mServiceFactory.getServiceProvider(DBReader.class);
    }

    private DBWriter writer() {
        return mServiceFactory.getServiceProvider(DBWriter.class);
    }

    /**
     * With no user logged in this returns an empty id rather than null, so the equals call in
     * switchingForeground still works.
     */
    private String loginUserId() {
        return mLoginUser == null ? "" : mLoginUser.getStringUserId();
    }

    /**
     * The user is set before loadFromDB so that its query uses the new user's id. The lists are
     * cleared so nothing from a previous user remains.
     */
    public void setLoginUser(UserInfo user) {
        mLoginUser = user;
        mOtherUserInfos.clear();
        mNowOtherUserInfos.clear();
        mNowChatMessageInfos.clear();
        reader().queryChatStateInfo(mMessageStateInfo);
        // A null callback loads the list without telling anyone.
        loadFromDB(null);
    }

    public void logout() {
        mLoginUser = null;
        mOtherUserInfos.clear();
        mNowOtherUserInfos.clear();
        mNowChatMessageInfos.clear();
        // The state object is kept rather than replaced, so references handed out by
        // getMessageStateInfo stay valid.
        mMessageStateInfo.clearChatMessages();
    }

    public IPCUserMessageStateInfo getMessageStateInfo() {
        return mMessageStateInfo;
    }

    /**
     * Reads the user's conversations from the database into the list, then hands them on.
     */
    public void loadFromDB(SocialServiceManagerImp.MessageLoadCallback callback) {
        // A null result leaves the list empty.
        List<SocialChatOtherUserInfo> infos = reader().queryChatOtherUserInfos(loginUserId());
        mOtherUserInfos.clear();
        if (infos != null) {
            mOtherUserInfos.addAll(infos);
        }
        sortOtherUserInfos();
        if (callback != null) {
            // The callback gets a copy, not the live list.
            callback.onLoaded(getSocialChatOtherUserInfos());
        }
    }

    private void sortOtherUserInfos() {
        // Comparing b to a sorts by lastTime descending: times 5, 9 and 7 become 9, 7, 5.
        // List.sort is stable, so equal times keep their order.
        mOtherUserInfos.sort((a, b) -> Long.compare(b.getLastTime(), a.getLastTime()));
    }

    // ---- the chat list ----

    public List<SocialChatOtherUserInfo> getSocialChatOtherUserInfos() {
        // A snapshot: changing this list leaves the held one alone, though the elements are the
        // same objects.
        return new ArrayList<>(mOtherUserInfos);
    }

    public SocialChatOtherUserInfo getSocialChatOtherUserInfo(long userId) {
        // Matches on toUserId only. For userId 42, this returns the first conversation whose
        // toUserId is "42".
        return findOtherUserInfo(String.valueOf(userId));
    }

    public SocialChatOtherUserInfo getSocialChatOtherUserInfoByKey(OtherUserKey key) {
        for (SocialChatOtherUserInfo info : mOtherUserInfos) {
            // Both the owner id and the peer id must match, unlike findOtherUserInfo, which checks
            // the peer alone.
            if (key.getUserId().equals(info.getUserId()) && key.getToUserId().equals(info.getToUserId())) {
                return info;
            }
        }
        return null;
    }

    /**
     * Linear scan where the first match wins. If two entries share a toUserId, the earlier (newer)
     * one is returned.
     */
    private SocialChatOtherUserInfo findOtherUserInfo(String toUserId) {
        for (SocialChatOtherUserInfo info : mOtherUserInfos) {
            if (toUserId.equals(info.getToUserId())) {
                return info;
            }
        }
        return null;
    }

    public List<SocialChatOtherUserInfo> getTopUsersExceptSystem(int topNum) {
        List<SocialChatOtherUserInfo> result = new ArrayList<>();
        for (SocialChatOtherUserInfo info : mOtherUserInfos) {
            // The size check at the top stops once topNum entries are taken, so topNum 0 or less
            // gives an empty list. Example: topNum 2 over [system, A, B, C] gives [A, B].
            if (result.size() >= topNum) {
                break;
            }
            if (!info.isSocietySystemUser()) {
                result.add(info);
            }
        }
        return result;
    }

    public List<SocialChatOtherUserInfo> getTopUsersExceptSystemAndChannel(int topNum) {
        List<SocialChatOtherUserInfo> result = new ArrayList<>();
        for (SocialChatOtherUserInfo info : mOtherUserInfos) {
            if (result.size() >= topNum) {
                break;
            }
            // Also skips channel conversations, so the same input can yield later entries than
            // getTopUsersExceptSystem.
            if (!info.isSocietySystemUser() && !info.isChannelInfo()) {
                result.add(info);
            }
        }
        return result;
    }

    public int getUserNotReadSize(String uid) {
        SocialChatOtherUserInfo info = findOtherUserInfo(uid);
        return info == null ? 0 : info.getMessageCount();
    }

    public int getUserNotReadChatAll() {
        int count = 0;
        for (SocialChatOtherUserInfo info : mOtherUserInfos) {
            // Sums the unread count of every conversation, system and muted ones included.
            count += info.getMessageCount();
        }
        return count;
    }

    public int isDisturbed(long userId) {
        SocialChatOtherUserInfo info = getSocialChatOtherUserInfo(userId);
        return info == null ? 0 : info.getDisturb();
    }

    /** Saves a conversation, adding it to the list when it is new. */
    public void updateSocialChatOtherUserInfo(SocialChatOtherUserInfo otherUserInfo) {
        // Keyed by toUserId. A different object for a held peer replaces it at the same position;
        // the same object is only saved again.
        SocialChatOtherUserInfo held = findOtherUserInfo(otherUserInfo.getToUserId());
        if (held == null) {
            mOtherUserInfos.add(otherUserInfo);
        } else if (held != otherUserInfo) {
            mOtherUserInfos.set(mOtherUserInfos.indexOf(held), otherUserInfo);
        }
        // Saved in all three cases, then re-sorted because the entry's lastTime may differ.
        writer().updateChatOtherUserInfo(otherUserInfo);
        sortOtherUserInfos();
    }

    public void updateSocialChatOtherUserInfos(List<SocialChatOtherUserInfo> otherUserInfos) {
        for (SocialChatOtherUserInfo info : otherUserInfos) {
            updateSocialChatOtherUserInfo(info);
        }
    }

    /** Reads a conversation again from the database. */
    public void notifyDataChange(long userId) {
        notifyDataChange(String.valueOf(userId));
    }

    private void notifyDataChange(String toUserId) {
        // The database row is the source. A fresh object replaces the held one, so references
        // taken earlier no longer match the list. If no row comes back, the list is left as it
        // was.
        SocialChatOtherUserInfo info = reader().queryChatOtherUserInfo(loginUserId(), toUserId);
        if (info != null) {
            SocialChatOtherUserInfo held = findOtherUserInfo(info.getToUserId());
            if (held == null) {
                mOtherUserInfos.add(info);
            } else {
                mOtherUserInfos.set(mOtherUserInfos.indexOf(held), info);
            }
            sortOtherUserInfos();
        }
    }

    public void notifyDataChangeByIds(List<String> otherUserIds) {
        for (String id : otherUserIds) {
            notifyDataChange(id);
        }
    }

    /** Takes a conversation off the list in memory only. */
    public void removeOtherUserInfo(SocialChatOtherUserInfo otherUserInfo) {
        // Nothing is written, so the stored row is untouched.
        mOtherUserInfos.remove(otherUserInfo);
    }

    public void deleteOtherUserInfo(String toUserId) {
        SocialChatOtherUserInfo info = findOtherUserInfo(toUserId);
        if (info != null) {
            mOtherUserInfos.remove(info);
            // Removed from both memory and the database. An unknown id does nothing.
            writer().deleteChatOtherUserInfo(info);
        }
    }

    public void deleteOtherUserInfoByKey(OtherUserKey key) {
        SocialChatOtherUserInfo info = getSocialChatOtherUserInfoByKey(key);
        if (info != null) {
            mOtherUserInfos.remove(info);
            writer().deleteChatOtherUserInfo(info);
        }
    }

    public void deleteOtherGroupUserInfo(String groupId) {
        // A group's conversation is held with the group id as its toUserId.
        deleteOtherUserInfo(groupId);
    }

    /** Deletes every message of a conversation and clears what the list shows of it. */
    public void deleteUserAllMessage(String otherUserId) {
        SocialChatOtherUserInfo info = findOtherUserInfo(otherUserId);
        if (info != null) {
            // The deletion runs as an Observable with result and error both ignored, so the entry
            // below is updated whatever its outcome.
            writer().deleteChatOtherUserMessage(info).subscribe(result -> { }, error -> { });
            // The entry stays on the list with no last content and no unread messages.
            info.setLastContent("");
            info.setMessageCount(0);
            writer().updateChatOtherUserInfo(info);
        }
        // Runs even when no conversation matched. Iterating a CopyOnWriteArrayList walks a
        // snapshot, so removing inside the loop does not throw ConcurrentModificationException.
        for (ChatMessageInfo message : mNowChatMessageInfos) {
            if (otherUserId.equals(message.getOtherUserId())) {
                mNowChatMessageInfos.remove(message);
            }
        }
    }

    private void updateOtherUserInfo(long uid, java.util.function.Consumer<SocialChatOtherUserInfo> change) {
        updateOtherUserInfo(String.valueOf(uid), change);
    }

    /**
     * Shared path for the single-field setters below. An unknown uid does nothing; a found entry
     * is changed in place, saved and re-sorted.
     */
    private void updateOtherUserInfo(String uid, java.util.function.Consumer<SocialChatOtherUserInfo> change) {
        SocialChatOtherUserInfo info = findOtherUserInfo(uid);
        if (info != null) {
            change.accept(info);
            writer().updateChatOtherUserInfo(info);
            sortOtherUserInfos();
        }
    }

    public void updateDisturbFlag(int isDisturbed, long uid) {
        updateOtherUserInfo(uid, info -> info.setDisturb(isDisturbed));
    }

    public void updateExternalStatus(int externalStatus, long uid) {
        updateOtherUserInfo(uid, info -> info.setExternalStatus(externalStatus));
    }

    public void updateExternalType(int externalType, long uid) {
        updateOtherUserInfo(uid, info -> info.setExternalType(externalType));
    }

    public void updatePlaceTopTime(long placeTopTime, long uid) {
        updateOtherUserInfo(uid, info -> info.setPlacementTopTime(placeTopTime));
    }

    public void updateUnReadCount(int count, long uid) {
        updateOtherUserInfo(uid, info -> info.setMessageCount(count));
    }

    public void updateSessionNikeName(String name, String uid) {
        updateOtherUserInfo(uid, info -> info.setNickName(name));
    }

    /** Marks the greetings (showType 1) read. */
    public void updateGreetDisturb() {
        for (SocialChatOtherUserInfo info : mOtherUserInfos) {
            // Only greetings with unread messages are touched, so already-read ones cause no
            // writes.
            if (info.isSocietyGreetType() && info.getMessageCount() > 0) {
                info.setMessageCount(0);
                // Marks the stored messages read before saving the zeroed count.
                writer().updateAllNotRead(info.getUserId(), info.getToUserId());
                writer().updateChatOtherUserInfo(info);
            }
        }
    }

    /** Saves a user's greeting conversation as the list holds it. */
    public void updateGreetUser(SocialMessageHandler handler, SocialChatOtherUserInfo userInfo) {
        SocialChatOtherUserInfo held = findOtherUserInfo(userInfo.getToUserId());
        // An existing entry keeps all its fields but showType, which is copied over, and the held
        // object is what gets saved. A new entry is added as given.
        if (held != null) {
            held.setShowType(userInfo.getShowType());
            userInfo = held;
        } else {
            mOtherUserInfos.add(userInfo);
        }
        writer().updateChatOtherUserInfo(userInfo);
        sortOtherUserInfos();
    }

    /** Puts a message's content and time on its conversation. */
    public void updateSessionByChatMessage(ChatMessageInfo chatMessage) {
        // Found by the message's other user id. Without a match nothing changes, in memory or in
        // the database.
        SocialChatOtherUserInfo info = findOtherUserInfo(chatMessage.getOtherUserId());
        if (info != null) {
            info.setLastContent(chatMessage.getContent());
            info.setLastTime(chatMessage.getCreateTime());
            writer().updateChatOtherUserInfo(info);
            sortOtherUserInfos();
        }
    }

    // ---- messages ----

    /**
     * Saves a received message; its conversation gets it as its last message and counts it unread
     * unless a chat screen has it open.
     */
    public void saveReceivedChatMessage(SocialMessageHandler handler, ChatMessageInfo chatMessage, SocialChatOtherUserInfo extraInfo) {
        // Stored first, whatever then happens to the list.
        writer().insertChatMessageInfo(chatMessage);
        SocialChatOtherUserInfo info = findOtherUserInfo(chatMessage.getOtherUserId());
        if (info == null) {
            // A first message creates the conversation. extraInfo supplies its other fields when
            // given, and the two ids come from the message.
            info = extraInfo != null ? extraInfo : new SocialChatOtherUserInfo();
            info.setUserId(chatMessage.getUserId());
            info.setToUserId(chatMessage.getOtherUserId());
            mOtherUserInfos.add(info);
        }
        info.setLastContent(chatMessage.getContent());
        info.setLastTime(chatMessage.getCreateTime());
        // For an open conversation, the message is shown at once and its stored messages are
        // marked read, leaving the count alone. Otherwise the unread count rises by one, for
        // example 3 becomes 4.
        if (isNowOtherUser(chatMessage.getOtherUserId())) {
            mNowChatMessageInfos.add(chatMessage);
            writer().updateAllNotRead(chatMessage.getUserId(), chatMessage.getOtherUserId());
        } else {
            info.setMessageCount(info.getMessageCount() + 1);
        }
        writer().updateChatOtherUserInfo(info);
        sortOtherUserInfos();
    }

    /** Counts one more message handled for the chat state the service is told. */
    public void onChatMessageHandled() {
        // Adds one to the state's chat count, for example 7 becomes 8.
        mMessageStateInfo.setChatCount(mMessageStateInfo.getChatCount() + 1);
    }

    private boolean isNowOtherUser(String otherUserId) {
        for (SocialChatOtherUserInfo info : mNowOtherUserInfos) {
            if (otherUserId.equals(info.getToUserId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike saveReceivedChatMessage, this never creates a conversation or raises an unread count.
     */
    public void insertChatMessageInfo(ChatMessageInfo chatMessage) {
        writer().insertChatMessageInfo(chatMessage);
        if (isNowOtherUser(chatMessage.getOtherUserId())) {
            mNowChatMessageInfos.add(chatMessage);
        }
        updateSessionByChatMessage(chatMessage);
    }

    /** Sends a message to a user, starting the conversation when the list has none. */
    public void insertChatMessageToUser(ChatMessageInfo chatMessage, SocialChatOtherUserInfo otherUserInfo) {
        // Added only when the peer is missing. The passed object is saved at the end either way,
        // even when a different held object stands for that peer.
        if (findOtherUserInfo(otherUserInfo.getToUserId()) == null) {
            mOtherUserInfos.add(otherUserInfo);
        }
        // Runs after the add so that updateSessionByChatMessage finds the new entry and sets its
        // last content and time.
        insertChatMessageInfo(chatMessage);
        writer().updateChatOtherUserInfo(otherUserInfo);
    }

    public void updateChatMessageInfo(ChatMessageInfo chatMessage) {
        writer().updateChatMessage(chatMessage);
        // Found by ChatMessageInfo.equals. A message not shown is only written.
        int index = mNowChatMessageInfos.indexOf(chatMessage);
        if (index >= 0) {
            mNowChatMessageInfos.set(index, chatMessage);
        }
    }

    public void deleteChatMessage(ChatMessageInfo chatMessage) {
        writer().deleteChatMessage(chatMessage);
        // Removes by equals, so an unshown message is only deleted from storage.
        mNowChatMessageInfos.remove(chatMessage);
    }

    public void deleteChatMessages(List<ChatMessageInfo> chatMessages) {
        writer().deleteChatMessage(chatMessages);
        mNowChatMessageInfos.removeAll(chatMessages);
    }

    public List<ChatMessageInfo> getNowChatMessageInfos() {
        return new ArrayList<>(mNowChatMessageInfos);
    }

    public SocialChatOtherUserInfo getNowOtherUserInfo() {
        // With several open conversations, only the first is returned.
        return mNowOtherUserInfos.isEmpty() ? null : mNowOtherUserInfos.get(0);
    }

    private List<String> nowOtherUserIds() {
        List<String> ids = new ArrayList<>();
        for (SocialChatOtherUserInfo info : mNowOtherUserInfos) {
            ids.add(info.getToUserId());
        }
        return ids;
    }

    /**
     * Opens conversations: their unread messages are marked read, the first page of their messages
     * (the state's most chat messages) is read and handed to the callback as well as returned.
     */
    public List<ChatMessageInfo> switchingForeground(ChatForegroundParams params, ChatLoadCallback callback) {
        // The open set is replaced before anything is read, so nowOtherUserIds and isNowOtherUser
        // see the new conversations.
        mNowOtherUserInfos.clear();
        mNowOtherUserInfos.addAll(params.getOtherUserInfos());
        for (SocialChatOtherUserInfo info : params.getOtherUserInfos()) {
            // Stored messages are marked read for each opened peer, even one missing from the
            // list. Only held entries with a non-zero count are reset and saved.
            writer().updateAllNotRead(loginUserId(), info.getToUserId());
            SocialChatOtherUserInfo held = findOtherUserInfo(info.getToUserId());
            if (held != null && held.getMessageCount() != 0) {
                held.setMessageCount(0);
                writer().updateChatOtherUserInfo(held);
            }
        }
        // Offset 0, limited to the state's max chat messages.
        List<ChatMessageInfo> messages = reader().queryChatMessageInfos(loginUserId(), nowOtherUserIds(), 0, mMessageStateInfo.getMaxChatMessages());
        mNowChatMessageInfos.clear();
        if (messages != null) {
            mNowChatMessageInfos.addAll(messages);
        }
        // A copy, so neither the callback nor the caller shares the live list.
        List<ChatMessageInfo> all = getNowChatMessageInfos();
        if (callback != null) {
            List<ChatMessageInfo> sent = new ArrayList<>();
            for (ChatMessageInfo message : all) {
                if (loginUserId().equals(message.getSenderUserId())) {
                    sent.add(message);
                }
            }
            callback.onLoaded(all, sent);
        }
        return all;
    }

    /** Closes the open conversations. */
    public void switchingBackground() {
        // Afterwards, received messages raise unread counts again.
        mNowOtherUserInfos.clear();
        mNowChatMessageInfos.clear();
    }

    /** The first messageCount messages of the open conversations, which become what they show. */
    public List<ChatMessageInfo> getChatMessageList(int messageCount) {
        // Replaces the shown list instead of adding to it, reading from offset 0.
        List<ChatMessageInfo> messages = reader().queryChatMessageInfos(loginUserId(), nowOtherUserIds(), 0, messageCount);
        mNowChatMessageInfos.clear();
        if (messages != null) {
            mNowChatMessageInfos.addAll(messages);
        }
        return getNowChatMessageInfos();
    }

    /** The next messageCount older messages of the open conversations, added to what they show. */
    public List<ChatMessageInfo> getChatMessageDataList(int messageCount) {
        // The offset is the number already shown, so each call reads the next page. With 20 shown
        // and messageCount 20, it reads items 20 to 39 and inserts them before the shown ones. A
        // null result changes nothing.
        List<ChatMessageInfo> messages = reader().queryChatMessageInfos(loginUserId(), nowOtherUserIds(), mNowChatMessageInfos.size(), messageCount);
        if (messages != null) {
            mNowChatMessageInfos.addAll(0, messages);
            return messages;
        }
        return new ArrayList<>();
    }

    public List<ChatMessageInfo> queryChatMessageInfoList(int messageCount) {
        // Uses only the first open conversation. With none open, an empty list comes back without
        // a query.
        SocialChatOtherUserInfo now = getNowOtherUserInfo();
        if (now == null) {
            return new ArrayList<>();
        }
        return reader().queryChatMessageInfoList(loginUserId(), now.getToUserId(), messageCount);
    }

    public void queryChatMessageList(ChatMessageListener listener) {
        // The callback gets the messages on success and an empty list on error, so it fires in
        // both cases.
        reader().queryChatMessageList(listener.getChatInfo(), listener.isCacheLastMessage(), listener.getLimit())
                .subscribe(messages -> listener.getCallback().onResult(messages),
                        error -> listener.getCallback().onResult(new ArrayList<>()));
    }

    public Observable<List<ChatMessageInfo>> queryGiftUnReadMessages(String otherId) {
        // fromCallable defers the query until subscription, so the login id is read then, on the
        // subscriber's thread.
        return Observable.fromCallable(() -> reader().queryGiftUnReadMessages(loginUserId(), otherId));
    }
}
