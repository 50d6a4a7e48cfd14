package com.vv51.mvbox.db;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.module.DownloadInfo;
import com.vv51.mvbox.module.DownSongTask;
import com.vv51.mvbox.module.FavourItem;
import com.vv51.mvbox.module.NetSong;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongList;
import com.vv51.mvbox.net.songdownloader.DownSongMana;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.datasource.http.HttpApi;
import com.vv51.mvbox.rx.fast.EmptySubscriber;
import com.vv51.mvbox.rx.fast.FastRx;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import functions.ResultFunc;
import logging.Logger;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class DBUpdateSongAuthInfoImpl implements DBUpdateSongAuthInfo, ServiceLifecycle {

    Logger log = Logger.getLogger(getClass());

    private Context m_context;
    private ServiceFactory m_serviceFactory;
    private DBReader m_dbReader;
    private DBWriter m_dbWriter;
    private Conf m_Conf;
    /**
     * Download tasks read in the last build pass; their songs are changed in place and then
     * persisted through mDownSongMana.
     */
    private List<DownloadInfo> downLoadtasks = new ArrayList<>();
    /**
     * Holds the reader's own list from the last build pass, so updates and the save act on those
     * same song objects.
     */
    private List<Song> m_lovedSong = new ArrayList<>();
    /**
     * Songs of each favourite list keyed by form id; a list with no songs is never added here.
     */
    private Map<String, List<Song>> m_formToSongs = new HashMap<>();
    private DownSongMana mDownSongMana;
    /**
     * Zero-length array used only as a monitor; it guards the three caches and the query id list
     * across the scheduler, network and main threads.
     */
    private final Object[] mLock = new Object[0];
    /**
     * Entries have the form "kscSongID_stateCode". The list is null until the first build finishes
     * and is emptied after a successful save.
     */
    private List<String> mQuerySongCopyrightInfos;   //需查询版权信息的歌曲Id

    private static final int REQ_SUCCESS = 1; // 没有错误
    private static final int REQ_COPYRIGTHT_SUCCESS = 2; //查询版权信息成功
    private static final int REQ_COPYRIGTHT_FAILED = 3; //查询版权信息失败

    /**
     * Handles the outcome messages sent by querySongCopyrightCase on the main thread; REQ_SUCCESS
     * is accepted but does nothing.
     */
    private Handler m_handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case REQ_SUCCESS: {
                    break;
                }

                case REQ_COPYRIGTHT_SUCCESS:    //查询版权信息成功后，将歌曲权限信息保存到db
                    synchronized (mLock) {
                        saveSongCopyRightToDB();
                        // The list is emptied but not set to null, so a later
                        // querySongCopyrightCase call sees size 0 and reports success at once
                        // instead of returning early.
                        if(null != mQuerySongCopyrightInfos)
                            mQuerySongCopyrightInfos.clear();
                    }
                    break;

                case REQ_COPYRIGTHT_FAILED: //查询版权信息失败后，清空本地缓存
                    synchronized (mLock) {
                        // Song objects changed by earlier batches are dropped here without being
                        // saved.
                        downLoadtasks.clear();
                        m_lovedSong.clear();
                        m_formToSongs.clear();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Returns one map from each distinct kscSongID to a state code. Sources are read in this
     * order: downloads, then loved songs, then favourite lists. The first song seen for an id
     * fixes its code, so a downloaded song with states (1,0) gives code 1 even if a loved copy of
     * it has (1,1).
     */
    private Observable<Map<String, Integer>> buildSongIdInfos() {
        final Map<String, Integer> authBySongId = new HashMap<>();
        return FastRx.just(mDownSongMana.getAllTask(null, false))
                .flatMap(new ResultFunc<List<DownSongTask>, Observable<List<Song>>>() {
                    @Override
                    public Observable<List<Song>> call(List<DownSongTask> tasks) {
                        synchronized (mLock) {
                            // Replacing the contents keeps this cache equal to the tasks the
                            // manager currently holds; tasks without a song or a NetSong view add
                            // no id.
                            downLoadtasks.clear();
                            downLoadtasks.addAll(tasks);
                            for (DownloadInfo downloadInfo : downLoadtasks) {
                                if (downloadInfo.getSong() == null) {
                                    continue;
                                }
                                NetSong s = downloadInfo.getSong().toNet();
                                if (s != null) {
                                    String kscID = s.getKscSongID();
                                    if (!authBySongId.containsKey(kscID)) {
                                        // Code 0 means both states are 0, and code 1 means
                                        // accompaniment 1 and original 0. Any other pair gives 2;
                                        // for example (0,1) gives 2.
                                        authBySongId.put(kscID, s.getAccompaniment_state() == 0 && s.getOriginal_state() == 0 ? 0 : (s.getAccompaniment_state() == 1 && s.getOriginal_state() == 0 ? 1 : 2));
                                    }
                                }
                            }
                            return m_dbReader.getAllMyLoved();
                        }
                    }
                })
                .flatMap(new ResultFunc<List<Song>, Observable<List<FavourItem>>>() {
                    @Override
                    public Observable<List<FavourItem>> call(List<Song> favourLoves) {
                        synchronized (mLock) {
                            // The list is assigned, not filled, so this cache is the reader's list
                            // itself.
                            m_lovedSong = favourLoves;
                            for (Song s : m_lovedSong) {
                                if (s != null && null != s.toNet()) {
                                    String kscID = s.toNet().getKscSongID();
                                    if (!authBySongId.containsKey(kscID)) {
                                        authBySongId.put(kscID, s.getAccompaniment_state() == 0 && s.getOriginal_state() == 0 ? 0 : (s.getAccompaniment_state() == 1 && s.getOriginal_state() == 0 ? 1 : 2));
                                    }
                                }
                            }
                            return m_dbReader.getFavourLists();
                        }
                    }
                })
                .flatMap(new ResultFunc<List<FavourItem>, Observable<Map<String, Integer>>>() {
                    @Override
                    public Observable<Map<String, Integer>> call(List<FavourItem> favourItems) {
                        // With no favourite lists, the map gathered so far is the final result.
                        if (null == favourItems) {
                            return FastRx.just(authBySongId);
                        }

                        List<Observable<Map<String,Integer>>> songGetters  = new ArrayList<>();
                        for (final FavourItem favourItem : favourItems) {
                            songGetters .add(
                                    m_dbReader.getFavourListByFormId(favourItem.getFormId())
                                            .map(new ResultFunc<SongList, Map<String, Integer>>() {
                                                @Override
                                                public Map<String, Integer> call(SongList songList) {
                                                    synchronized (mLock) {
                                                        List<Song> songs = songList.getSongs();
                                                        // An empty list returns the shared map without
                                                        // recording the form, so it is never written back.
                                                        if (songs.size() == 0) {
                                                            return authBySongId;
                                                        }

                                                        m_formToSongs.put(favourItem.getFormId(), songs);
                                                        for (Song s : songs) {
                                                            if (s != null && null != s.toNet()) {
                                                                String kscID = s.toNet().getKscSongID();
                                                                if (!authBySongId.containsKey(kscID)) {
                                                                    authBySongId.put(kscID, s.getAccompaniment_state() == 0 && s.getOriginal_state() == 0 ? 0 : (s.getAccompaniment_state() == 1 && s.getOriginal_state() == 0 ? 1 : 2));
                                                                }
                                                            }
                                                        }

                                                        return authBySongId;
                                                    }
                                                }
                                            })
                            );
                        }

                        // Merging no streams would leave last() nothing to emit, which signals an
                        // error, so the map is returned directly.
                        if (songGetters .size() == 0) {
                            return FastRx.just(authBySongId);
                        }
                        // Every per-list stage returns the same shared map, so the final emission,
                        // after all lists are read, holds every id.
                        return Observable.merge(songGetters ).last();
                    }
                });
    }

    private HttpApi getHttpApi() {
        return VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class);
    }

    /**
     * Reads conf as a JSON object keyed by the permission id written as decimal text. For conf
     * {"4":1}, id 4 gives true and id 5 gives false, because a missing key reads as 0. Unparsable
     * text also gives false.
     */
    private boolean judgePermissionByConf(int permissionId, String conf){
        JSONObject authConfJo = null;
        try {
            authConfJo = JSON.parseObject(conf);
        } catch (Exception e) {
            log.error(e);
        }
        return (null != authConfJo && authConfJo.getIntValue(String.valueOf(permissionId)) == 1);
    }

    /**
     * Sends one batch of the id list to the server. queryTimes counts attempts on the current
     * batch and starts again at 0 for the next batch. A batch therefore gets three tries (counts
     * 0, 1 and 2); the fourth call sends REQ_COPYRIGTHT_FAILED and abandons the whole run.
     */
    final void querySongCopyrightCase(final int index, final int queryTimes) {
        final List<String> infos = mQuerySongCopyrightInfos;
        if (infos == null) {
            return;
        }
        if (queryTimes >= 3) { //查询失败超过3次
            m_handler.sendEmptyMessage(REQ_COPYRIGTHT_FAILED);
            return;
        }

        // Batch index selects the entries from index*100 up to but not including (index+1)*100.
        final int startIndex = index * 100;
        final int endIndex = (index + 1) * 100;
        if (startIndex >= infos.size()) { //查询结束
            m_handler.sendEmptyMessage(REQ_COPYRIGTHT_SUCCESS);
            return;
        }
        // The last batch is clamped to the list size. With 250 ids, batch 2 covers 200 to 249, and
        // batch 3 starts at 300, which ends the run with success.
        final int end = endIndex > mQuerySongCopyrightInfos.size() ? mQuerySongCopyrightInfos.size() : endIndex;
        // Joins the batch entries with commas under the lock, since the id list is shared with the
        // other threads.
        StringBuilder sb = new StringBuilder();
        synchronized (mLock) {
            for (int i = startIndex; i < end; i++) {
                if (i != startIndex) {
                    sb.append(",");
                }
                sb.append(mQuerySongCopyrightInfos.get(i));
            }
        }
        // The reply goes to a new callback that carries this batch index and attempt count, so it
        // can schedule either a retry or the next batch.
        getHttpApi().getQuerySongCopyright(sb.toString()).subscribe(new CopyrightQueryCallback(this, index, queryTimes));
    }

    /**
     * Runs on the main thread under mLock. Download songs were changed in place, so the manager's
     * updateSongsToDB persists them. Loved songs and each non-empty favourite list are written
     * through the DB writer.
     */
    private void saveSongCopyRightToDB() {
        if(downLoadtasks.size() > 0) {
            mDownSongMana.updateSongsToDB();
            // Cleared after saving so that a later save does not repeat these tasks.
            downLoadtasks.clear();
        }

        if (m_lovedSong.size()> 0) {
            // Captures the current list so that the success callback clears exactly the list that
            // was written, even if a later build replaces m_lovedSong.
            final List<Song> lovedSongs = m_lovedSong;
            m_dbWriter.updateFavouriteSongs(lovedSongs).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FastSubscriber<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            synchronized (mLock) {
                                lovedSongs.clear();
                            }
                        }
                    });
        }

        if (m_formToSongs.size() > 0) {
            for (Map.Entry<String, List<Song>> item : m_formToSongs.entrySet()) {
                if (item != null) {
                    if (item.getValue() == null || item.getValue().size() <= 0)
                        continue;
                    // Results of these writes are ignored.
                    m_dbWriter.updateUserFormSong(item.getValue()).subscribe(new EmptySubscriber<>());
                }
            }
        }

        // Cleared as soon as the writes are issued, so the next build starts with an empty map.
        m_formToSongs.clear();
    }

    /**
     * Applies one reply's "songs" object, which maps kscSongID to a string code, to every cached
     * song with that id in all three caches. Code "0" sets accompaniment and original to (0,0),
     * "1" sets (1,0), and any other string sets (1,1). Non-string values and empty ids are
     * skipped.
     */
    final void updateSongCopyRightInfo(JSONObject copyRightSongs) {
        if (null == copyRightSongs) {
            return;
        }

        synchronized(mLock) {
            for (Map.Entry<String, Object> item : copyRightSongs.entrySet()) {
                final String kscId = item.getKey();
                if (StringUtils.isEmpty(kscId) || item.getValue() == null)
                    continue;

                if (!(item.getValue() instanceof String))
                    continue;

                String result = item.getValue().toString();
                final int state = "0".equals(result) ? 0 : "1".equals(result) ? 1 : 2;
                // A song id found in several tasks, lists or caches is updated in each of them.
                for (DownloadInfo info : downLoadtasks) {
                    if (info.getSong() != null && info.getSong().toNet() != null) {
                        if (!kscId.equals(info.getSong().toNet().getKscSongID()))
                            continue;
                        if (state == 0) {
                            info.getSong().setAccompaniment_state(0);
                            info.getSong().setOriginal_state(0);
                        } else if (state == 1) {
                            info.getSong().setAccompaniment_state(1);
                            info.getSong().setOriginal_state(0);
                        } else {
                            info.getSong().setAccompaniment_state(1);
                            info.getSong().setOriginal_state(1);
                        }
                    }
                }

                for (Song info : m_lovedSong) {
                    if (info != null && null != info.toNet()) {
                        if (!kscId.equals(info.toNet().getKscSongID()))
                            continue;

                        if (state == 0) {
                            info.setAccompaniment_state(0);
                            info.setOriginal_state(0);
                        } else if (state == 1) {
                            info.setAccompaniment_state(1);
                            info.setOriginal_state(0);
                        } else {
                            info.setAccompaniment_state(1);
                            info.setOriginal_state(1);
                        }
                    }
                }

                for (Map.Entry<String, List<Song>> item1 : m_formToSongs.entrySet()) {
                    if (item1 == null) {
                        continue;
                    }
                    List<Song> songs = item1.getValue();
                    if (songs == null) {
                        continue;
                    }
                    for (Song info1 : songs) {
                        if (info1 != null && null != info1.toNet()) {
                            if (!kscId.equals(info1.toNet().getKscSongID()))
                                continue;
                            if (state == 0) {
                                info1.setAccompaniment_state(0);
                                info1.setOriginal_state(0);
                            } else if (state == 1) {
                                info1.setAccompaniment_state(1);
                                info1.setOriginal_state(0);
                            } else {
                                info1.setAccompaniment_state(1);
                                info1.setOriginal_state(1);
                            }
                        }
                    }
                }
            }
        }
    }


    @Override
    public void setContext(Context context) {
        m_context = context;
    }

    @Override
    public void setServiceFactory(ServiceFactory serviceFactory) {
        m_serviceFactory = serviceFactory;
    }

    /**
     * Looks up collaborators from the factory given in setServiceFactory; the query and permission
     * methods all depend on them.
     */
    @Override
    public void onCreate() {
        m_dbReader = m_serviceFactory.getServiceProvider(DBReader.class);
        m_dbWriter = m_serviceFactory.getServiceProvider(DBWriter.class);
        m_Conf = m_serviceFactory.getServiceProvider(Conf.class);
        mDownSongMana = m_serviceFactory.getServiceProvider(DownSongMana.class);
    }

    @Override
    public void onDestory() {
    }

    @Override
    public void onSave() {
        log.info("onSave");
    }


    @Override
    public boolean canPlayMineSong() {
        // True only when the configured value equals 1.
        return (m_Conf.getPlayMineSongAuthConf() == 1) ? true : false;
    }

    @Override
    public boolean canPlayNetSong() {
        return (m_Conf.getPlayNetSongCanPlay() == 1) ? true : false;
    }

    @Override
    public boolean canPlaySongAtMenu(int permisson) {
        // Each permission check below reads its own JSON conf string and passes it to
        // judgePermissionByConf.
        return judgePermissionByConf(permisson, m_Conf.getPlaySongAtMenuAuthConf());
    }

    @Override
    public boolean canPlaySongAtResinger(int permisson) {
        return judgePermissionByConf(permisson, m_Conf.getPlaySongAtResingerAuthConf());
    }

    @Override
    public boolean canChangeTrackAtPlayer(int permisson) {
        return judgePermissionByConf(permisson, m_Conf.getChangeTrackAtPlayerAuthConf());
    }

    @Override
    public boolean canChangeTrackAtRecord(int permisson) {
        return judgePermissionByConf(permisson, m_Conf.getChangeTrackAtRecordAuthConf());
    }

    @Override
    public boolean canChangeTrackAtRoom(int permisson) {
        return judgePermissionByConf(permisson, m_Conf.getChangeTrackAtRoomAuthConf());
    }

    @Override
    public boolean canCacheSong(int permisson) {
        return judgePermissionByConf(permisson, m_Conf.getCacheSongAuthConf());
    }

    @Override
    public boolean canCacheSongAtMenu(int permisson) {
        return judgePermissionByConf(permisson, m_Conf.getCacheSongAtMenuAuthConf());
    }

    @Override
    public boolean canShareSong(int permisson) {
        return judgePermissionByConf(permisson, m_Conf.getShareSongAuthConf());
    }

    @Override
    public void querySongCopyrightInfo() {
        // The build is started from a SchedulerHelper task rather than on the calling thread.
        SchedulerHelper.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                buildSongIdInfos().subscribe(new FastSubscriber<Map<String, Integer>>() {
                    @Override
                    public void call(Map<String, Integer> kscSongSet) {
                        synchronized (mLock) {
                            // A fresh list replaces any earlier one. Each entry joins the id and
                            // its code with an underscore, so id X with code 2 becomes "X_2". The
                            // chain then starts at batch 0 with no retries.
                            mQuerySongCopyrightInfos = new ArrayList<>();
                            for (Map.Entry<String, Integer> a : kscSongSet.entrySet()) {
                                mQuerySongCopyrightInfos.add(a.getKey() + "_" + a.getValue());
                            }
                            querySongCopyrightCase(0, 0);
                        }
                    }
                });
            }
        });
    }


}
