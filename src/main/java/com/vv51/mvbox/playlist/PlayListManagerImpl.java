/*
 * Implements the play list service by passing each list request to one of five list managers,
 * created in the constructor and initialised in onCreate with the stored service factory, so
 * setServiceFactory must run before onCreate. getAllSongList records the requested song and
 * whether its list should be restored later. onDestory then writes that list's type, current
 * position and a type-specific tag to the play_setting preferences. For list type 1 it also hands
 * the songs to DBWriter.
 */
package com.vv51.mvbox.playlist;

import android.content.Context;

import com.vv51.mvbox.db.DBWriter;
import com.vv51.mvbox.media.controller.IMusicScheudler;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongList;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.util.ListUtils;
import com.vv51.mvbox.util.vvsp.SharedPrefs;
import com.vv51.mvbox.util.vvsp.VVSharedPreferencesManager;

import logging.Logger;

import java.util.List;

import rx.Observable;

public class PlayListManagerImpl implements PlayListManager, ServiceLifecycle {

    private Logger log = Logger.getLogger(getClass());

    private FindListManager m_FindList = null;

    private MvListManager m_mvList = null;

    private SongListManager m_songList = null;

    private SpaceListManager m_spaceList = null;

    private ListenListManager mListenListManager;

    private ServiceFactory m_ServiceFactory = null;

    /**
     * Set by getAllSongList and cleared at the start of a save; only true makes onDestory write
     * anything.
     */
    private boolean m_bIsSongList = false;

    private Context m_Context = null;

    private IMusicScheudler m_MusicScheudler = null;

    private DBWriter m_DBWriter = null;

    /**
     * Last song passed to getAllSongList; saveSongList reads its form ID, its local source and its
     * song list from it.
     */
    private Song m_Song = null;

    public PlayListManagerImpl() {
        m_FindList = new FindListManager();
        m_mvList = new MvListManager();
        m_songList = new SongListManager();
        m_spaceList = new SpaceListManager();
        mListenListManager = new ListenListManager();
        m_bIsSongList = false;
    }

    @Override
    public void setContext(Context context) {
        m_Context = context;
    }

    @Override
    public void setServiceFactory(ServiceFactory serviceFactory) {
        m_ServiceFactory = serviceFactory;

        // Both providers are fetched once here and used later only by saveSongList.
        m_MusicScheudler = serviceFactory.getServiceProvider(IMusicScheudler.class);
        m_DBWriter = m_ServiceFactory.getServiceProvider(DBWriter.class);
    }

    @Override
    public void onCreate() {
        m_FindList.init(m_ServiceFactory);
        m_mvList.init(m_ServiceFactory);
        m_songList.init(m_ServiceFactory);
        m_spaceList.init(m_ServiceFactory);
        mListenListManager.init(m_ServiceFactory);
    }

    @Override
    public void onSave() {
        log.debug("onSave");
    }

    @Override
    public void onDestory() {
        log.error("onDestroy begin");

        saveSongList();

        log.error("onDestroy end");
    }

    private void saveSongList() {
        // Returns at once unless getAllSongList last received a song other than a net song with
        // extended file type 2.
        if (!m_bIsSongList) {
            log.error("no need save playlist for rein");
            return;
        }

        // Cleared before saving, so a repeat call writes nothing until getAllSongList sets it
        // again.
        m_bIsSongList = false;

        log.error("need save playlist for rein & saving");

        final int listType = m_songList.getListType();

        // List type 3 is never written, and since the flag is already cleared it stays unsaved.
        if (listType == 3) {
            return;
        }

        SharedPrefs.Editor editor = VVSharedPreferencesManager.getMmkv("play_setting").edit();
        editor.putBoolean("have_list", true);
        // Type 1 is stored as source 9 and every other type as itself; for example, type 7 stores
        // 7.
        editor.putInt("source", 1 == listType ? 9 : listType);
        // Types 7 and 10 store the song's form ID as the restore tag.
        if (7 == listType || 10 == listType) {
            log.error("source is FORM, save FORMID");
            editor.putString("re_in_tag", m_Song.getFormID());
        } else if (4 == listType) {
            log.error("source is LOCAL, save LOCAL source");
            // Local source 1 keeps an empty tag, 2 uses the singer and 3 the album; any other
            // value stores -1 with an empty tag.
            int local = -1;
            String tag = "";
            switch (m_Song.toLocal().getLocalSource()){
                case 1:
                    local = 1;
                    break;
                case 2:
                    tag = m_Song.toLocal().getSinger();
                    local = 2;
                    break;
                case 3:
                    tag = m_Song.toLocal().getAlbum();
                    local = 3;
                    break;
                default:
                    //nothing to do
                    break;
            }
            editor.putString("re_in_tag",tag);
            // For local lists the editor is applied here already; the subscriber below applies it
            // again after adding the position.
            editor.putInt("local_source", local).apply();
        }
        // The current position is written only when the scheduler's observable emits its list, and
        // that emission also applies the edits made above.
        m_MusicScheudler.getListSongs().subscribe(new FastSubscriber<SongList>(){
            @Override
            public void call(SongList list) {
                int pos = list.getCurrentPos();
                editor.putInt("cur", pos);
                editor.apply();
            }
        });


        // Only list type 1 with a recorded song goes to the database; the emitted songs are passed
        // through ListUtils.copy to DBWriter.addReInData.
        if(1 == listType && null != m_Song){
            log.error("source is music,need save song list to dbrein, saving");
            m_songList.getSongList(m_Song).subscribe(new FastSubscriber<SongList>(){
                @Override
                public void call(SongList list) {
                    List<Song> list2 =ListUtils.copy(list.getSongs());
                    m_DBWriter.addReInData(list2);
                    log.error("saved song list to dbrein");
                }
            });
        }


        log.error("saved playlist for rein");
    }

    @Override
    public Song findSongFromFindList(Song s) {
        return null;
    }

    @Override
    public Observable<List<Song>> getAllFindList(int pos) {
        log.debug("getAllFindList");

        return m_FindList.getFindList(pos);
    }


    @Override
    public Observable<SongList> getAllMvList(Song s) {
        log.debug("getAllMvList");

        return m_mvList.getMvList(s);
    }


    @Override
    public Observable<SongList> getAllSongList(Song s) {
        log.debug("getAllSongList");

        // A net song with extended file type 2 clears the save flag; any other song, local or net,
        // sets it.
        if (s.isNet() && s.toNet().getExFileType() == 2) {
            m_bIsSongList = false;
        } else {
            m_bIsSongList = true;
        }

        // Remembered for saveSongList, while m_songList builds the returned observable.
        m_Song = s;
        return m_songList.getSongList(s);
    }

    @Override
    public SongList getAllListenList(Song song) {
        log.debug("getAllListenList");
        return mListenListManager.getListenList(song);
    }

    @Override
    public SongList getAllSpaceList(Song song) {
        log.debug("getAllSpaceList");

        return m_spaceList.getSpaceList(song);
    }

    @Override
    public SongList getByListType(Song s) {
        return m_songList.getByListType(s);
    }

    @Override
    public Observable<Boolean> nativeSongIsExist(Song song) {
        return m_songList.nativeSongIsExist(song);
    }
}
