/*
 * Shares songs, works and other content with friends and group chats inside the app, either
 * through a contact picker or straight to given recipients. Each entry point stores the payload as
 * either m_Song or m_Bundle and clears the other. getRealStrategy then picks a strategy from
 * mStrategyMap and loads the payload into it, and VVFriendShare or VVGroupShare sends it. The
 * picker path passes through SelectShareCallBack, which shows a share-word dialog and can send the
 * typed word as an extra text message. Forwarding chat messages uses a second map keyed by message
 * type, rebuilt on each call.
 */
package com.vv51.mvbox.open_api.share;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.http.LiveResponse;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.module.Spaceav;
import com.vv51.mvbox.newselectcontacts.NewSelectContactsActivity;
import com.vv51.mvbox.newselectcontacts.SelectContactsLauncher;
import com.vv51.mvbox.open_api.sharestrategy.vvfriend.VVBaseShareStrategy;
import com.vv51.mvbox.open_api.sharestrategy.vvfriend.VVShareArticleAlbumStrategy;
import com.vv51.mvbox.open_api.sharestrategy.vvfriend.VVShareArticleStrategy;
import com.vv51.mvbox.open_api.sharestrategy.vvfriend.VVShareEmotionStrategy;
import com.vv51.mvbox.open_api.sharestrategy.vvfriend.VVShareFamilyStrategy;
import com.vv51.mvbox.open_api.sharestrategy.vvfriend.VVShareGroupChatInviteStrategy;
import com.vv51.mvbox.open_api.sharestrategy.vvfriend.VVShareKRoomStrategy;
import com.vv51.mvbox.open_api.sharestrategy.vvfriend.VVShareLiveStrategy;
import com.vv51.mvbox.open_api.sharestrategy.vvfriend.VVShareLocalVideoStrategy;
import com.vv51.mvbox.open_api.sharestrategy.vvfriend.VVShareLocationStrategy;
import com.vv51.mvbox.open_api.sharestrategy.vvfriend.VVShareOpenGroupStrategy;
import com.vv51.mvbox.open_api.sharestrategy.vvfriend.VVSharePCVoiceStrategy;
import com.vv51.mvbox.open_api.sharestrategy.vvfriend.VVSharePictureStrategy;
import com.vv51.mvbox.open_api.sharestrategy.vvfriend.VVSharePostStrategy;
import com.vv51.mvbox.open_api.sharestrategy.vvfriend.VVShareReadDetailStrategy;
import com.vv51.mvbox.open_api.sharestrategy.vvfriend.VVShareReciteDetailStrategy;
import com.vv51.mvbox.open_api.sharestrategy.vvfriend.VVShareSVideoAlbumStrategy;
import com.vv51.mvbox.open_api.sharestrategy.vvfriend.VVShareSelfMatchStrategy;
import com.vv51.mvbox.open_api.sharestrategy.vvfriend.VVShareSmallVideoStrategy;
import com.vv51.mvbox.open_api.sharestrategy.vvfriend.VVShareSongStrategy;
import com.vv51.mvbox.open_api.sharestrategy.vvfriend.VVShareSoundStrategy;
import com.vv51.mvbox.open_api.sharestrategy.vvfriend.VVShareSpaceStrategy;
import com.vv51.mvbox.open_api.sharestrategy.vvfriend.VVShareTextStrategy;
import com.vv51.mvbox.open_api.sharestrategy.vvfriend.VVShareTopicStrategy;
import com.vv51.mvbox.open_api.sharestrategy.vvfriend.VVShareTuwenStrategy;
import com.vv51.mvbox.open_api.sharestrategy.vvfriend.VVShareVideoStrategy;
import com.vv51.mvbox.open_api.sharestrategy.vvfriend.VVShareWebPageStrategy;
import com.vv51.mvbox.open_api.sharestrategy.vvfriend.VVShareWorkAlbumStrategy;
import com.vv51.mvbox.open_api.sharestrategy.vvfriend.VVShareWorkStrategy;
import com.vv51.mvbox.open_api.word.SendShareWordCallback;
import com.vv51.mvbox.open_api.word.ShareBean;
import com.vv51.mvbox.open_api.word.ShareWordFragment;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.ShareWordCrypto;
import com.vv51.mvbox.repository.datasource.ShareWordHttpApi;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.datasource.http.HttpApi;
import com.vv51.mvbox.repository.entities.GroupBaseInfo;
import com.vv51.mvbox.society.groupchat.message.BaseChatMessage;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil2;

import api.ServiceFactory;

import logging.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.Call;
import network.Callback;
import network.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Subscriber;

/**
 * 平台内分享实现
 */

public class VVPlatformShare extends BaseShare {
    private Logger log = Logger.getLogger(getClass());
    /**
     * Non-song payload; its "type" int is the key into mStrategyMap. Entry points that set it also
     * null m_Song, so at most one of the two is set after any public share call.
     */
    private Bundle m_Bundle;
    /**
     * Song payload; when non-null, getRealStrategy takes the song branch and m_Bundle is ignored.
     */
    private Song m_Song;
    /**
     * Keyed by the share "type" carried in a bundle, filled once in the constructor. Strategies
     * are stateful: setShareParams overwrites the params of the shared instance, so a strategy
     * must be fetched after m_Song or m_Bundle is set.
     */
    private Map<Integer,VVBaseShareStrategy> mStrategyMap = new HashMap<>();
    /**
     * Keyed by chat message type, a numbering separate from mStrategyMap (e.g. plain text is 1
     * here but 99997 there); filled lazily by initTransmitStrategyMap.
     */
    private Map<Integer,VVBaseShareStrategy> mTransmitUtilStrategyMap = new HashMap<>();
    private SelectShareCallBack mShareCallBack = new SelectShareCallBack();
    /**
     * -1 means unset. Any value above -1 overrides the automatic song strategy choice and stays in
     * force until setShareType or transmitToVVFriend changes it.
     */
    private int mShareType = -1;
    private Status mStatus;

    public VVPlatformShare(BaseFragmentActivity activity){
        super(activity);
        // Status is used only by notNetAvailable; the strategy map must be filled before any share
        // call reads it.
        mStatus = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class);
        initStrategyMap();
    }

    /**
     * Receives the result of the contact picker opened by gotoSelectContactActivity and turns the
     * chosen friends and groups into a share-word dialog, from which the real send happens.
     */
    private class SelectShareCallBack implements NewSelectContactsActivity.SelectFinishListener {
        @Override
        public void onSelecetedFinish(NewSelectContactsActivity activity, List<SpaceUser> selectPersons, List<GroupBaseInfo> groups) {
            // The dialog gets the content summary and the recipient list built from the current
            // m_Song or m_Bundle, so these must still hold the payload that opened the picker.
            ShareWordFragment shareWordFragment = ShareWordFragment.newInstance(getShareWorkBundle(selectPersons, groups));
            // The callbacks below call dismissAllowingStateLoss themselves, so the dialog is
            // closed only after sending goes ahead, and stays open when the word check is refused.
            shareWordFragment.setDismissWhenClickActionBtn(false);
            shareWordFragment.setSendShareWordCallback(new SendShareWordCallback() {
                @Override
                public void cancelShare() {
                    shareWordFragment.dismissAllowingStateLoss();
                }

                @Override
                public void confirmShare(String ShareWord) {
                    // With no word there is nothing to check: the content is sent and the dialog
                    // closes. The following sendShareWord call sends nothing because the word is
                    // empty.
                    if (TextUtils.isEmpty(ShareWord)) {
                        sureSendShareFriendAndGroup(activity, selectPersons, groups);
                        sendShareWord(ShareWord, selectPersons, groups);
                        shareWordFragment.dismissAllowingStateLoss();
                    } else {
                        // The word is encoded with ShareWordCrypto before the server check; only
                        // the encoded key is sent to checkShareWord.
                        String localKey = ShareWordCrypto.instance.encode(ShareWord, 2);
                        ServiceFactory.instance.create(ShareWordHttpApi.class).checkShareWord(localKey).enqueue(new Callback<LiveResponse<Object>>() {
                            @Override
                            public void onResponse(Call<LiveResponse<Object>> call, Response<LiveResponse<Object>> response) {
                                // A null body does nothing at all: no toast, no send, and the
                                // dialog stays open.
                                if (response.body() != null) {
                                    if (response.body().isSuccess()) {
                                        // Content first, then the word as a separate text message,
                                        // so recipients see the shared item before the
                                        // accompanying text.
                                        sureSendShareFriendAndGroup(activity, selectPersons, groups);
                                        sendShareWord(ShareWord, selectPersons, groups);
                                        shareWordFragment.dismissAllowingStateLoss();
                                    } else {
                                        ToastUtil2.showText(response.body().getToastMsg());
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<LiveResponse<Object>> call, Throwable throwable) {
                                // On a network failure nothing is sent and the dialog stays open,
                                // so the user can try again.
                                log.error("checkShareWord , " + Log.getStackTraceString(throwable));
                                ToastUtil2.show(R.string.http_network_failure);
                            }
                        });
                    }

                }
            });
            shareWordFragment.show(activity.getSupportFragmentManager(), "ShareWordFragment");

        }
    }

    /**
     * Returns true when sharing must stop. A missing strategy shows share_info_unknow, and no
     * network shows the failure toast from notNetAvailable. Calling it also loads the current
     * payload into the chosen strategy through getRealStrategy.
     */
    private boolean donCanShareOperate() {
        // 分享时未找到对应策略不允许分享
        if (getRealStrategy() == null) {
            ToastUtil2.show(R.string.share_info_unknow);
            return true;
        }
        // 无网络不允许分享
        if (notNetAvailable()) {
            return true;
        }
        return false;
    }

    private List<SpaceUser> createShareToFriendList(SpaceUser user){
        List<SpaceUser> users = new ArrayList<>();
        users.add(user);
        return users;
    }

    /**
     * Builds GroupBaseInfo objects that carry only the group id, which is all the direct-send
     * paths have; an empty id list yields an empty list, and sending then does nothing.
     */
    private List<GroupBaseInfo> createShareToGroupList(List<Long> groupIds){
        List<GroupBaseInfo> groupBaseInfos = new ArrayList<>();
        for (Long id:groupIds){
            GroupBaseInfo groupBaseInfo = new GroupBaseInfo();
            groupBaseInfo.setGroupId(id);
            groupBaseInfos.add(groupBaseInfo);
        }
        return groupBaseInfos;
    }

    private void directSendShareToFriend(SpaceUser friendUser){
        directSendShareToFriend(createShareToFriendList(friendUser));
    }

    private void directSendShareToGroup(long groupId){
        List<Long> groupIds = new ArrayList<>();
        groupIds.add(groupId);
        directSendShareToGroup(groupIds);
    }

    /**
     * The strategy is fetched again after the check so it carries the current payload. The toast
     * prefix is set on the shared instance, so it also applies to later sends through that
     * strategy.
     */
    private void directSendShareToFriend(List<SpaceUser> friends) {
        //分享时未找到对应策略不允许分享
        if (donCanShareOperate()){
            return;
        }
        VVBaseShareStrategy strategy = getRealStrategy();
        strategy.setAfterShareToastTextPrefix(ResourceUtil.getString(R.string.global_send));
        sendVVFriendShare(strategy, friends);
    }


    /**
     * For a song that is an AV work, the latest work details are fetched first; any other song is
     * sent as given.
     */
    public void directSongShareToVVFriend(Song song, final SpaceUser friendUser) {
        this.m_Song = song;
        m_Bundle = null;
        // Both the success and error paths end in directSendShareToFriend, so the share is sent
        // whether or not the lookup works; on error the original song is used.
        if (isDirectShareSongSupport()){
            requestWorkInfo(this.m_Song.toNet().getAVID()).subscribe(new Subscriber<Spaceav>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    log.error("directSongShareToVVFriend , " + Log.getStackTraceString(e));
                    directSendShareToFriend(friendUser);
                }

                @Override
                public void onNext(Spaceav spaceav) {
                    // A non-null result replaces m_Song with a Song rebuilt from the fetched work,
                    // so the sent card reflects server data rather than the caller's copy.
                    if (spaceav != null){
                        m_Song = spaceav.toSong(null);
                    }
                    directSendShareToFriend(friendUser);
                }
            });


        }else{
            directSendShareToFriend(friendUser);
        }

    }

    public void directOtherShareToVVFriend(Bundle args, SpaceUser spaceUser) {
        directOtherShareToVVFriend(args,createShareToFriendList(spaceUser));
    }

    /**
     * Shares a bundle payload to friends without the picker; the bundle's "type" must be a key of
     * mStrategyMap or the share is refused with a toast.
     */
    public void directOtherShareToVVFriend(Bundle args, List<SpaceUser> users) {
        this.m_Bundle = args;
        this.m_Song = null;
        directSendShareToFriend(users);
    }

    /**
     * Same flow as directSongShareToVVFriend but for one group. The final copies exist for the
     * anonymous subscriber.
     */
    public void directSongShareToVVGroup(Song song1, long GroupId1) {
        final Song song = song1;
        final long GroupId = GroupId1;
        this.m_Song = song;
        m_Bundle = null;
        if (isDirectShareSongSupport()){
            requestWorkInfo(this.m_Song.toNet().getAVID()).subscribe(new Subscriber<Spaceav>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    log.error("directSongShareToVVGroup , " + Log.getStackTraceString(e));
                    directSendShareToGroup(GroupId);
                }

                @Override
                public void onNext(Spaceav spaceav) {
                    if (spaceav != null){
                        m_Song = spaceav.toSong(null);
                    }
                    directSendShareToGroup(GroupId);
                }
            });
        }else{
            directSendShareToGroup(GroupId);
        }


    }

    /**
     * Unlike the share paths, this does not touch m_Song or m_Bundle and skips the network and
     * strategy checks. The strategy comes straight from args' "type", so that key must exist in
     * mStrategyMap.
     */
    public void inviteFriend(Bundle args, List<SpaceUser> users) {
        if (args != null && users != null) {
            VVBaseShareStrategy strategy = getInviteFriendStrategy(args);
            strategy.setShareParams(args);
            sendVVFriendShare(strategy, users);
            return;
        }
        log.error("inviteFriend error....");
    }

    /**
     * The caller supplies a ready strategy with its params already set; no checks are made here.
     */
    public void inviteGroupChat(VVBaseShareStrategy strategy, List<SpaceUser> users) {
        sendVVFriendShare(strategy, users);
    }

    /**
     * Results are delivered on the Android main thread, so the subscribers can update m_Song and
     * start sends there.
     */
    private Observable<Spaceav> requestWorkInfo(String avid){
        return getHttpApi().getSpaceav(avid).observeOn(AndroidSchedulers.mainThread());
    }

    private HttpApi getHttpApi(){
        return VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class);
    }

    public void directOtherShareToVVGroup(Bundle args, long GroupId) {
        List<Long> GroupIds = new ArrayList<>();
        GroupIds.add(GroupId);
        directOtherShareToVVGroup(args, GroupIds);
    }

    /**
     * Each id becomes a bare GroupBaseInfo via directSendShareToGroup; a bundle with an unknown
     * "type" is refused with share_info_unknow.
     */
    public void directOtherShareToVVGroup(Bundle args, List<Long> GroupIds) {
        this.m_Bundle = args;
        this.m_Song = null;
        directSendShareToGroup(GroupIds);
    }

    private void directSendShareToGroup(List<Long> groupIds) {
        if (donCanShareOperate()){
            return;
        }
        VVBaseShareStrategy strategy = getRealStrategy();
        strategy.setAfterShareToastTextPrefix(ResourceUtil.getString(R.string.global_send));
        sendVVGroupShare(strategy, createShareToGroupList(groupIds));
    }

    /**
     * Clears m_Bundle and opens the contact picker. Nothing happens without an activity; the send
     * itself happens later in SelectShareCallBack.
     */
    public void share(Song song) {
        this.m_Song = song;
        m_Bundle = null;
        if (isEmptyActivity()) {
            return;
        }
        gotoSelectContactActivity();
    }

    /**
     * Bundle counterpart of share(Song); the bundle is kept and read again when the picker
     * returns.
     */
    public void share(Bundle args) {
        this.m_Bundle = args;
        m_Song = null;
        if (isEmptyActivity()) {
            return;
        }
        gotoSelectContactActivity();
    }

    /**
     * Set this before a song share to force the strategy key; the key must be present in
     * mStrategyMap, because getShareSongStrategy uses the lookup result without a null check.
     */
    public void setShareType(int type) {
        this.mShareType = type;
    }

    /**
     * Returns the transmit strategy for the message type, loaded with the forwarded content, or
     * null after a toast when the type has no strategy. The caller must handle the null case.
     */
    public VVBaseShareStrategy resendToVVFriend(ChatMessageInfo message) {
        initTransmitStrategyMap();
        VVBaseShareStrategy strategy = mTransmitUtilStrategyMap.get(message.getMessageType());
        if (strategy != null) {
            strategy.setShareParams(strategy.getVVFriendTransmitMessage(message));
        } else {
            ToastUtil2.show(R.string.share_info_resend);
            strategy = null;
        }
        return strategy;
    }

    /**
     * Group messages yield either a Song or a Bundle from getVVGroupTransmitMessage;
     * isTransmitSong picks the cast and the setShareParams overload, so the two must agree for
     * each type.
     */
    public VVBaseShareStrategy resendToVVGroup(BaseChatMessage msg) {
        initTransmitStrategyMap();
        VVBaseShareStrategy strategy = mTransmitUtilStrategyMap.get(msg.getMessageType());
        if (strategy != null) {
            if (isTransmitSong(msg.getMessageType())){
                strategy.setShareParams((Song) strategy.getVVGroupTransmitMessage(msg));
            }else {
                strategy.setShareParams((Bundle) strategy.getVVGroupTransmitMessage(msg));
            }
        } else {
            ToastUtil2.show(R.string.share_info_resend);
            strategy = null;
        }
        return strategy;
    }

    /**
     * Turns a group message into a share payload and opens the picker through share(), so
     * forwarding follows the normal picker flow.
     */
    public void transmitToVVGroup(BaseChatMessage msg) {
        initTransmitStrategyMap();
        VVBaseShareStrategy strategy = mTransmitUtilStrategyMap.get(msg.getMessageType());
        if (strategy != null) {
            if (isTransmitSong(msg.getMessageType())){
                share((Song) strategy.getVVGroupTransmitMessage(msg));
            }else {
                share((Bundle) strategy.getVVGroupTransmitMessage(msg));
            }
        } else {
            ToastUtil2.show(R.string.share_info_transmit);
        }
    }

    /**
     * Friend-message counterpart of transmitToVVGroup, with one extra step for type 48 songs.
     */
    public void transmitToVVFriend(ChatMessageInfo msg) {
        initTransmitStrategyMap();
        VVBaseShareStrategy strategy = mTransmitUtilStrategyMap.get(msg.getMessageType());
        if (strategy != null) {
            if (isTransmitSong(msg.getMessageType())){
                // For the type-48 song strategy, mShareType becomes 48. getShareSongStrategy then
                // uses key 48, and getSongShareType returns 48 instead of 1 for a non-AV song.
                if (strategy.getShareType() == 48) {
                    mShareType = strategy.getShareType();
                }
                share((Song) strategy.getVVFriendTransmitMessage(msg));
            }else{
                share((Bundle) strategy.getVVFriendTransmitMessage(msg));
            }
        } else {
            ToastUtil2.show(R.string.share_info_transmit);
        }
    }

    /**
     * Sends plain text without the picker; group ids become bare GroupBaseInfo entries.
     */
    public void sendTextMessage(String msg, List<SpaceUser> selectPersons, List<Long> groupIds) {
        sendShareWord(msg, selectPersons, createShareToGroupList(groupIds));
    }

    /**
     * Uses a fresh text strategy instead of the shared map entry, so the content strategies'
     * params are left untouched.
     */
    private void sendShareWord(String msg, List<SpaceUser> selectPersons, List<GroupBaseInfo> groups) {
        if (notNetAvailable()) {
            return;
        }
        // An empty or null word sends nothing; this is what makes the unconditional call in the
        // empty-word branch of confirmShare harmless.
        if (!StringUtils.isEmpty(msg)) {
            VVBaseShareStrategy<Bundle> strategy = new VVShareTextStrategy();
            Bundle bundle = new Bundle();
            // 99997 is the same key that mStrategyMap gives to VVShareTextStrategy, so this bundle
            // matches the map's text type.
            bundle.putInt("type", 99997);
            bundle.putString("title", msg);
            strategy.setShareParams(bundle);
            sendVVFriendShare(strategy, selectPersons);
            sendVVGroupShare(strategy, groups);
        }

    }

    /**
     * Sends the current payload to both recipient lists and closes the picker. If the check fails,
     * the picker is left open and nothing is sent.
     */
    private void sureSendShareFriendAndGroup(NewSelectContactsActivity activity, List<SpaceUser> selectPersons, List<GroupBaseInfo> groups) {
        if (donCanShareOperate()){
            return;
        }
        // getRealStrategy is called once per list; each call loads the same payload again into the
        // same map instance.
        sendVVFriendShare(getRealStrategy(), selectPersons);
        sendVVGroupShare(getRealStrategy(), groups);
        activity.finish();
    }

    /**
     * 获取写分享词的bundle
     */
    private Bundle getShareWorkBundle(List<SpaceUser> selectPersons, List<GroupBaseInfo> groups) {
        // For a song, the summary is built from the song, with the type from getSongShareType;
        // otherwise the caller's bundle is reused as is.
        Bundle bundle;
        if (this.m_Song != null){
            bundle = new Bundle();
            bundle.putInt("type", getSongShareType());
            bundle.putString("title", this.m_Song.getFileTitle());
            bundle.putString("image", this.m_Song.toNet().getShowSongCover());
        }else{
            bundle = m_Bundle;
        }

        Bundle detailBundle = new Bundle();
        detailBundle.putBundle("share_bundle", bundle);
        // The cast holds because getShareToUserInfos always returns an ArrayList.
        detailBundle.putSerializable("share_who", (Serializable) getShareToUserInfos(selectPersons, groups));

        return detailBundle;
    }
    /**
     * 获取分享给谁
     */
    private List<ShareBean.ShareToUserInfo> getShareToUserInfos(List<SpaceUser> selectPersons, List<GroupBaseInfo> groupBaseInfos) {
        // Friends are listed first, then groups, in the order given; both lists must be non-null
        // or the loops throw.
        List<ShareBean.ShareToUserInfo> selectUserInfos = new ArrayList<>();
        for (SpaceUser spaceInfo : selectPersons) {
            ShareBean.ShareToUserInfo shareToUserInfo = new ShareBean.ShareToUserInfo();
            shareToUserInfo.setPhoto(spaceInfo.getPhoto1());
            shareToUserInfo.setName(spaceInfo.getNamePriorityRemarks());
            shareToUserInfo.setAuthInfo(spaceInfo.getAuthInfo());
            selectUserInfos.add(shareToUserInfo);
        }

        for (GroupBaseInfo groupBaseInfo : groupBaseInfos) {
            ShareBean.ShareToUserInfo shareToUserInfo = new ShareBean.ShareToUserInfo();
            // Open groups take getPhoto rather than the group head photo, as the inline note says.
            if (groupBaseInfo.isOpenGroup()) {
                // 平台内开放群 不获取群头像
                shareToUserInfo.setPhoto(groupBaseInfo.getPhoto());
            } else {
                shareToUserInfo.setPhoto(groupBaseInfo.getGroupHeadPhoto());
            }
            shareToUserInfo.setName(groupBaseInfo.getName());
            shareToUserInfo.setGroup(true);
            selectUserInfos.add(shareToUserInfo);
        }
        return selectUserInfos;

    }

    /**
     * A null or empty list is a no-op, so callers can pass an empty friend or group list freely; a
     * new sender is created for each call.
     */
    private void sendVVFriendShare(VVBaseShareStrategy strategy, List<SpaceUser> selectPersons) {
        if (selectPersons == null || selectPersons.isEmpty()) {
            return;
        }
        VVFriendShare friendShare = new VVFriendShare();
        friendShare.sendShareVVFriend(strategy, selectPersons);
    }

    /**
     * Same empty-list rule as sendVVFriendShare, for groups.
     */
    private void sendVVGroupShare(VVBaseShareStrategy strategy, List<GroupBaseInfo> groups) {
        if (groups == null || groups.isEmpty()) {
            return;
        }
        VVGroupShare friendShare = new VVGroupShare();
        friendShare.sendShareVVGroup(strategy, groups);
    }

    /**
     * The song takes priority. With both fields null, getShareOtherStrategy throws on m_Bundle.
     */
    private VVBaseShareStrategy getRealStrategy() {
        return m_Song != null ? getShareSongStrategy() : getShareOtherStrategy();
    }

    /**
     * 获取其他分享策略
     * @return VVBaseShareStrategy
     */
    @Nullable
    private VVBaseShareStrategy getShareOtherStrategy() {
        // A bundle without "type" reads as 0, which is not a key, so the result is null and the
        // share is refused with share_info_unknow.
        VVBaseShareStrategy strategy = mStrategyMap.get(m_Bundle.getInt("type"));
        if (strategy != null) {
            strategy.setShareParams(m_Bundle);
        }
        return strategy;
    }

    /**
     * 获取分享歌曲是的策略
     * @return VVBaseShareStrategy
     */
    @NonNull
    private VVBaseShareStrategy getShareSongStrategy() {
        VVBaseShareStrategy strategy;
        // Example: mShareType 48 gives VVShareSongStrategy(48). Unset with an AV song gives key 8
        // (VVShareWorkStrategy); unset with another song gives key 1 (VVShareSongStrategy(7)).
        if (mShareType > -1) {
            strategy = mStrategyMap.get(mShareType);
        } else {
            if (m_Song.toNet().isAv()) {
                strategy = mStrategyMap.get(8);
            } else {
                strategy = mStrategyMap.get(1);
            }
        }
        strategy.setShareParams(m_Song);
        return strategy;
    }

    /**
     * Returns null for a "type" that has no entry, and inviteFriend then throws on setShareParams.
     */
    private VVBaseShareStrategy getInviteFriendStrategy(Bundle args) {
        return mStrategyMap.get(args.getInt("type"));
    }

    /**
     * Message types whose transmit payload is a Song rather than a Bundle: exactly the keys mapped
     * to VVShareWorkStrategy or VVShareSongStrategy in initTransmitStrategyMap.
     */
    private boolean isTransmitSong(int msgType){
      return  8 == msgType || 9 == msgType
                || 10 == msgType || 11 == msgType
                || 15 == msgType || 16 == msgType || 17 == msgType
                || 18 == msgType
                || 7 == msgType
                || 48 == msgType;

    }
    /**
     * Only AV works have an AVID worth looking up, so only they take the requestWorkInfo path.
     */
    private boolean isDirectShareSongSupport(){
        return m_Song != null && m_Song.toNet().isAv() ;
    }

    private boolean isEmptyActivity() {
        return getActivity() == null;
    }

    /**
     * Shows the network-failure toast itself, so callers just return.
     */
    private boolean notNetAvailable() {
        if (!mStatus.isNetAvailable()){
            ToastUtil2.show(R.string.http_network_failure);
            return true;
        }
        return false;
    }

    /**
     * Example: an AV chorus that is an MV gives 99991, an AV chorus without MV gives 99990, and a
     * non-chorus AV with net song type 4 gives 5, else 4. A non-AV song gives 48 when mShareType
     * is 48, otherwise 1.
     */
    private int getSongShareType(){
        if (m_Song.toNet().isAv()){
            if (m_Song.toNet().isChorus()){
                if (m_Song.toNet().isMv()){
                    return 99991;
                }else {
                    return 99990;
                }
            }else {
                return m_Song.toNet().getNetSongType() == 4?5:4;
            }

        }else {
            return mShareType == 48?mShareType:1;
        }
    }
    /**
     * The picker reports back through mShareCallBack, a single instance reused for every launch.
     */
    private void gotoSelectContactActivity() {
        SelectContactsLauncher.launch(getActivity(), mShareCallBack);
    }

    /**
     * Several share types reuse one strategy class, each with its own instance: 19 and 99994 are
     * both KRoom, 26, 29 and 30 are all web page, and 33, 34 and 99992 are all article.
     */
    private void initStrategyMap() {
        mStrategyMap.put(48,new VVShareSongStrategy(48));
        mStrategyMap.put(99997, new VVShareTextStrategy());
        mStrategyMap.put(8,new VVShareWorkStrategy());
        // Key 1 is the plain-song default chosen in getShareSongStrategy and uses
        // VVShareSongStrategy(7); key 48 uses VVShareSongStrategy(48).
        mStrategyMap.put(1,new VVShareSongStrategy(7));
        mStrategyMap.put(20,new VVShareSelfMatchStrategy());
        mStrategyMap.put(21,new VVShareSpaceStrategy());
        mStrategyMap.put(19,new VVShareKRoomStrategy());
        mStrategyMap.put(99994,new VVShareKRoomStrategy());
        mStrategyMap.put(22,new VVShareLiveStrategy());
        mStrategyMap.put(26,new VVShareWebPageStrategy());
        mStrategyMap.put(29,new VVShareWebPageStrategy());
        mStrategyMap.put(30,new VVShareWebPageStrategy());
        mStrategyMap.put(25, new VVShareWorkAlbumStrategy());
        mStrategyMap.put(49, new VVSharePostStrategy());
        mStrategyMap.put(37, new VVShareArticleAlbumStrategy());
        mStrategyMap.put(42, new VVShareSVideoAlbumStrategy());
        mStrategyMap.put(99999,new VVSharePictureStrategy());
        mStrategyMap.put(99993,new VVShareEmotionStrategy());
        mStrategyMap.put(99995,new VVShareSoundStrategy());
        mStrategyMap.put(7,new VVShareFamilyStrategy());
        mStrategyMap.put(33,new VVShareArticleStrategy());
        mStrategyMap.put(99992,new VVShareArticleStrategy());
        mStrategyMap.put(35,new VVShareTopicStrategy());
        mStrategyMap.put(34,new VVShareArticleStrategy());
        mStrategyMap.put(36,new VVShareVideoStrategy());
        mStrategyMap.put(38,new VVShareSmallVideoStrategy());
        mStrategyMap.put(39,new VVShareSmallVideoStrategy());
        mStrategyMap.put(99987,new VVShareLocalVideoStrategy());
        mStrategyMap.put(41,new VVSharePCVoiceStrategy());
        mStrategyMap.put(43,new VVShareReadDetailStrategy());
        mStrategyMap.put(44,new VVShareReciteDetailStrategy());
        mStrategyMap.put(45,new VVShareOpenGroupStrategy());
        mStrategyMap.put(32,new VVShareTuwenStrategy());
        mStrategyMap.put(46,new VVShareLocationStrategy());
    }

    /**
     * Called on every resend or transmit, so each call replaces the existing entries with fresh
     * instances and drops any params set earlier.
     */
    private void initTransmitStrategyMap() {
        mTransmitUtilStrategyMap.put(1, new VVShareTextStrategy());
        // One VVShareWorkStrategy instance serves message types 8 to 11 and 15 to 18, so params
        // set for one of these types are seen under the others.
        VVBaseShareStrategy shareStrategy = new VVShareWorkStrategy();
        mTransmitUtilStrategyMap.put(8,shareStrategy);
        mTransmitUtilStrategyMap.put(9,shareStrategy);
        mTransmitUtilStrategyMap.put(10,shareStrategy);
        mTransmitUtilStrategyMap.put(11,shareStrategy);
        mTransmitUtilStrategyMap.put(15,shareStrategy);
        mTransmitUtilStrategyMap.put(16,shareStrategy);
        mTransmitUtilStrategyMap.put(17,shareStrategy);
        mTransmitUtilStrategyMap.put(18,shareStrategy);
        mTransmitUtilStrategyMap.put(48,new VVShareSongStrategy(48));
        mTransmitUtilStrategyMap.put(7,new VVShareSongStrategy(7));
        mTransmitUtilStrategyMap.put(20,new VVShareSelfMatchStrategy());
        mTransmitUtilStrategyMap.put(21,new VVShareSpaceStrategy());
        mTransmitUtilStrategyMap.put(19,new VVShareKRoomStrategy());
        mTransmitUtilStrategyMap.put(22,new VVShareLiveStrategy());
        mTransmitUtilStrategyMap.put(26,new VVShareWebPageStrategy());
        mTransmitUtilStrategyMap.put(29,new VVShareWebPageStrategy());
        mTransmitUtilStrategyMap.put(30,new VVShareWebPageStrategy());
        mTransmitUtilStrategyMap.put(25, new VVShareWorkAlbumStrategy());
        // Message-type keys differ from the share types in mStrategyMap: a post is 53 here but 49
        // there, and 34 means emotion here but article there.
        mTransmitUtilStrategyMap.put(53, new VVSharePostStrategy());
        mTransmitUtilStrategyMap.put(37, new VVShareArticleAlbumStrategy());
        mTransmitUtilStrategyMap.put(42, new VVShareSVideoAlbumStrategy());
        mTransmitUtilStrategyMap.put(3,new VVSharePictureStrategy());
        mTransmitUtilStrategyMap.put(34, new VVShareEmotionStrategy());
        mTransmitUtilStrategyMap.put(40, new VVShareLocalVideoStrategy());
        mTransmitUtilStrategyMap.put(4, new VVShareSoundStrategy());
        mTransmitUtilStrategyMap.put(28, new VVShareFamilyStrategy());
        // Group chat invites are reachable only by forwarding; mStrategyMap has no entry for this
        // strategy.
        mTransmitUtilStrategyMap.put(27, new VVShareGroupChatInviteStrategy());
        mTransmitUtilStrategyMap.put(33, new VVShareArticleStrategy());
        mTransmitUtilStrategyMap.put(35, new VVShareTopicStrategy());
        mTransmitUtilStrategyMap.put(36, new VVShareVideoStrategy());
        mTransmitUtilStrategyMap.put(38, new VVShareSmallVideoStrategy());
        mTransmitUtilStrategyMap.put(41, new VVSharePCVoiceStrategy());
        mTransmitUtilStrategyMap.put(43, new VVShareReadDetailStrategy());
        mTransmitUtilStrategyMap.put(44, new VVShareReciteDetailStrategy());
        mTransmitUtilStrategyMap.put(45, new VVShareOpenGroupStrategy());
        mTransmitUtilStrategyMap.put(46,new VVShareTuwenStrategy());
        mTransmitUtilStrategyMap.put(47,new VVShareLocationStrategy());
    }
}
