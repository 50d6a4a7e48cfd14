package com.vv51.mvbox.socialservice.mainprocess;

import android.content.Context;

import androidx.annotation.Nullable;

import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.module.NotRecvDynamic;
import com.vv51.mvbox.module.SocialChatOtherUserInfo;
import com.vv51.mvbox.service.ServiceLifecycle2;

import java.util.List;

import rx.Observable;

/**
 * Main-process manager for chat sessions and messages. Its lifecycle comes from ServiceLifecycle2.
 */
public interface ISocialServiceManager extends ServiceLifecycle2 {
    /**
     * 初始化的标志位
     * @return
     */
    boolean hasInitialized();

    @Override
    void onCreate();

    @Override
    void onDestory();

    @Override
    void onSave();

    @Override
    void setContext(Context context);

    /**
     * 发送
     */
    void sendChatMessage(ChatMessageInfo chatMessageInfo);

    /**
     * 更新消息状态
     * @param chatMessageInfo
     */
    void updateSend(ChatMessageInfo chatMessageInfo);
    /**
     * 向某用户发送消息
     * @param socialChatOtherUserInfo
     * @param chatMessageInfo
     */
    void sendChatMessageToUser(SocialChatOtherUserInfo socialChatOtherUserInfo, ChatMessageInfo chatMessageInfo);

    /**
     * 根据tid或msggid更新状态
     * @param chatMessageInfo
     */
    void updateChatMessageInfo(ChatMessageInfo chatMessageInfo);

    /**
     * 更新广播的notification消息
     *
     * @param notificationEnable
     */
    void setNotificationEnable(boolean notificationEnable);

    /**
     * 更新广播的notification消息
     *
     * @param notificationFix
     */
    void setNotificationFixed(boolean notificationFix);

    /**
     * 是否为置顶
     *
     * @param status
     * @param userId
     */
    void updatePlaceTopTime(long status, long userId);

    /**
     * 清除多人通知
     *
     * @param all
     */
    void clearUserDynamic(int all);

    /**
     * 查询PCID
     *
     * @return pcid
     */
    String getPCID();

    /**
     * 查询授权码
     *
     * @param pcid
     * @return
     */
    String getAuthenCode(String pcid);

    /**
     * 登录
     *
     * @param userInfo
     */
    void login(UserInfo userInfo);

    /**
     * 退出聊天
     */
    void logout();

    /**
     * 多人未读消息 通知列表
     *
     * @param targetUserId
     */
    void saveUserDynamic(SocialChatOtherUserInfo targetUserId);

    /**
     * Returns the not-received dynamic record. Its counterpart saveUserDynamic takes the other
     * party's SocialChatOtherUserInfo.
     */
    NotRecvDynamic getNotRecvDynamic();

    /**
     * 因切换导致界面/后台情况，初始化数据
     */
    void getChatMessageList(int top);

    /**
     * Takes the same top argument as getChatMessageList above.
     */
    void getChatMessageDataList(int top);

    /**
     * 获取当前内存中所有的聊天列表
     * @return
     */
    List<SocialChatOtherUserInfo> getSocialChatOtherUserInfos();

    /**
     * The top argument plays the same role as in getChatMessageList.
     */
    List<SocialChatOtherUserInfo> getTopUsersExceptSystem(int top);

    /**
     * Differs from getTopUsersExceptSystem only in the extra exclusion its name adds. Both take
     * the same top argument.
     */
    List<SocialChatOtherUserInfo> getTopUsersExceptSystemAndChannel(int top);

    /**
     * 返回当前页面的用户消息列表
     *
     * @return
     */
    List<ChatMessageInfo> getNowChatMessageInfos();

    /**
     * 更新 SocialChatOtherUserInfo未读消息用户的ID列表
     *
     * @param userIdList
     */
    void notifyDataChange(List<String> userIdList);

    /**
     * Single-user overload of notifyDataChange(List). It takes the id as a long, while the list
     * form takes strings.
     */
    void notifyDataChange(long userId);

    /**
     * 更新SocialChatOtherUserInfo 列表
     *
     * @param socialChatOtherUserInfos
     */
    void updateSocialChatOtherUserInfos(List<SocialChatOtherUserInfo> socialChatOtherUserInfos);

    /**
     * 更新SocialChatOtherUserInfo 列表
     *
     * @param socialChatOtherUserInfos
     * @param muti
     */
    void updateSocialChatOtherUserInfos(List<SocialChatOtherUserInfo> socialChatOtherUserInfos, boolean muti);

    /**
     * 通过Id获取otherUserInfo
     *
     * @param userId
     * @return SocialChatOtherUserInfo
     */
    SocialChatOtherUserInfo getSocialChatOtherUserInfo(long userId);

    /**
     * 通过Id更新是否设置免会打扰
     *
     * @param userId
     */
    void updateDisturbFlag(int disturbFlag, long userId);

    /**
     * 删除聊天记录
     *
     * @param chatMessageInfo
     */
    void deleteChatMessage(ChatMessageInfo chatMessageInfo);

    /**
     * 批量删除聊天记录
     *
     * @param list
     */
    void deleteChatMessages(List<ChatMessageInfo> list);

    /**
     * 设置是否在后台
     */
    void switchingBackground();

    /**
     * 当前会话页的切换
     */
    List<ChatMessageInfo> switchingChatForeground(SocialChatOtherUserInfo socialChatInfo);

    /**
     * Only one ChatCallback is held at a time. safeSwitchingBackground takes a callback of the
     * same type.
     */
    ChatCallback getOnChatCallback();

    /**
     * Setting a new callback replaces the earlier one.
     */
    void setOnChatCallback(ChatCallback onChatCallback);

    /**
     * 获取当前会话的用户信息
     *
     * @return
     */
    SocialChatOtherUserInfo getNowOtherUserInfo();

    /**
     * 更新数据库
     */
    void update();

    /**
     * Implementers must handle all three onUpdateSend overloads. The list form serves multicast,
     * where several messages are merged into one update.
     */
    interface ChatCallback {
        /**
         * 查询历史消息回调
         *
         * @param chatMessageInfos 消息列表
         */
        void onQueryHistory(List<ChatMessageInfo> chatMessageInfos);

        /**
         * 插入数据库消息回调
         */
        void onInsertSend();

        /**
         * 更新当前会话消息列表
         */
        void onUpdateSend();

        /**
         * 单播状态回调
         *
         * @param status
         * @param chatMessageInfo
         */
        void onUpdateSend(int status, ChatMessageInfo chatMessageInfo);

        /**
         * 多播状态回调，广播比较特殊，合并了多条信息
         *
         * @param status
         * @param lists
         */
        void onUpdateSend(int status, List<ChatMessageInfo> lists);
    }

    /**
     * 发送信息
     */
    int SEND = 0;
    /**
     * 删除消息
     */
    int DELETE = 1;
    /**
     * 清空当前用户聊天记录
     * @param nikeName
     */
    void deleteUserAllMessage(String nikeName);
    /**
     * 清空分组后的未读消息数
     * @param unReadSize
     */
    void updateUnReadCount(int unReadSize, long unReadAll);

    /**
     * 清空已读
     *
     * @param unReadSize
     */
    void deleteUserDynamicNotification(int unReadSize);

    /**
     * 更新当前用户是否通知提醒
     *
     * @param isNotify
     * @param userId
     */
    void updateExternalStatus(int isNotify, long userId);

    /**
     * @param status
     * @param userId
     */
    void updateExternalType(int status, long userId);

    /**
     * 更新session 表
     *
     * @param chatMessageInfo
     */
    void updateSessionByChatMessage(ChatMessageInfo chatMessageInfo);

    /**
     * 更新session 表的NikeName
     *
     * @param nikeName
     * @param status
     */
    void updateSessionNikeName(String nikeName, String status);

    /**
     * 更新当前是否在消息页面，主要是解决用户在系统通知页面的状态
     *
     * @param isMessageView
     */
    void onShowMessageView(boolean isMessageView);

    /**
     * 提示有信息过来 没有未读数
     *
     * @return: int
     */
    int getSystemMsgCount();

    /**
     * 获取单聊的信息条数
     */
    int getSingleMsgCount();

    /**
     * 获取群聊的信息条数
     */
    int getChatMsgCount();

    /**
     * 带有问候语标志位的
     */
    int getGreetMsgCount();

    /**
     * Total unread chat count across all sessions.
     */
    int getUserNotReadChatAll();

    /**
     * Unlike most per-user methods here, this one takes the user id as a String, not a long.
     */
    int getUserNotReadSize(String userId);

    /**
     * 设置接受信息过滤条件
     * @param filter
     */
    void setRecvChatMessageFilter(int filter);

    /**
     * 设置用户陪聊的标志位
     * @param userInfo
     */
    void updateGreetUser(SocialChatOtherUserInfo userInfo);

    /**
     * 更新陪聊的未读标志位
     */
    void updateGreetDisturb();

    /**
     * 安全的切换在后台，内部使用
     * @param chatCallback
     */
    void safeSwitchingBackground(ChatCallback chatCallback);

    /**
     * 通过Key获取otherUserInfo Key: user-to_user
     * @param userKey
     * @return
     */
    @Nullable
    SocialChatOtherUserInfo getSocialChatOtherUserInfo(OtherUserKey userKey);

    /**
     * 重载删除内存中的社交
     * @param userKey
     */
    void deleteOtherUserInfo(OtherUserKey userKey);

    /**
     * 删除所有的消息
     * @param key
     */
    void deleteOtherUserInfo(String key);

    /**
     * Group counterpart of deleteOtherUserInfo(String). It is keyed by a string in the same way.
     */
    void deleteOtherGroupUserInfo(String key);

    /**
     * 更新内存中的用户的
     */
    void removeOtherUserInfo(SocialChatOtherUserInfo otherUserInfo);

    /**
     * 切换时，设置指定的通知
     *
     * @param isChange
     * @param nid
     */
    void setNotificationVisiable(boolean isChange, int nid);

    /**
     * 获取用户所有礼物的未读消息
     */
    Observable<List<ChatMessageInfo>> queryGiftUnReadMessages(String userName);

    /**
     * 聊天历史
     * @return
     */
    List<ChatMessageInfo> queryChatMessageInfoList(int top);

    /**
     * Delivers chat messages through the listener instead of returning a list like
     * queryChatMessageInfoList.
     */
    void queryChatMessageList(ChatMessageListener chatMessageListener);

    /**
     * 是否屏蔽新消息提醒
     * @param userId
     * @return
     */
    int isDisturbed(long userId);

    /**
     * 切换前后台,消息分页读取
     *
     * @param socialChatInfo
     * @param chatLoadCallback
     * @return
     */
    List<ChatMessageInfo> switchingChatForeground(SocialChatOtherUserInfo socialChatInfo, ChatAuxiliary.ChatLoadCallback chatLoadCallback);

    /**
     * 多播
     *
     * @param userList
     * @param chatLoadCallback
     * @return
     */
    List<ChatMessageInfo> switchingChatForeground(List<SocialChatOtherUserInfo> userList, ChatAuxiliary.ChatLoadCallback chatLoadCallback);

    /**
     * @param userInfo
     * @param chatLoadCallback
     */
    List<ChatMessageInfo> switchingForegroundWithoutSave(SocialChatOtherUserInfo userInfo, ChatAuxiliary.ChatLoadCallback chatLoadCallback);

    /**
     * 重连的 loadListener
     * @param loadListener
     */
    void loadFromDB(SocialServiceManagerImp.MessageLoadCallback loadListener);
}
