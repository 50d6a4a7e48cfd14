/*
 * Declares the storage service the app uses to insert, update, delete and in a few cases read
 * local records, and ties it to the ServiceLifecycle2 lifecycle through the four overridden
 * callbacks. Records covered include singer tables, chat messages and chat partners, contacts,
 * song lists and play lists, photos, dynamics, article and short-video drafts, download and upload
 * records, search histories, short-video music, materials and fonts, live props, stored accounts
 * and home page cache data. Most operations return an rx Observable, so their outcome reaches the
 * caller only through what it emits to subscribers. The rest return boolean, int, long, a list or
 * nothing, and the caller gets that result straight from the call.
 */
package com.vv51.mvbox.db;

import android.content.Context;

import androidx.annotation.NonNull;

import bgmsearch.BgmSearchHistoryEntity;
import downloadrange.DownloadRange;
import musicsearch.MusicSearchHistory;
import teleprompter.Teleprompter;
import topicsearch.TopicSearchEntity;

import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.module.Dynamics;
import com.vv51.mvbox.module.FavourItem;
import com.vv51.mvbox.module.DownloadInfo;
import com.vv51.mvbox.module.LinkmanGroup;
import com.vv51.mvbox.module.NewFindCacheData;
import com.vv51.mvbox.module.NotRecvDynamic;
import com.vv51.mvbox.module.PhotoAibum;
import com.vv51.mvbox.module.PhotoItem;
import com.vv51.mvbox.module.SearchHistoryInfo;
import com.vv51.mvbox.module.SingerInfo;
import com.vv51.mvbox.module.SingerTableInfo;
import com.vv51.mvbox.module.SocialChatOtherUserInfo;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongList;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.repository.entities.HistoryUserInfo;
import com.vv51.mvbox.repository.entities.HomeHotDiscoverBean;
import com.vv51.mvbox.repository.entities.MultipleUserInfo;
import com.vv51.mvbox.repository.entities.SVideoMaterialStatus;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.repository.entities.TopicContentBean;
import com.vv51.mvbox.repository.entities.http.QueryNamelessListTimestampRsp;
import com.vv51.mvbox.repository.entities.http.SmallVideoFontStyleRsp;
import com.vv51.mvbox.repository.entities.http.SmallVideoMaterialRsp;
import com.vv51.mvbox.service.ServiceLifecycle2;
import com.vv51.mvbox.socialservice.IPCUserMessageStateInfo;
import com.vv51.mvbox.socialservice.mainprocess.ChatAuxiliary;
import com.vv51.mvbox.svideo.audio.datas.MusicInfo;
import com.vv51.mvbox.svideo.core.otinfo.SVideoDraftInfo;
import com.vv51.mvbox.vpian.bean.ArticleDraftEntity;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetLiveDrawPicRsp;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public interface DBWriter extends ServiceLifecycle2 {

    /**
     * Lifecycle callback inherited from ServiceLifecycle2; this interface adds no parameters or
     * return value to it.
     */
    @Override
    void onCreate();

    @Override
    void onDestory();

    @Override
    void onSave();

    /**
     * Supplies the Android Context through the inherited lifecycle contract.
     */
    @Override
    void setContext(Context context);

    /**
     * Unlike the singer update methods next to it, which emit Boolean, this query emits an Integer
     * for the given table info.
     */
    Observable<Integer> querySingerTable(SingerTableInfo tableInfo);

    Observable<Boolean> updateSearchSingerInfos(List<SingerInfo> list);

    Observable<Boolean> updateSingerInfos(SingerTableInfo info, List<SingerInfo> list);

    Observable<Boolean> updateSingerTableInfo(SingerTableInfo info);

    /**
     * Combines an update with a fetch in a single call: it takes a ChatAuxiliary plus a list of
     * chat partners and emits the resulting ChatMessageInfo list.
     */
    Observable<List<ChatMessageInfo>> updateAndGet(ChatAuxiliary auxiliary,List<SocialChatOtherUserInfo> infoList);

    /**
     * Single-partner overload of the method above, with the same emitted list type.
     */
    Observable<List<ChatMessageInfo>> updateAndGet(ChatAuxiliary auxiliary, SocialChatOtherUserInfo info);

    /**
     * The batch insert returns an int synchronously, while the single-message insert below returns
     * a boolean.
     */
    int insertChatMessageInfos(List<ChatMessageInfo> infoList);

    boolean insertChatMessageInfo(ChatMessageInfo info);

    /**
     * Both delete overloads return void, so the caller gets no signal of success or failure.
     */
    void deleteChatMessage(List<ChatMessageInfo> infoList);

    void deleteChatMessage(ChatMessageInfo chatMessageInfo);

    boolean updateChatMessage(ChatMessageInfo info);

    /**
     * Takes the same user pair as the sound variant below and returns a synchronous boolean.
     */
    boolean updateAllNotRead(String userId, String otherUserId);

    boolean updateAllNotReadForSound(String userId, String otherUserId);

    boolean updateChatOtherUserInfo(SocialChatOtherUserInfo info);

    boolean deleteChatOtherUserInfo(SocialChatOtherUserInfo info);

    @NonNull
    Observable<Boolean> deleteChatOtherUserMessage(SocialChatOtherUserInfo info);

    void addReInData(List<Song> songs);

    /**
     * The contact operations come in single and list forms, and each returns its boolean outcome
     * synchronously rather than through an Observable.
     */
    boolean addAContact(SpaceUser spaceUser);

    boolean updateContact(SpaceUser spaceUser);

    boolean deleteContact(SpaceUser spaceUser);

    boolean addContactLists(List<SpaceUser> spaceUser);

    boolean updateContactLists(List<SpaceUser> spaceUser);

    boolean deleteContactLists(List<SpaceUser> spaceUser);

    Observable<Boolean> addLinkmanGroup(List<LinkmanGroup> groups);

    /**
     * Keyed by the same two user ids as updateAllNotRead, this call returns a long directly
     * without going through an Observable.
     */
    long queryChatOtherUserInfoLastTime(String userId, String otherUserId);

    @NonNull
    Observable<Boolean> updateChatStateInfo(IPCUserMessageStateInfo info);

    Observable<Boolean> addFavourList(SongList favourList);

    Observable<Boolean> deleteFavourList(String serverID);

    Observable<Boolean> updateUseSong(DownloadInfo song);

    /**
     * Like updateNativeSongsList below, this emits an Integer, whereas the other song list
     * operations emit Boolean.
     */
    Observable<Integer> addNativeSongsList(List<Song> songs);

    Observable<Integer> updateNativeSongsList(List<Song> songs);

    Observable<Boolean> deleteFavourLists(List<FavourItem> list);

    /**
     * A synchronous boolean result placed among song list methods that otherwise report through
     * Observables.
     */
    boolean deleteAllByID(String formId);

    Observable<Boolean> deleteListForNative(List<Song> songs);

    Observable<Boolean> addListIntoForm(List<Song> songs);

    Observable<Boolean> updateFavouriteSongs(List<Song> songs);

    Observable<Boolean> updateUserFormSong(List<Song> songs);

    Observable<Boolean> deleteListForUserForm(List<Song> songs);

    Observable<Boolean> cleanSongPlayList();

    Observable<Boolean> addSongForm(String str);

    Observable<Boolean> addSongForFavorate(Song song);

    Observable<Boolean> deleteSongForFavorate(Song song);

    Observable<Boolean> deleteListForFavourite(List<Song> songs);

    Observable<Boolean> addSongForRecentlyPlay(Song song);

    Observable<Boolean> deleteSongForRecentlyPlay(Song song);

    Observable<Boolean> deleteListForRecentlyPlay(List<Song> songs);

    Observable<Boolean> insertSongPlayList(List<Song> songs);

    Observable<Boolean> deletePlayListSong(Song song);

    /**
     * Takes two string ids and emits whether the update took place.
     */
    Observable<Boolean> updateExternalFormIDByFormName(String externalFormID, String formID);

    Observable<Boolean> deleteUserForms(List<FavourItem> list);

    /**
     * The photo album and photo item operations each emit a Boolean outcome.
     */
    Observable<Boolean> addPhotoAlbum(PhotoAibum aibum);

    Observable<Boolean> addPhotoList(List<PhotoItem> photos);

    Observable<Boolean> deletePhotoItem(PhotoItem photo);

    Observable<Boolean> deletePhotoAlbum(PhotoAibum aibum);

    Observable<Boolean> addFriendDynamic(Dynamics dynamics);

    /**
     * The record to delete is picked by both a string id and an int feed type.
     */
    Observable<Boolean> deleteFriendDynamic(String id, int nFeedType);

    /**
     * Insert and update of NotRecvDynamic records return their boolean result synchronously.
     */
    boolean insertNotRecvDynamic(NotRecvDynamic notRecvDynamic);

    boolean updateNotRecvDynamic(NotRecvDynamic notRecvDynamic);

    Observable<Boolean> insertLocalArticleDraft(ArticleDraftEntity draftEntity);

    /**
     * Drafts are deleted either by draft path or by article id, and each form also takes the user
     * id.
     */
    Observable<Boolean> deleteLocalArticleDraftByDraftPath(String draftPath , long nUserId);

    Observable<Boolean> deleteLocalArticleDraftByArticledId(long nArticleId , long nUserId);

    Observable<Boolean> instertFindContent(TopicContentBean contents);

    /**
     * Returns its list synchronously, while the insert and delete-all calls for the same content
     * emit through Observables.
     */
    List<TopicContentBean> queryAllFindContent();

    Observable<Boolean> deleteAllFindContent();

    Observable<Boolean> insertNewFindCacheData(NewFindCacheData cacheData);

    Observable<Boolean> insertDownloadInfo(DownloadInfo downloadInfo);

    Observable<Boolean> insertDownloadInfos(List<DownloadInfo> downloadInfos);

    Observable<Boolean> deleteAllDownloadInfos();

    Observable<Boolean> deleteDownloadInfos(List<DownloadInfo> downloadInfos);

    Observable<Boolean> deleteDownloadInfo(DownloadInfo downloadInfo);

    Observable<Boolean> updateDownloadInfo(DownloadInfo downloadInfo);

    /**
     * The list variant of the download update.
     */
    Observable<Boolean> updateDownloadInfos(List<DownloadInfo> downloadInfo);

    Observable<Boolean> insertUploadInfo(DownloadInfo uploadInfo);

    Observable<Boolean> insertUploadInfos(List<DownloadInfo> uploadInfos);

    /**
     * Returns void, so unlike updateUploadInfos below it gives the caller no completion or failure
     * signal.
     */
    void updateUploadInfo(DownloadInfo uploadInfo);

    Observable<Boolean> updateUploadInfos(List<DownloadInfo> uploadInfo);

    Observable<Boolean> deleteUploadInfo(DownloadInfo uploadInfo);

    Observable<Boolean> deleteUploadInfos(List<DownloadInfo> uploadInfos);

    Observable<Boolean> deleteAllUploadInfos();

    /**
     * Download range records are deleted by file path but inserted and updated with a
     * DownloadRange object.
     */
    Observable<Boolean> deleteDownloadRange(String filePath);

    Observable<Boolean> insertDownloadRange(DownloadRange downloadRange);

    Observable<Boolean> updateDownloadRange(DownloadRange downloadRange);

    Observable<Boolean> insertTopicSearchHistoryEntity(TopicSearchEntity entity);

    Observable<Boolean> deleteTopicSearchHistoryEntity(TopicSearchEntity entity);

    Observable<Boolean> deleteTopicAllSearchHistoryEntities();

    Observable<Boolean> insertSearchHistoryInfo(SearchHistoryInfo historyInfo);

    /**
     * Each ...Ext method takes the same SearchHistoryInfo type as its plain counterpart.
     */
    Observable<Boolean> insertSearchHistoryInfoExt(SearchHistoryInfo historyInfo);

    Observable<Boolean> deleteSearchHistoryInfo(SearchHistoryInfo historyInfo);

    Observable<Boolean> deleteSearchHistoryInfoExt(SearchHistoryInfo historyInfo);

    Observable<Boolean> deleteAllSearchHistoryInfo();

    /**
     * This overload adds an int searchType parameter; the no-argument form above takes none.
     */
    Observable<Boolean> deleteAllSearchHistoryInfo(int searchType);

    Observable<Boolean> insertSearchHistoryEntity(BgmSearchHistoryEntity historyEntity);

    Observable<Boolean> deleteSearchHistoryEntity(BgmSearchHistoryEntity historyEntity);

    Observable<Boolean> deleteSearchHistoryEntities();

    /**
     * Along with the entry to store, this insert takes an int maxNum.
     */
    Observable<Boolean> insertSVideoMusicSearchHistory(MusicSearchHistory searchHistory, int maxNum);

    Observable<Boolean> deleteSVideoMusicSearchHistory(MusicSearchHistory searchHistory);

    Observable<Boolean> deleteAllSVideoMusicSearchHistory();

    Observable<Boolean> insertSVideoMusicUsed(MusicInfo musicInfo);

    Observable<Boolean> deleteSVideoMusicUsed(MusicInfo musicInfo);

    /**
     * Takes the whole list of recently played background music in one call.
     */
    Observable<Boolean> updateSVideoMusicUsedDuration(List<MusicInfo> recentPlayBackgroundMusic);

    Observable<Boolean> saveSVideoDraft(SVideoDraftInfo draftInfo);

    /**
     * Drafts are deleted by name, either one name or a list of names.
     */
    Observable<Boolean> deleteSVideoDraft(String draftName);

    Observable<Boolean> deleteSVideoDrafts(List<String> draftNames);

    /**
     * Takes a list of material beans and an int type, and emits a single Boolean for the combined
     * delete and update.
     */
    Observable<Boolean> deleteAndUpdateSVideoMaterialList(List<SmallVideoMaterialRsp.SmartVideoMaterialListBean> beanList, int type);

    /**
     * The material is picked by its int id, and the new status and last update time are passed as
     * plain values.
     */
    Observable<Boolean> updateSVideoMaterialStatus(int materialId, long lastUpdateTime, int status);

    Observable<Boolean> updateSVideoMaterialActionLastUpdateTime(int materialType, long lastUpdateTime);

    /**
     * Follows the same pattern as the material list method, here with font styles.
     */
    Observable<Boolean> deleteAndUpdateSVideoFontStyleList(List<SmallVideoFontStyleRsp.FontStyle> list, int type);

    Observable<Boolean> addSVideoMaterialStatus(SVideoMaterialStatus materialStatus);

    /**
     * Requires a concrete ArrayList rather than a List, so callers holding another List type must
     * copy it first; it returns void, so no outcome is reported.
     */
    void batchaddSVideoMaterialStatus(ArrayList<SVideoMaterialStatus> materialStatusLists);

    Observable<Boolean> addUserProp(GetLiveDrawPicRsp.LiveDrawPic liveDrawPic);

    Observable<Boolean> addUserPropList(List<GetLiveDrawPicRsp.LiveDrawPic> liveDrawPics);

    /**
     * The replace operations are kept separate from the add operations above and also come in
     * single and list forms.
     */
    Observable<Boolean> replaceUserProp(GetLiveDrawPicRsp.LiveDrawPic liveDrawPic);

    Observable<Boolean> replaceUserPropList(List<GetLiveDrawPicRsp.LiveDrawPic> liveDrawPics);

    /**
     * The prop is picked by its long id, and its new state is passed as an int.
     */
    Observable<Boolean> updateUserProp(long propId , int status);

    Observable<Boolean> deleteUserProp(long propId);

    Observable<Boolean> deleteUserPropList(List<GetLiveDrawPicRsp.LiveDrawPic> liveDrawPics);

    /**
     * Takes a list of nameless entries together with the owning user id as a long.
     */
    Observable<Boolean> addAnonymousNameless(List<QueryNamelessListTimestampRsp.SpaceUserNameless> spaceUserNamelesslList , long userId);

    /**
     * Updates by passing the url and nickname strings together with the user id.
     */
    Observable<Boolean> updateAnonymousNameless(String spaceUserUrl , String nickNameLess , long userId);

    Observable<Boolean> addHistoryUserInfo(HistoryUserInfo historyUserInfo);

    Observable<Boolean> deleteHistoryUserInfo(HistoryUserInfo historyUserInfo);

    Observable<Boolean> addMultipleUserInfo(MultipleUserInfo multipleUserInfo);

    Observable<Boolean> deleteMultipleUserInfo(MultipleUserInfo multipleUserInfo);

    /**
     * Besides the general update, login time has its own update method below, which takes the same
     * MultipleUserInfo type.
     */
    Observable<Boolean> updateMultipleUserInfo(MultipleUserInfo multipleUserInfo);

    Observable<Boolean> updateMultipleUserInfoLoginTime(MultipleUserInfo multipleUserInfo);

    /**
     * Both this method and addRankingData pair an int type with a string payload.
     */
    Observable<Boolean> addHomeData(int type , String homeData);

    Observable<Boolean> addRankingData(int type , String rankData);

    Observable<Boolean> addHomeHotList(List<HomeHotDiscoverBean> homeHotDiscoverBeans);

    /**
     * Takes no arguments and emits whether the clear succeeded; it pairs with addHomeHotList
     * above.
     */
    Observable<Boolean> clearHomeHotList();


    /**
     * 插入提词器数据
     * @param teleprompter
     * @param songCacheInfo
     * @param <T>
     * @return
     */
    <T> Observable<T> insertTeleprompter(Teleprompter teleprompter, final T songCacheInfo);

    /**
     * 删除提词器数据
     * @param teleprompter
     * @param userId
     * @param <T>
     * @return
     */
    <T> Observable<Boolean> deleteTeleprompter(Teleprompter teleprompter, final T userId);

    /**
     *  K房间插入已表演作品数据
     * @param data
     * @return
     */
    Observable<Boolean> replaceKRoomVideoPlayed(SmallVideoInfo data);

    /**
     * 查询本地作品数据
     * @param data
     * @return
     */
    Observable<List<SmallVideoInfo>> queryAllKRoomVideoLocal(List<SmallVideoInfo> data);

    /**
     * 删除已表演作品数据
     * @param data
     * @return
     */
    Observable<List<SmallVideoInfo>> deleteKRoomVideoPlayed(SmallVideoInfo data);
    /**
     * 删除本地作品数据
     * @param data
     * @return
     */
    Observable<List<SmallVideoInfo>> deleteKRoomVideoLocal(SmallVideoInfo data);
    /**
     * 删除全部已表演作品
     * @return
     */
    Observable<Boolean> deleteAllKRoomVideoPlayed();

    /**
     * 删除全部本地作品
     * @return
     */
    Observable<Boolean> deleteAllKRoomVideoLocal();
}
