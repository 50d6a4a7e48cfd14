package socialdb;

import android.database.sqlite.SQLiteDatabase;

import com.vv51.mvbox.db2.IPCContentValues;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.module.SocialChatOtherUserInfo;
import com.vv51.mvbox.socialservice.mainprocess.ChatAuxiliary;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.Observable;

/**
 * The chat messages the social process receives while the main process is not there to take them;
 * built with a database, the main process's one-to-one chat messages (DBReader/DBWriter).
 */
public class ChatMessageTable extends SocialTable<ChatMessageInfo> {

    private static final String CONVERSATION = "userId = ? AND otherUserId = ?";
    /** A message is its users, create time and message id (as ChatMessageInfo.isSameMessage). */
    private static final String MESSAGE = CONVERSATION + " AND createTime = ? AND msgId = ?";
    private static final List<Integer> IMAGE_TYPES = Arrays.asList(3, 40);
    private static final List<Integer> SMALL_VIDEO_TYPES = Collections.singletonList(38);

    public ChatMessageTable() {
        this(null);
    }

    public ChatMessageTable(SQLiteDatabase db) {
        super(db, "social_chat_message", ChatMessageInfo.class,
                "userId TEXT", "otherUserId TEXT", "msgId INTEGER", "createTime INTEGER",
                "messageType INTEGER", "notRead INTEGER", "content TEXT");
    }

    private IPCContentValues values(ChatMessageInfo info) {
        return toValues(info, info.getUserId(), info.getOtherUserId(), info.getMsgId(), info.getCreateTime(),
                info.getMessageType(), info.getNotRead(), info.getContent() == null ? "" : info.getContent());
    }

    /** Gives how many were written, or the database's negative result. */
    public int insertChatMessageInfos(List<ChatMessageInfo> infos) {
        List<IPCContentValues> rows = new ArrayList<>();
        for (ChatMessageInfo info : infos) {
            rows.add(values(info));
        }
        return insert(rows);
    }

    public boolean insertChatMessageInfo(ChatMessageInfo info) {
        return insertChatMessageInfos(Collections.singletonList(info)) > 0;
    }

    public boolean updateChatMessage(ChatMessageInfo info) {
        return save(values(info), MESSAGE, info.getUserId(), info.getOtherUserId(),
                String.valueOf(info.getCreateTime()), String.valueOf(info.getMsgId()));
    }

    public boolean deleteChatMessage(ChatMessageInfo info) {
        return delete(MESSAGE, info.getUserId(), info.getOtherUserId(),
                String.valueOf(info.getCreateTime()), String.valueOf(info.getMsgId())) > 0;
    }

    public void deleteChatMessages(List<ChatMessageInfo> infos) {
        for (ChatMessageInfo info : infos) {
            deleteChatMessage(info);
        }
    }

    /** Deletes every message of the conversation. */
    public boolean deleteChatMessages(String userId, String otherUserId) {
        return delete(CONVERSATION, userId, otherUserId) >= 0;
    }

    /** The stored message with this id between the two users, or null. */
    public ChatMessageInfo queryChatMessage(String userId, String otherUserId, long msgId) {
        return queryOne("userId = ? AND otherUserId = ? AND msgId = ?", userId, otherUserId, String.valueOf(msgId));
    }

    /**
     * Up to count messages of the conversation with one of the types (any type when none is given),
     * older than ref (newest first) or newer than it (oldest first); a ref with no create time (the
     * placeholder start point) bounds nothing.
     */
    private List<ChatMessageInfo> page(String userId, String otherUserId, List<Integer> types, String extra,
                                       String extraArg, ChatMessageInfo ref, boolean older, int count) {
        StringBuilder selection = new StringBuilder(CONVERSATION);
        List<String> args = new ArrayList<>(Arrays.asList(userId, otherUserId));
        if (types != null && !types.isEmpty()) {
            selection.append(" AND messageType IN (");
            for (int i = 0; i < types.size(); i++) {
                selection.append(i == 0 ? "?" : ",?");
                args.add(String.valueOf(types.get(i)));
            }
            selection.append(")");
        }
        if (extra != null) {
            selection.append(extra);
            args.add(extraArg);
        }
        if (ref != null && ref.getCreateTime() > 0) {
            selection.append(older ? " AND createTime < ?" : " AND createTime > ?");
            args.add(String.valueOf(ref.getCreateTime()));
        }
        return query(selection.toString(), args.toArray(new String[0]),
                older ? "createTime DESC" : "createTime ASC", count);
    }

    public List<ChatMessageInfo> searchChatMessage(List<Integer> types, ChatMessageInfo from, String keyWord, int count) {
        boolean noKeyWord = keyWord == null || keyWord.isEmpty();
        return page(from.getUserId(), from.getOtherUserId(), types, noKeyWord ? null : " AND content LIKE ?",
                "%" + keyWord + "%", from, true, count);
    }

    public List<ChatMessageInfo> queryChatMessageListByType(List<Integer> types, ChatMessageInfo from, int count) {
        return page(from.getUserId(), from.getOtherUserId(), types, null, null, from, true, count);
    }

    /** The count messages before fromPoint, oldest first when isOrderAsc, else newest first. */
    public List<ChatMessageInfo> queryChatMessageList(ChatMessageInfo fromPoint, boolean isOrderAsc, int count) {
        List<ChatMessageInfo> list = page(fromPoint.getUserId(), fromPoint.getOtherUserId(), null, null, null,
                fromPoint, true, count);
        if (isOrderAsc) {
            Collections.reverse(list);
        }
        return list;
    }

    public List<ChatMessageInfo> querySingleChatImageMessages(String userId, String otherUserId, ChatMessageInfo ref,
                                                              boolean isQueryBack, int size) {
        return page(userId, otherUserId, IMAGE_TYPES, null, null, ref, isQueryBack, size);
    }

    public List<ChatMessageInfo> querySmallVideoMessages(ChatMessageInfo ref, boolean isPre, int size) {
        return page(ref.getUserId(), ref.getOtherUserId(), SMALL_VIDEO_TYPES, null, null, ref, isPre, size);
    }

    /** Every message of the conversation, oldest first (the chat's dates are read from them). */
    public List<ChatMessageInfo> queryChatDate(long userId, Long otherUserId) {
        return query(CONVERSATION, new String[]{String.valueOf(userId), String.valueOf(otherUserId)},
                "createTime ASC", 0);
    }

    /** The not-read gift messages; which message types are gifts is not in the tree: none yet. */
    public List<ChatMessageInfo> queryGiftUnReadMessages(String userId, String otherUserId) {
        return new ArrayList<>();
    }

    public List<ChatMessageInfo> queryAllNotRead(String userId, String otherUserId) {
        return query(CONVERSATION + " AND notRead = ?",
                new String[]{userId, otherUserId, String.valueOf(ChatMessageInfo.NOT_READ)}, "createTime ASC", 0);
    }

    /** The last count messages of the conversation, oldest first. */
    public List<ChatMessageInfo> queryChatMessageInfoList(String userId, String otherUserId, int count) {
        return queryChatMessageInfos(userId, otherUserId, 0, count);
    }

    /** A page of the conversation counted from its newest message (startIndex skipped), oldest first. */
    public List<ChatMessageInfo> queryChatMessageInfos(String userId, String otherUserId, int startIndex, int size) {
        List<ChatMessageInfo> list = query(CONVERSATION, new String[]{userId, otherUserId}, "createTime DESC",
                startIndex, size);
        Collections.reverse(list);
        return list;
    }

    /** As queryChatMessageInfos, over the conversations with all the given users. */
    public List<ChatMessageInfo> queryChatMessageInfosByFriends(String userId, List<String> friends, int startIndex,
                                                                int size) {
        if (friends == null || friends.isEmpty()) {
            return new ArrayList<>();
        }
        StringBuilder selection = new StringBuilder("userId = ? AND otherUserId IN (");
        List<String> args = new ArrayList<>();
        args.add(userId);
        for (int i = 0; i < friends.size(); i++) {
            selection.append(i == 0 ? "?" : ",?");
            args.add(friends.get(i));
        }
        selection.append(")");
        List<ChatMessageInfo> list = query(selection.toString(), args.toArray(new String[0]), "createTime DESC",
                startIndex, size);
        Collections.reverse(list);
        return list;
    }

    public int queryNotReadSize(String userId, String otherUserId) {
        return count(CONVERSATION + " AND notRead = ?", userId, otherUserId, String.valueOf(ChatMessageInfo.NOT_READ));
    }

    public int queryNotReadSizeByUser(String userId) {
        return count("userId = ? AND notRead = ?", userId, String.valueOf(ChatMessageInfo.NOT_READ));
    }

    /** The create time of the conversation's last message of this type, 0 when there is none. */
    public long querySocialMessageLastTime(String userId, String otherUserId, int messageType) {
        List<ChatMessageInfo> last = page(userId, otherUserId, Collections.singletonList(messageType), null, null,
                null, true, 1);
        return last.isEmpty() ? 0L : last.get(0).getCreateTime();
    }

    /** Sets the conversation's messages in state from (NOT_READ, NOT_PLAY) to READ; gives whether it went through. */
    public boolean updateNotRead(String userId, String otherUserId, int from) {
        for (ChatMessageInfo info : query(CONVERSATION + " AND notRead = ?",
                new String[]{userId, otherUserId, String.valueOf(from)}, null, 0)) {
            info.setNotRead(ChatMessageInfo.READ);
            if (!updateChatMessage(info)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Marks the conversation read and emits its last messages (as many as the chat state keeps),
     * oldest first.
     */
    public Observable<List<ChatMessageInfo>> updateAndQuery(ChatAuxiliary auxiliary, SocialChatOtherUserInfo info) {
        return updateAndGet(auxiliary, Collections.singletonList(info));
    }

    /** updateAndQuery over several conversations, their messages in one list. */
    public Observable<List<ChatMessageInfo>> updateAndGet(ChatAuxiliary auxiliary, List<SocialChatOtherUserInfo> infos) {
        return Observable.fromCallable(() -> {
            List<String> friends = new ArrayList<>();
            for (SocialChatOtherUserInfo info : infos) {
                updateNotRead(info.getUserId(), info.getToUserId(), ChatMessageInfo.NOT_READ);
                friends.add(info.getToUserId());
            }
            String userId = infos.isEmpty() ? null : infos.get(0).getUserId();
            return queryChatMessageInfosByFriends(userId, friends, 0,
                    auxiliary.getMessageStateInfo().getMaxChatMessages());
        });
    }
}
