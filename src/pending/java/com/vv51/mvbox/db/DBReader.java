package com.vv51.mvbox.db;

import android.content.Context;

import androidx.annotation.NonNull;

import com.vv51.mvbox.db.module.DownloadSongOrderBy;
import com.vv51.mvbox.db2.module.GroupChatMessageInfo;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.module.Dynamics;
import com.vv51.mvbox.module.NetSong;
import com.vv51.mvbox.module.PhotoAibum;
import com.vv51.mvbox.module.PhotoItem;
import com.vv51.mvbox.module.SingerInfo;
import com.vv51.mvbox.module.SocialChatOtherUserInfo;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.module.CountryPhoneCode;
import com.vv51.mvbox.module.DownloadInfo;
import com.vv51.mvbox.module.FavourItem;
import com.vv51.mvbox.module.FindItem;
import com.vv51.mvbox.module.LinkmanGroup;
import com.vv51.mvbox.module.NewFindCacheData;
import com.vv51.mvbox.module.NotRecvDynamic;
import com.vv51.mvbox.module.SearchHistoryInfo;
import com.vv51.mvbox.module.SingerTableInfo;
import com.vv51.mvbox.module.SongList;
import com.vv51.mvbox.repository.entities.HistoryUserInfo;
import com.vv51.mvbox.repository.entities.HomeHotDiscoverBean;
import com.vv51.mvbox.repository.entities.MultipleUserInfo;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.repository.entities.http.QueryNamelessListTimestampRsp;
import com.vv51.mvbox.repository.entities.http.SmallVideoMaterialRsp;
import com.vv51.mvbox.service.ServiceLifecycle2;
import com.vv51.mvbox.socialservice.IPCUserMessageStateInfo;
import com.vv51.mvbox.svideo.audio.datas.MusicInfo;
import com.vv51.mvbox.svideo.core.otinfo.SVideoDraftInfo;
import com.vv51.mvbox.vpian.bean.ArticleDraftEntity;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetLiveDrawPicRsp;

import java.util.List;

/**
 * Read side of the local database. Most queries return rx.d_2; the few that return a value
 * directly produce the result before the call returns.
 */
public interface DBReader extends ServiceLifecycle2 {

    @Override
    void setContext(Context context);

    @Override
    void onCreate();

    @Override
    void onSave();

    @Override
    void onDestory();

    /**
     * Returns the list directly, not wrapped in rx.d_2.
     */
    List<SpaceUser> getContactById(String userId);

    rx.d_2<List<Song>> getAllByFormID(String formID);

    rx.d_2<List<Song>> getAllByFormName(String formName);

    //获取歌单列表
    rx.d_2<List<FavourItem>> getFavourLists();

    rx.d_2<List<Song>> getAllFormSong();

    //获取所有播放过的歌曲
    rx.d_2<List<Song>> getAllRecentlySong();

    rx.d_2<List<Song>> getAllFormMV();

    rx.d_2<List<Song>> getAllRecentlyMV();

    rx.d_2<List<Song>> getAllRecentlyPlay();

    rx.d_2<List<Song>> getAllReInData();

    rx.d_2<List<Song>> getAllNativeSongs();

    rx.d_2<List<DownloadInfo>> getAllUploadInfo();

    rx.d_2<List<DownloadInfo>> getAllDownloadInfo();

    /**
     * Same result type as the no-argument getAllDownloadInfo, but with an explicit
     * DownloadSongOrderBy.
     */
    rx.d_2<List<DownloadInfo>> getAllDownloadInfo(DownloadSongOrderBy orderBy);

    rx.d_2<List<SearchHistoryInfo>> getAllSearchHistoryInfoByType(int type);

    rx.d_2<Integer> getCountByFormName(String formName);

    rx.d_2<Song> getNativeSongByFilePah(String path);

    rx.d_2<List<FindItem>> getAllFromFind(int type);

    rx.d_2<String> getHomeData(int type);

    rx.d_2<List<SingerInfo>> getSearchSingerInfo(String keyword);

    rx.d_2<List<SingerInfo>> getAllSingerInfo(SingerTableInfo singer);

    rx.d_2<String> getRankingData(int type);

    rx.d_2<List<CountryPhoneCode>> getSearchCountryPhoneCode(String keyword);

    rx.d_2<List<CountryPhoneCode>> getAllCountryPhoneCode();

    rx.d_2<SongList> getFavourListByFormId(String formID);

    rx.d_2<List<Song>> getSongsByFromID(String formID);

    rx.d_2<Boolean> querySongOfForm(Song song);

    rx.d_2<List<Song>> getMvsByFromID(String formID);

    rx.d_2<List<Song>> getSongsBySinger(String singer);

    rx.d_2<List<Song>> getSongsByAlbum(String album);

    rx.d_2<List<Song>> getAllOfUserForm();

    rx.d_2<List<Song>> getAllWithoutTitleOfUserForm();

    rx.d_2<Integer> getFormTotal();

    rx.d_2<Boolean> queryForm(String form);

    rx.d_2<Boolean> queryFavourListByFormName(String listName);

    rx.d_2<List<PhotoAibum>> getAllPhotoAlbum();

    rx.d_2<PhotoAibum> getPhotoAlbumByTitle(String title);

    rx.d_2<List<Song>> getAllMyLoved();

    rx.d_2<List<Song>> getAllMyLovedSong();

    rx.d_2<List<Song>> getAllMyLovedMV();

    rx.d_2<List<PhotoItem>> getPhotoByAlbum(PhotoAibum photoAibum);

    rx.d_2<List<PhotoItem>> getPhotoByAlbumName(String name);

    rx.d_2<Boolean> queryMyLoved(Song song);

    rx.d_2<Boolean> queryRecentlyPlay(Song song);

    rx.d_2<Boolean> queryUploadInfo(DownloadInfo info);

    rx.d_2<Long> queryDownloadedSize(download.DownloadRange range);

    rx.d_2<Song> queryUploadSong(String songPath);

    rx.d_2<String> querySongCopyRight(NetSong netSong);

    rx.d_2<List<Song>> querySongPlayList();

    rx.d_2<List<SpaceUser>> getContactByFuzzy(String name, String id);

    rx.d_2<List<Dynamics>> getFriendDynamic(String userId, int currentPage);

    //新发现查询缓存数据
    rx.d_2<NewFindCacheData> getNewFindMainData();

    rx.d_2<NewFindCacheData> getNewFindWealthWeekData();

    rx.d_2<List<NewFindCacheData>> getNewFindCaches();

    /**
     * These chat lookups return plain values, not rx.d_2, so each call yields its result on
     * return.
     */
    List<SocialChatOtherUserInfo> queryChatOtherUserInfos(String userId);

    rx.d_2<List<SocialChatOtherUserInfo>> queryChatNotReadOtherUserInfos(String userId);

    SocialChatOtherUserInfo queryChatOtherUserInfo(String userId, String otherUserId);

    List<ChatMessageInfo> queryAllNotRead(String userId, String otherUserId);

    /**
     * Two overloads: one for a single other user, one for a list of other users. Both take the
     * same index and count.
     */
    List<ChatMessageInfo> queryChatMessageInfos(String user, String otherUser, int indx, int queryCount);

    List<ChatMessageInfo> queryChatMessageInfos(String user, List<String> otherUsers, int indx, int queryCount);

    List<ChatMessageInfo> queryChatMessageInfoList(String user, String otherUser, int queryCount);

    rx.d_2<Boolean> isExistInNative(Song song);

    rx.d_2<List<HistoryUserInfo>> queryHistoryUserInfo(int limit);

    /**
     * 查询消息状态
     */
    IPCUserMessageStateInfo queryChatStateInfo(IPCUserMessageStateInfo userInfo);

    rx.d_2<List<SmallVideoInfo>> queryAllKRoomVideoPlayed();

    rx.d_2<List<HomeHotDiscoverBean>> getAllHomeHot();

    rx.d_2<List<ChatMessageInfo>> queryChatMessageList(@NonNull ChatMessageInfo lastChatInfo, boolean isCacheLastMessage, int limit);

    rx.d_2<List<ChatMessageInfo>> queryChatImageMessageInfos(ChatMessageInfo chatMessageInfo, boolean isCacheLastMessage, int limit);

    rx.d_2<List<ChatMessageInfo>> queryPreChatImageList(ChatMessageInfo chatMessageInfo, long startTime, int limit);

    rx.d_2<List<ChatMessageInfo>> querySmallVideoMessageList(ChatMessageInfo imageInfo, boolean isCacheLastMessage, int index);

    List<ChatMessageInfo> queryGiftUnReadMessages(String userId, String otherUser);

    rx.d_2<List<SVideoDraftInfo>> getSVideoDraftInfos(SVideoDraftInfo.DraftType type, long userId);

    rx.d_2<SVideoDraftInfo> getSVideoDraftInfo(String projectId);

    rx.d_2<Integer> querySVideoDraftCountByUserId(long userId);

    rx.d_2<List<FavourItem>> getUserSongForm();

    /**
     * Takes an offset and limit and returns the list directly. queryOldChatOtherUserInfoCount
     * returns the matching count as a plain int.
     */
    List<SocialChatOtherUserInfo> queryAllOldChatOtherUserInfo(int offset, int limit);

    rx.d_2<List<GroupChatMessageInfo>> queryGroupMessageList(List<Integer> userIds, GroupChatMessageInfo lastChatInfo, long startTime, int limit, boolean isCacheLastMessage);

    rx.d_2<List<GroupChatMessageInfo>> queryGroupDate(long startTime);

    rx.d_2<List<ChatMessageInfo>> queryChatDate(long startTime);

    rx.d_2<Boolean> querySongByPath(String path, String userId);

    /**
     * Unlike the other queryChatMessageList, this takes a list of user ids and a start time, and
     * puts isCacheLastMessage last.
     */
    rx.d_2<List<ChatMessageInfo>> queryChatMessageList(List<Integer> userIds, ChatMessageInfo chatMessageInfo, long startTime, int limit, boolean isCacheLastMessage);

    /**
     * Returns a primitive long, so there is no null result to check.
     */
    long querySocialMessageLastTime(String userId, String otherUserId, int msgType);

    int queryOldChatOtherUserInfoCount();

    /**
     * Overloads: one counts for a specific other user, the other takes only the user id.
     */
    int queryNotReadSize(String userId, String otherUserId);

    int queryNotReadSize(String userId);

    /**
     * These searchGroupMessage and searchChatMessage overloads add a list of user ids. Those at
     * the later lines take the same arguments without it.
     */
    rx.d_2<List<GroupChatMessageInfo>> searchGroupMessage(List<Integer> userIds, GroupChatMessageInfo groupChatMessageInfo, String keyWord, long startTime, int limit);

    rx.d_2<List<ChatMessageInfo>> searchChatMessage(List<Integer> userIds, ChatMessageInfo chatMessageInfo, String keyWord, long startTime, int limit);

    rx.d_2<List<GroupChatMessageInfo>> queryMessageByUser(List<Integer> userIds, GroupChatMessageInfo requestChatInfo, long startTime, long lastTime, int limit);

    rx.d_2<List<GroupChatMessageInfo>> searchGroupMessage(GroupChatMessageInfo groupChatMessageInfo, String keyWord, long startTime, int limit);

    rx.d_2<List<ChatMessageInfo>> searchChatMessage(ChatMessageInfo chatMessageInfo, String keyWord, long startTime, int limit);

    NotRecvDynamic queryNotRecvDynamic(String userId);

    rx.d_2<List<MultipleUserInfo>> queryMultipleUserInfo();

    rx.d_2<ArticleDraftEntity> queryLocalArticleDraftByArticleDraft(String id, long currentUserId);

    rx.d_2<ArticleDraftEntity> queryOldLocalArticleDraftByPath(long userId, String localPath);

    rx.d_2<List<ArticleDraftEntity>> queryLocalArticleDraft(long currentUserId);

    rx.d_2<List<Long>> queryMaterialEffectsCategoryIds(int type);

    rx.d_2<List<LinkmanGroup>> queryLinkmanGroupsOfHaveMem(String userId);

    rx.d_2<GetLiveDrawPicRsp.LiveDrawPic> queryUserPropByDrawId(long drawId);

    /**
     * Returns a plain int, while queryMaterialEffectsByCategroyId returns rx.d_2<Integer>.
     */
    int queryMaterialEffectsCategoryCount(int id, int type);

    rx.d_2<Integer> queryMaterialEffectsByCategroyId(int id);

    rx.d_2<List<musicsearch.MusicSearchHistory>> querySVideoMusicSearchHistoryList(int bdSearchHistoryCountLimit);

    rx.d_2<List<MusicInfo>> querySVideoMusicUsedList();

    <T> rx.d_2<List<T>> queryAllTeleprompter(teleprompter.Teleprompter<T> clazz);

    <T> rx.d_2<T> queryTeleprompter(int teleprompterId,teleprompter.Teleprompter<T> clazz);

    rx.d_2<List<topicsearch.TopicSearchEntity>> queryTopicSearchHistoryEntities();

    rx.d_2<articledraft.ArticleDraftCount> queryArticleDraftCount(String userId);

    rx.d_2<List<GetLiveDrawPicRsp.LiveDrawPic>> queryUserPropListByLocalPathIsEmpty();

    rx.d_2<List<GetLiveDrawPicRsp.LiveDrawPic>> queryUserPropListByLocalPathIsEmptyOrUserId(String userId);

    rx.d_2<List<GetLiveDrawPicRsp.LiveDrawPic>> queryUserPropListAll();

    rx.d_2<List<ArticleDraftEntity>> queryOldLocalArticleDraftPath(long userId);

    rx.d_2<List<ArticleDraftEntity>> queryOldAllLocalArticleDraft();

    rx.d_2<List<ChatMessageInfo>> queryPreGroupImageList(ChatMessageInfo chatMessageInfo, long startTime, int limit);

    rx.d_2<QueryNamelessListTimestampRsp.SpaceUserNameless> queryNameless(String userIdAgency, String receiverId);

    /**
     * Two queryNamelessList overloads: this one pages by limit and offset, the later one takes a
     * list of ids instead.
     */
    rx.d_2<List<QueryNamelessListTimestampRsp.SpaceUserNameless>> queryNamelessList(String userId, int limit, int offset);

    rx.d_2<Long> getNamelessMaxTimestamp(String userIdAgency);

    rx.d_2<ArticleDraftEntity> queryLocalArticleDraftByArticledId(long articleId, long userId);

    rx.d_2<Integer> updateNativeArticleDraftStateToPublish(String articleId);

    rx.d_2<List<QueryNamelessListTimestampRsp.SpaceUserNameless>> queryNamelessList(String userId, List<String> collect);

    rx.d_2<List<SmallVideoMaterialRsp.SmartVideoMaterialListBean>> querySVideoMaterialByType(int type);

    rx.d_2<Long> querySVideoMaterialLastUpdateTime(int type);

    rx.d_2<List<bgmsearch.BgmSearchHistoryEntity>> querySearchHistoryEntities();
}
