/*
 * Interface declaring read queries on the local database for songs and song lists, downloads and
 * uploads, search history, photo albums, contacts, social and group chat messages, video and
 * article drafts, materials, draw pictures and nameless records. It extends ServiceLifecycle2, so
 * an implementation takes setContext, onCreate, onSave and onDestory calls as well as the queries.
 * A query typed as rx.Observable delivers its result only to subscribers, while the plain-typed
 * chat, count and state lookups give theirs to the caller directly.
 */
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
 * Read side of the local database. Most queries return rx.Observable; the few that return a value
 * directly produce the result before the call returns.
 */
public interface DBReader extends ServiceLifecycle2 {

    /**
     * setContext, onCreate, onSave and onDestory are redeclared from ServiceLifecycle2 with
     * unchanged signatures, so a DBReader follows the same lifecycle as other ServiceLifecycle2
     * types.
     */
    @Override
    void setContext(Context context);

    @Override
    void onCreate();

    @Override
    void onSave();

    @Override
    void onDestory();

    /**
     * Returns the list directly, not wrapped in rx.Observable.
     */
    List<SpaceUser> getContactById(String userId);

    /**
     * Each item these form queries emit is a whole List<Song>, not one Song; one is keyed by form
     * ID and the next by form name.
     */
    rx.Observable<List<Song>> getAllByFormID(String formID);

    rx.Observable<List<Song>> getAllByFormName(String formName);

    //获取歌单列表
    rx.Observable<List<FavourItem>> getFavourLists();

    rx.Observable<List<Song>> getAllFormSong();

    //获取所有播放过的歌曲
    rx.Observable<List<Song>> getAllRecentlySong();

    rx.Observable<List<Song>> getAllFormMV();

    rx.Observable<List<Song>> getAllRecentlyMV();

    rx.Observable<List<Song>> getAllRecentlyPlay();

    rx.Observable<List<Song>> getAllReInData();

    rx.Observable<List<Song>> getAllNativeSongs();

    rx.Observable<List<DownloadInfo>> getAllUploadInfo();

    /**
     * Of these two overloads, this one takes no ordering, while the next takes a
     * DownloadSongOrderBy that picks the order of the DownloadInfo list.
     */
    rx.Observable<List<DownloadInfo>> getAllDownloadInfo();

    rx.Observable<List<DownloadInfo>> getAllDownloadInfo(DownloadSongOrderBy orderBy);

    /**
     * The int type selects the search-history category to read.
     */
    rx.Observable<List<SearchHistoryInfo>> getAllSearchHistoryInfoByType(int type);

    /**
     * Emits only an Integer count for formName, not the songs themselves.
     */
    rx.Observable<Integer> getCountByFormName(String formName);

    rx.Observable<Song> getNativeSongByFilePah(String path);

    rx.Observable<List<FindItem>> getAllFromFind(int type);

    /**
     * getHomeData and getRankingData emit raw String values for the given type, so any parsing of
     * the text is left to the caller.
     */
    rx.Observable<String> getHomeData(int type);

    rx.Observable<List<SingerInfo>> getSearchSingerInfo(String keyword);

    rx.Observable<List<SingerInfo>> getAllSingerInfo(SingerTableInfo singer);

    rx.Observable<String> getRankingData(int type);

    rx.Observable<List<CountryPhoneCode>> getSearchCountryPhoneCode(String keyword);

    rx.Observable<List<CountryPhoneCode>> getAllCountryPhoneCode();

    rx.Observable<SongList> getFavourListByFormId(String formID);

    rx.Observable<List<Song>> getSongsByFromID(String formID);

    rx.Observable<Boolean> querySongOfForm(Song song);

    rx.Observable<List<Song>> getMvsByFromID(String formID);

    rx.Observable<List<Song>> getSongsBySinger(String singer);

    rx.Observable<List<Song>> getSongsByAlbum(String album);

    rx.Observable<List<Song>> getAllOfUserForm();

    rx.Observable<List<Song>> getAllWithoutTitleOfUserForm();

    /**
     * getFormTotal emits an Integer count, while queryForm and queryFavourListByFormName emit a
     * Boolean answer for the name given.
     */
    rx.Observable<Integer> getFormTotal();

    rx.Observable<Boolean> queryForm(String form);

    rx.Observable<Boolean> queryFavourListByFormName(String listName);

    rx.Observable<List<PhotoAibum>> getAllPhotoAlbum();

    rx.Observable<PhotoAibum> getPhotoAlbumByTitle(String title);

    rx.Observable<List<Song>> getAllMyLoved();

    rx.Observable<List<Song>> getAllMyLovedSong();

    rx.Observable<List<Song>> getAllMyLovedMV();

    rx.Observable<List<PhotoItem>> getPhotoByAlbum(PhotoAibum photoAibum);

    rx.Observable<List<PhotoItem>> getPhotoByAlbumName(String name);

    rx.Observable<Boolean> queryMyLoved(Song song);

    rx.Observable<Boolean> queryRecentlyPlay(Song song);

    rx.Observable<Boolean> queryUploadInfo(DownloadInfo info);

    /**
     * The size is emitted as a Long, so totals above the int range fit.
     */
    rx.Observable<Long> queryDownloadedSize(downloadrange.DownloadRange range);

    rx.Observable<Song> queryUploadSong(String songPath);

    rx.Observable<String> querySongCopyRight(NetSong netSong);

    rx.Observable<List<Song>> querySongPlayList();

    /**
     * Unlike getContactById, this fuzzy contact search takes a name and an id and answers through
     * rx.Observable.
     */
    rx.Observable<List<SpaceUser>> getContactByFuzzy(String name, String id);

    /**
     * currentPage selects which page of the user's friend dynamics comes back in the list.
     */
    rx.Observable<List<Dynamics>> getFriendDynamic(String userId, int currentPage);

    //新发现查询缓存数据
    rx.Observable<NewFindCacheData> getNewFindMainData();

    rx.Observable<NewFindCacheData> getNewFindWealthWeekData();

    rx.Observable<List<NewFindCacheData>> getNewFindCaches();

    /**
     * These chat lookups return plain values, not rx.Observable, so each call yields its result on
     * return.
     */
    List<SocialChatOtherUserInfo> queryChatOtherUserInfos(String userId);

    /**
     * Unlike queryChatOtherUserInfos above, this not-read variant is wrapped in rx.Observable.
     */
    rx.Observable<List<SocialChatOtherUserInfo>> queryChatNotReadOtherUserInfos(String userId);

    SocialChatOtherUserInfo queryChatOtherUserInfo(String userId, String otherUserId);

    List<ChatMessageInfo> queryAllNotRead(String userId, String otherUserId);

    /**
     * These two overloads share indx and queryCount; the second takes a List of other users
     * instead of a single id, so one call can cover several conversations.
     */
    List<ChatMessageInfo> queryChatMessageInfos(String user, String otherUser, int indx, int queryCount);

    List<ChatMessageInfo> queryChatMessageInfos(String user, List<String> otherUsers, int indx, int queryCount);

    /**
     * Has no indx argument, unlike queryChatMessageInfos, so only queryCount is passed to bound
     * the result.
     */
    List<ChatMessageInfo> queryChatMessageInfoList(String user, String otherUser, int queryCount);

    rx.Observable<Boolean> isExistInNative(Song song);

    rx.Observable<List<HistoryUserInfo>> queryHistoryUserInfo(int limit);

    /**
     * 查询消息状态
     */
    IPCUserMessageStateInfo queryChatStateInfo(IPCUserMessageStateInfo userInfo);

    rx.Observable<List<SmallVideoInfo>> queryAllKRoomVideoPlayed();

    rx.Observable<List<HomeHotDiscoverBean>> getAllHomeHot();

    rx.Observable<List<ChatMessageInfo>> queryChatMessageList(@NonNull ChatMessageInfo lastChatInfo, boolean isCacheLastMessage, int limit);

    rx.Observable<List<ChatMessageInfo>> queryChatImageMessageInfos(ChatMessageInfo chatMessageInfo, boolean isCacheLastMessage, int limit);

    rx.Observable<List<ChatMessageInfo>> queryPreChatImageList(ChatMessageInfo chatMessageInfo, long startTime, int limit);

    rx.Observable<List<ChatMessageInfo>> querySmallVideoMessageList(ChatMessageInfo imageInfo, boolean isCacheLastMessage, int index);

    List<ChatMessageInfo> queryGiftUnReadMessages(String userId, String otherUser);

    /**
     * Drafts are selected by both SVideoDraftInfo.DraftType and a long userId, while
     * getSVideoDraftInfo fetches one draft by projectId.
     */
    rx.Observable<List<SVideoDraftInfo>> getSVideoDraftInfos(SVideoDraftInfo.DraftType type, long userId);

    rx.Observable<SVideoDraftInfo> getSVideoDraftInfo(String projectId);

    rx.Observable<Integer> querySVideoDraftCountByUserId(long userId);

    rx.Observable<List<FavourItem>> getUserSongForm();

    /**
     * offset and limit page through the old chat-user records, and queryOldChatOtherUserInfoCount
     * gives a plain int total for that paging.
     */
    List<SocialChatOtherUserInfo> queryAllOldChatOtherUserInfo(int offset, int limit);

    rx.Observable<List<GroupChatMessageInfo>> queryGroupMessageList(List<Integer> userIds, GroupChatMessageInfo lastChatInfo, long startTime, int limit, boolean isCacheLastMessage);

    rx.Observable<List<GroupChatMessageInfo>> queryGroupDate(long startTime);

    rx.Observable<List<ChatMessageInfo>> queryChatDate(long startTime);

    rx.Observable<Boolean> querySongByPath(String path, String userId);

    rx.Observable<List<ChatMessageInfo>> queryChatMessageList(List<Integer> userIds, ChatMessageInfo chatMessageInfo, long startTime, int limit, boolean isCacheLastMessage);

    /**
     * Returns a plain long for msgType between the two users, not an Observable.
     */
    long querySocialMessageLastTime(String userId, String otherUserId, int msgType);

    int queryOldChatOtherUserInfoCount();

    /**
     * Of these two overloads, this one counts not-read messages between two users, and the next
     * counts them for userId alone.
     */
    int queryNotReadSize(String userId, String otherUserId);

    int queryNotReadSize(String userId);

    /**
     * searchGroupMessage and searchChatMessage each have one overload with a userIds list and one
     * without; every form takes keyWord, startTime and limit.
     */
    rx.Observable<List<GroupChatMessageInfo>> searchGroupMessage(List<Integer> userIds, GroupChatMessageInfo groupChatMessageInfo, String keyWord, long startTime, int limit);

    rx.Observable<List<ChatMessageInfo>> searchChatMessage(List<Integer> userIds, ChatMessageInfo chatMessageInfo, String keyWord, long startTime, int limit);

    /**
     * Takes two time values, startTime and lastTime, as longs, plus a limit for the group messages
     * returned.
     */
    rx.Observable<List<GroupChatMessageInfo>> queryMessageByUser(List<Integer> userIds, GroupChatMessageInfo requestChatInfo, long startTime, long lastTime, int limit);

    rx.Observable<List<GroupChatMessageInfo>> searchGroupMessage(GroupChatMessageInfo groupChatMessageInfo, String keyWord, long startTime, int limit);

    rx.Observable<List<ChatMessageInfo>> searchChatMessage(ChatMessageInfo chatMessageInfo, String keyWord, long startTime, int limit);

    /**
     * Plain return type: the NotRecvDynamic for userId is available as soon as the call returns.
     */
    NotRecvDynamic queryNotRecvDynamic(String userId);

    rx.Observable<List<MultipleUserInfo>> queryMultipleUserInfo();

    rx.Observable<ArticleDraftEntity> queryLocalArticleDraftByArticleDraft(String id, long currentUserId);

    rx.Observable<ArticleDraftEntity> queryOldLocalArticleDraftByPath(long userId, String localPath);

    rx.Observable<List<ArticleDraftEntity>> queryLocalArticleDraft(long currentUserId);

    rx.Observable<List<Long>> queryMaterialEffectsCategoryIds(int type);

    rx.Observable<List<LinkmanGroup>> queryLinkmanGroupsOfHaveMem(String userId);

    rx.Observable<GetLiveDrawPicRsp.LiveDrawPic> queryUserPropByDrawId(long drawId);

    /**
     * Returns a plain int, while queryMaterialEffectsByCategroyId returns rx.Observable<Integer>.
     */
    int queryMaterialEffectsCategoryCount(int id, int type);

    rx.Observable<Integer> queryMaterialEffectsByCategroyId(int id);

    /**
     * The int argument is passed as the cap on how many music search history entries come back.
     */
    rx.Observable<List<musicsearch.MusicSearchHistory>> querySVideoMusicSearchHistoryList(int bdSearchHistoryCountLimit);

    rx.Observable<List<MusicInfo>> querySVideoMusicUsedList();

    <T> rx.Observable<List<T>> queryAllTeleprompter(teleprompter.Teleprompter<T> clazz);

    <T> rx.Observable<T> queryTeleprompter(int teleprompterId,teleprompter.Teleprompter<T> clazz);

    rx.Observable<List<topicsearch.TopicSearchEntity>> queryTopicSearchHistoryEntities();

    rx.Observable<articledraft.ArticleDraftCount> queryArticleDraftCount(String userId);

    /**
     * The three LiveDrawPic list queries select by empty local path, by empty local path or user
     * id, and all records.
     */
    rx.Observable<List<GetLiveDrawPicRsp.LiveDrawPic>> queryUserPropListByLocalPathIsEmpty();

    rx.Observable<List<GetLiveDrawPicRsp.LiveDrawPic>> queryUserPropListByLocalPathIsEmptyOrUserId(String userId);

    rx.Observable<List<GetLiveDrawPicRsp.LiveDrawPic>> queryUserPropListAll();

    rx.Observable<List<ArticleDraftEntity>> queryOldLocalArticleDraftPath(long userId);

    rx.Observable<List<ArticleDraftEntity>> queryOldAllLocalArticleDraft();

    rx.Observable<List<ChatMessageInfo>> queryPreGroupImageList(ChatMessageInfo chatMessageInfo, long startTime, int limit);

    /**
     * A single nameless record is looked up by userIdAgency and receiverId; the list overloads
     * take either limit with offset or a list of ids.
     */
    rx.Observable<QueryNamelessListTimestampRsp.SpaceUserNameless> queryNameless(String userIdAgency, String receiverId);

    rx.Observable<List<QueryNamelessListTimestampRsp.SpaceUserNameless>> queryNamelessList(String userId, int limit, int offset);

    rx.Observable<Long> getNamelessMaxTimestamp(String userIdAgency);

    rx.Observable<ArticleDraftEntity> queryLocalArticleDraftByArticledId(long articleId, long userId);

    /**
     * Emits an Integer result from setting the native article draft with articleId to its publish
     * state.
     */
    rx.Observable<Integer> updateNativeArticleDraftStateToPublish(String articleId);

    rx.Observable<List<QueryNamelessListTimestampRsp.SpaceUserNameless>> queryNamelessList(String userId, List<String> collect);

    rx.Observable<List<SmallVideoMaterialRsp.SmartVideoMaterialListBean>> querySVideoMaterialByType(int type);

    /**
     * Emits the last update time for the material type as a Long, alongside
     * querySVideoMaterialByType above, which returns the materials themselves.
     */
    rx.Observable<Long> querySVideoMaterialLastUpdateTime(int type);

    /**
     * Emits the BGM search history as one list.
     */
    rx.Observable<List<bgmsearch.BgmSearchHistoryEntity>> querySearchHistoryEntities();
}
