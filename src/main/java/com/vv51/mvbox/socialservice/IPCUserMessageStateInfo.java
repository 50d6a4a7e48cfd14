/*
 * Parcelable holder of a user's social message state. It keeps plain int fields for message,
 * transition, pending, event and chat-count state, plus a list of chat message ids guarded by a
 * read/write lock. The id list travels as one comma-separated string, produced by
 * getChatMessagesString and parsed by setChatMessagesFromString.
 */
package com.vv51.mvbox.socialservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.vv51.mvbox.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import logging.Logger;

/**
 * 用户消息状态内容
 */

public class IPCUserMessageStateInfo implements Parcelable {

    private static final Logger logger = new Logger(IPCUserMessageStateInfo.class.getName());

    private int messageState = 0;   //消息状态
    private int transitionType = 2; //过渡类型
    private int transitionStep = 3; //过渡步骤
    private int m_iMaxChatMessage = 10;  //最大聊天消息数目
    private int pendingFlag = 0;    //过渡未处理标志

    private int eventState = 0;         //事件阶段
    private int chatCount = 0;      //聊天数量
    /**
     * Readers share the read lock, while clearing, init and parsing take the write lock, so
     * changes to the list exclude readers.
     */
    private ReentrantReadWriteLock rwl = new ReentrantReadWriteLock();
    private ReentrantReadWriteLock.ReadLock readLock = rwl.readLock();
    private ReentrantReadWriteLock.WriteLock clearLock = rwl.writeLock();

    private final List<Long> m_lstChatMessage = new ArrayList<>();

    public IPCUserMessageStateInfo() {
    }

    public static final Parcelable.Creator<IPCUserMessageStateInfo> CREATOR = new Parcelable.Creator<IPCUserMessageStateInfo>() {
        @Override
        public IPCUserMessageStateInfo createFromParcel(Parcel in) {
            return new IPCUserMessageStateInfo();
        }

        @Override
        public IPCUserMessageStateInfo[] newArray(int size) {
            return new IPCUserMessageStateInfo[size];
        }
    };

    public final int getMessageState() {
        return messageState;
    }

    public final int getTransitionType() {
        return transitionType;
    }

    public final void setMessageState(int iMessageState) {
        messageState = iMessageState;
    }

    public final void setTransitionType(int iTransition) {
        transitionType = iTransition;
    }

    /**
     * Sets both the step and the type to 2 and leaves the chat count and event state untouched.
     */
    public void resetTransition() {
        transitionStep = 2;
        transitionType = 2;
    }

    /**
     * Unlike resetTransition, this also zeroes the chat count and event state; the type becomes 1
     * and the step 0.
     */
    public void clearTransition() {
        transitionType = 1;
        transitionStep = 0;
        chatCount = 0;
        eventState = 0;
    }

    public void clearChatMessages() {
        logger.debug("SocialEventTransition social clearChatMessage"
                + "threadName" + Thread.currentThread().getName());
        try {
            clearLock.lock();
            m_lstChatMessage.clear();
        } finally {
            clearLock.unlock();
        }
    }

    public int getChatCount() {
        return chatCount;
    }

    /**
     * The caller gets the live list, not a copy, so later changes to the list show through.
     */
    public List<Long> getChatMessages() {
        logger.debug("social getChatMessage");
        try {
            readLock.lock();
            return m_lstChatMessage;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Joins ids with commas and no trailing comma: [3, 7, 9] gives "3,7,9" and an empty list gives
     * "". The loop stops one short so the last id is appended on its own.
     */
    public String getChatMessagesString() {
        String strRet = "";
        try {
            readLock.lock();
            if (m_lstChatMessage.size() == 0) {
                logger.debug("social getChatMessageString return");
                return strRet;
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < m_lstChatMessage.size() - 1; i++) {
                sb.append(m_lstChatMessage.get(i));
                sb.append(",");
            }
            sb.append(m_lstChatMessage.get(m_lstChatMessage.size() - 1));
            logger.debug("social getChatMessageString builder " + sb.toString());
            return sb.toString();
        } finally {
            readLock.unlock();
        }
    }

    public final int getMaxChatMessages() {
        return m_iMaxChatMessage;
    }

    public int getEventState() {
        return eventState;
    }

    public final int getPendingFlag() {
        return pendingFlag;
    }

    public final int getTransitionStep() {
        return transitionStep;
    }

    public final void setMaxChatMessages(int iMaxChatMessages) {
        m_iMaxChatMessage = iMaxChatMessages;
    }

    public final void setTransitionStep(int iStep) {
        transitionStep = iStep;
    }

    /**
     * Resets to the field defaults except that the maximum becomes 5 rather than 10. Event state
     * and chat count are kept as they are, and the list is cleared under the write lock.
     */
    public synchronized void init() {
        messageState = 0;
        transitionType = 2;
        transitionStep = 3;
        m_iMaxChatMessage = 5;
        pendingFlag = 0;

        logger.debug("SocialEventTransition social init clear" + "threadName"
                + Thread.currentThread().getName());
        try {
            clearLock.lock();
            m_lstChatMessage.clear();
        } finally {
            clearLock.unlock();
        }
    }

    public void setChatCount(int chatCount) {
        this.chatCount = chatCount;
    }

    /**
     * Appends to the existing list instead of replacing it and skips empty pieces, so with [1]
     * held, "3,,7" leaves [1, 3, 7]. A piece that is not a valid long makes Long.valueOf throw
     * NumberFormatException; ids added before it stay, and the finally block still releases the
     * lock.
     */
    public void setChatMessagesFromString(String strMessage) {

        try {
            clearLock.lock();
            logger.info("setChatMessageFromString " + strMessage);
            String[] aryMessage = strMessage.split(",");
            for (String str : aryMessage) {
                if (!StringUtils.isEmpty(str))
                    m_lstChatMessage.add(Long.valueOf(str));
            }
            logger.info("social setChatMessageFromString end " + m_lstChatMessage.size());
            logger.info("social setChatMessageFromString m_lstChatMessage " + m_lstChatMessage.toString());
        } finally {
            clearLock.unlock();
        }
    }

    public void setEventState(int iEvent) {
        eventState = iEvent;
    }

    public final void setPendingFlag(int iFlag) {
        pendingFlag = iFlag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        logger.info("writeToParcel");
        dest.writeInt(messageState);
        dest.writeInt(transitionType);
        dest.writeInt(transitionStep);
        dest.writeInt(m_iMaxChatMessage);
        dest.writeInt(pendingFlag);

        dest.writeInt(eventState);
        dest.writeInt(chatCount);
        dest.writeString(getChatMessagesString());

    }
}
