/*
 * Sends a share to one or more friends as private chat messages, then registers it with the
 * server. For each user, a ChatMessageInfo is built from the strategy's type, session text and
 * JSON, paired with a SocialChatOtherUserInfo, and handed to ISocialServiceManager right away.
 * After that, one HTTP request names all receivers. The reply is observed on the Android main
 * thread: it shows a toast, then rewrites every message's send state to 0 on success or 2 on
 * failure through updateSend, and for room shares also notifies KShowMaster. Group-chat invite
 * strategies take a separate loop that sets the receiver on the strategy for each user.
 */
package com.vv51.mvbox.open_api.share;

import android.os.Bundle;

import androidx.collection.ArrayMap;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.module.SocialChatOtherUserInfo;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.module.ChatMessageFactory;
import com.vv51.mvbox.open_api.OpenAPIType;
import com.vv51.mvbox.open_api.VVMusicShareUtils;
import com.vv51.mvbox.open_api.sharestrategy.vvfriend.VVBaseShareStrategy;
import com.vv51.mvbox.open_api.sharestrategy.vvfriend.VVShareGroupChatInviteStrategy;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.entities.http.ShareVVFriendRsp;
import com.vv51.mvbox.socialservice.mainprocess.ISocialServiceManager;
import com.vv51.mvbox.util.DateTimeUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.TimeUtil;
import com.vv51.mvbox.util.ToastUtil2;

import logging.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;

class VVFriendShare {
    private Logger log = Logger.create(getClass());
    private DataSourceHttpApi mDataSourceHttpApi;
    /**
     * Login account id, read once at construction. A later account switch is not seen by this
     * instance, and this id is written as the user id on every message.
     */
    private String m_userId;
    private final ISocialServiceManager m_SocialServiceManager;
    private final KShowMaster mKShowMaster;

    /**
     * All four services come from the application's service factory. mKShowMaster is null-checked
     * before its only use, in sendShareMessageReq.
     */
    VVFriendShare() {
        mDataSourceHttpApi = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        m_userId = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class).getStringLoginAccountID();
        m_SocialServiceManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ISocialServiceManager.class);
        mKShowMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(KShowMaster.class);
    }

    /**
     * Messages go to the local chat service inside the loop, before the server call, so they exist
     * at once with send state 1 and are settled only when the server replies. users must hold at
     * least one entry, because sendShareToServer strips the last character of the joined id
     * string.
     */
    void sendShareVVFriend(VVBaseShareStrategy strategy, List<SpaceUser> users) {
        if (isGroupChatInvite(strategy)) {
            sendGroupShareVVFriend((VVShareGroupChatInviteStrategy) strategy, users);
        } else {
            List<SocialChatOtherUserInfo> otherUserInfos = new ArrayList<>(users.size());
            List<ChatMessageInfo> chatMessageInfos = new ArrayList<>(users.size());
            Iterator<SpaceUser> iterator = users.iterator();
            StringBuilder users_str = new StringBuilder();
            // One timestamp is shared by every message and user entry of this batch.
            long lastTime = TimeUtil.getCurrentTime();

            while (iterator.hasNext()) {
                SpaceUser user = iterator.next();
                // Builds a comma-terminated id list; for example, users 12 and 34 give "12,34,",
                // and sendShareToServer removes the trailing comma.
                users_str.append(user.getUserID()).append(",");

                ChatMessageInfo chatMessageInfo = createChatMessageInfo(user, strategy.getShareType(),
                        strategy.getShareSessionContent(), strategy.getShareChatJson().toJSONString(), lastTime);
                // The JSON object is kept on the message in addition to the string form already
                // set as extra content.
                chatMessageInfo.setContentBuff(strategy.getShareChatJson());
                chatMessageInfos.add(chatMessageInfo);

                SocialChatOtherUserInfo userInfo = new SocialChatOtherUserInfo();
                // userId is set after fromSpaceUser, so that field ends up holding the logged-in
                // account while the other fields come from the receiver.
                userInfo.fromSpaceUser(user);
                userInfo.setUserId(m_userId);
                userInfo.setLastTime(lastTime);
                // Copies the message's send tag and content so this conversation entry matches the
                // message just created.
                userInfo.setSendOkTag(chatMessageInfo.getSendOkTag());
                userInfo.setLastContent(chatMessageInfo.getContent());
                m_SocialServiceManager.sendChatMessageToUser(userInfo, chatMessageInfo);

                otherUserInfos.add(userInfo);
            }

            sendShareToServer(strategy, users_str.toString(), chatMessageInfos);
        }

    }

    private boolean isGroupChatInvite(final VVBaseShareStrategy strategy) {
        return strategy instanceof VVShareGroupChatInviteStrategy;
    }

    /**
     * Same flow as the non-invite branch of sendShareVVFriend, except that the strategy is
     * stateful here. Its receiver is set before its type, content and JSON are read for each user,
     * and after the loop it still holds the last user's id.
     */
    private void sendGroupShareVVFriend(final VVShareGroupChatInviteStrategy strategy, final List<SpaceUser> users) {
        List<SocialChatOtherUserInfo> otherUserInfos = new ArrayList<>(users.size());
        List<ChatMessageInfo> chatMessageInfos = new ArrayList<>(users.size());
        Iterator<SpaceUser> iterator = users.iterator();
        StringBuilder users_str = new StringBuilder();
        long lastTime = TimeUtil.getCurrentTime();

        while (iterator.hasNext()) {
            SpaceUser user = iterator.next();
            users_str.append(user.getUserID()).append(",");

            // 设置参数
            strategy.setShareToUserId(user.getUserID());
            ChatMessageInfo chatMessageInfo = createChatMessageInfo(user, strategy.getShareType(),
                    strategy.getShareSessionContent(), strategy.getShareChatJson().toJSONString(), lastTime);
            chatMessageInfo.setContentBuff(strategy.getShareChatJson());
            chatMessageInfos.add(chatMessageInfo);

            SocialChatOtherUserInfo userInfo = new SocialChatOtherUserInfo();
            userInfo.fromSpaceUser(user);
            userInfo.setUserId(m_userId);
            userInfo.setLastTime(lastTime);
            userInfo.setSendOkTag(chatMessageInfo.getSendOkTag());
            userInfo.setLastContent(chatMessageInfo.getContent());
            m_SocialServiceManager.sendChatMessageToUser(userInfo, chatMessageInfo);

            otherUserInfos.add(userInfo);
        }

        sendShareToServer(strategy, users_str.toString(), chatMessageInfos);
    }

    /**
     * ChatMessageFactory picks the message object by share type, which is also stored as the
     * message type. Later, only the send state is changed, by the server reply handlers.
     */
    private ChatMessageInfo createChatMessageInfo(SpaceUser user, int share_type, String sessionContent, String json_content, long time) {
        ChatMessageInfo chatMessageInfo = ChatMessageFactory.create(share_type);
        chatMessageInfo.setUserId(m_userId);
        chatMessageInfo.setOtherUserId(user.getUserID());
        chatMessageInfo.setWhoSend(0);
        chatMessageInfo.setSendOk(1);
        chatMessageInfo.setNotRead(0);
        chatMessageInfo.setMessageType(share_type);
        chatMessageInfo.setCreateTime(time);
        chatMessageInfo.setContent(sessionContent);
        chatMessageInfo.setExtraContent(json_content);

        return chatMessageInfo;
    }

    /**
     * Posts one request for the whole batch with positional parameters: sender, receiver ids,
     * session content, message type name, server JSON, share type, the constant 2, formatted
     * current time, current millis and true. Callbacks run on the main thread, which is where
     * toasts and chat-service updates happen.
     */
    private void sendShareToServer(VVBaseShareStrategy strategy, String send_tos, List<ChatMessageInfo> chatMessageInfos) {
        List<Object> params = new ArrayList<Object>();
        params.add(m_userId);
        // Drops the trailing comma, so "12,34," becomes "12,34". An empty string here would make
        // substring(0, -1) throw.
        params.add(send_tos.substring(0, send_tos.length() - 1));
        params.add(strategy.getShareSessionContent());
        params.add(strategy.getSocialMsgTypeName());
        params.add(strategy.getSendServeJson());
        params.add(strategy.getShareType());
        params.add(2);
        params.add(DateTimeUtil.formatDateTime(System.currentTimeMillis()));
        params.add(System.currentTimeMillis());
        params.add(true);

        mDataSourceHttpApi.getShareToVVFriendRsp(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShareVVFriendRsp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse errors mark every message of the batch as failed.
                        log.error("sendShareVVFriend , " + Logger.getStackTrace(e));
                        shareWorkFailure(chatMessageInfos);
                    }

                    @Override
                    public void onNext(ShareVVFriendRsp rsp) {
                        // The toast is decided before the branch below. In the delete-or-private
                        // case, a failure toast can therefore appear alongside that case's own
                        // toast.
                        showShareToast(rsp, strategy);
                        if (isShareSuccess(rsp)) {
                            shareSuccess(rsp, strategy, chatMessageInfos);
                        } else if (isDeleteOrPrivate(rsp)) {
                            shareDeleteOrPrivate(chatMessageInfos, strategy.getShareType());
                        } else {
                            shareWorkFailure(chatMessageInfos);
                        }
                    }
                });
    }

    /**
     * Send state 2 is written to each message and pushed through updateSend.
     */
    private void shareWorkFailure(List<ChatMessageInfo> chatMessageInfos) {
        /*分享作品失败*/
        for (ChatMessageInfo chatMessageInfo : chatMessageInfos) {
            chatMessageInfo.setSendOk(2);
            m_SocialServiceManager.updateSend(chatMessageInfo);
        }
    }

    /**
     * No toast when dontNeedToast is true. Otherwise, any success, including ret code 1041, shows
     * share_room_success whatever the share type.
     */
    private void showShareToast(ShareVVFriendRsp rsp, VVBaseShareStrategy strategy) {
        if (dontNeedToast(strategy)) {
            return;
        }
        String toast = isShareSuccess(rsp) ? ResourceUtil.getString(R.string.share_room_success) :
                getShareFailureToast(rsp, strategy);
        ToastUtil2.showToastText(toast);
    }

    /**
     * Returns true when the strategy's params are a Bundle with need_toast set to true, or when
     * the share type is 27. Params that are not a Bundle count only through the type check.
     */
    private boolean dontNeedToast(VVBaseShareStrategy strategy) {
        boolean needToast = strategy.getShareParams() instanceof Bundle
                && ((Bundle) strategy.getShareParams()).getBoolean("need_toast", false);
        boolean multiShare = strategy.getShareType() == 27;
        return needToast || multiShare;
    }

    /**
     * Priority order: ret code 1040 gives op_blacklist_toast; otherwise the server's toast text if
     * non-empty; otherwise share_failure_with_prefix formatted with the strategy's prefix.
     */
    private String getShareFailureToast(ShareVVFriendRsp rsp, VVBaseShareStrategy strategy) {
        return 1040 == rsp.getRetCode()
                ? ResourceUtil.getString(R.string.op_blacklist_toast)
                : StringUtils.isEmpty(rsp.getToatMsg())
                ? StringFormatUtil.format(ResourceUtil.getString(R.string.share_failure_with_prefix), strategy.getAfterShareToastTextPrefix())
                : rsp.getToatMsg();
    }

    private boolean isDeleteOrPrivate(Rsp rsp) {
        return 1060 == rsp.getRetCode() || 1110 == rsp.getRetCode();
    }

    /**
     * Ret code 1041 is treated like rsp.isSuccess(), so such replies take the success path and
     * receive msgOrder values.
     */
    private boolean isShareSuccess(final ShareVVFriendRsp rsp) {
        return rsp.isSuccess() || isPartSuccess(rsp);
    }

    private boolean isPartSuccess(ShareVVFriendRsp rsp) {
        return rsp.getRetCode() == 1041;
    }

    /**
     * Share type 25 picks the album toast and every other type the work toast. The messages are
     * then marked state 2 exactly as in shareWorkFailure.
     */
    private void shareDeleteOrPrivate(List<ChatMessageInfo> chatMessageInfos, int mShareType) {
        /*分享作品已被设置私密或者已被删除，发送失败*/
        if (mShareType == 25) {
            ToastUtil2.showToast(R.string.share_album_is_deleted);
        } else {
            ToastUtil2.showToast(R.string.share_work_is_deleted);
        }
        for (ChatMessageInfo chatMessageInfo : chatMessageInfos) {
            chatMessageInfo.setSendOk(2);
            m_SocialServiceManager.updateSend(chatMessageInfo);
        }
    }

    /**
     * Each message gets send state 0 and the share flag. msgOrder is copied only when the reply
     * has an entry keyed by that message's other-user id; otherwise the message keeps whatever it
     * had.
     */
    private void shareSuccess(ShareVVFriendRsp rsp,
                              VVBaseShareStrategy strategy, List<ChatMessageInfo> chatMessageInfos) {
        ArrayMap<String, ShareVVFriendRsp.Result> resultArrayMap = getShareSuccessResult(rsp);
        for (int i = 0; i < chatMessageInfos.size(); i++) {
            ChatMessageInfo chatMessageInfo = chatMessageInfos.get(i);
            chatMessageInfo.setSendOk(0);
            chatMessageInfo.setmIsShare(true);
            ShareVVFriendRsp.Result result = resultArrayMap.get(chatMessageInfo.getOtherUserId());
            if (result != null) {
                chatMessageInfo.setMsgOrder(result.getMsgOrder());
            }
            m_SocialServiceManager.updateSend(chatMessageInfo);
        }
        // Room shares (share type 19 with Bundle params) also report the share to KShowMaster with
        // the VV_CIRCLE channel.
        if (isKRoomShare(strategy)) {
            sendShareMessageReq();
        }
    }

    private void sendShareMessageReq() {
        if (mKShowMaster != null) {
            mKShowMaster.ClientShareRoomReq(VVMusicShareUtils.getSendShareChannel(OpenAPIType.VV_CIRCLE), false);
        }
    }

    private boolean isKRoomShare(VVBaseShareStrategy strategy) {
        return strategy.getShareParams() instanceof Bundle
                && strategy.getShareType() == 19;
    }

    /**
     * Keys are receiver ids turned into strings with "" +, and a duplicate id keeps the last
     * entry. Without a result list, the reply's top-level receiver id and msgOrder form a single
     * entry, so only that receiver's message gets a msgOrder.
     */
    private ArrayMap<String, ShareVVFriendRsp.Result> getShareSuccessResult(ShareVVFriendRsp rsp) {
        ArrayMap<String, ShareVVFriendRsp.Result> resultArrayMap = new ArrayMap<>();
        if (rsp.getResult() != null) {
            for (ShareVVFriendRsp.Result result : rsp.getResult()) {
                resultArrayMap.put("" + result.getRcvrID(), result);
            }
        } else {
            ShareVVFriendRsp.Result result = new ShareVVFriendRsp.Result();
            result.setRcvrID(rsp.getRcvrID());
            result.setMsgOrder(rsp.getMsgOrder());
            resultArrayMap.put("" + rsp.getRcvrID(), result);
        }
        return resultArrayMap;
    }
}
