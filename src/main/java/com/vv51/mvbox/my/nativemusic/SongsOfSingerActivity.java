/*
 * Lists the local songs of one singer, named by the "singer" extra, and lets the user play them,
 * delete one by long press, or open a batch editor. Songs are reloaded from DBReader on every
 * resume into one list that the adapter shares, so that list is only cleared and refilled, never
 * replaced. A long press opens a dialog whose DeleteSongCallback calls deleteSongs, and its
 * observer then uses dialogBuilder, fireNativeSongUpdate and addSongToPlaylist, which are
 * package-visible and reached from those classes. Deletes go through DBWriter, and when files are
 * to be removed too, the file results are ANDed into the outcome.
 */
package com.vv51.mvbox.my.nativemusic;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.adapter.AlbumSongAdapter;
import com.vv51.mvbox.db.DBReader;
import com.vv51.mvbox.db.DBWriter;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongListActivity;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongListManager;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.module.ListFactory;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.vvlive.utils.FileDealUtil;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.ToastUtil2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import songdelete.DeleteHelper;

public class SongsOfSingerActivity extends BaseFragmentActivity implements View.OnClickListener {
    Logger logger = Logger.getLogger(this.getClass());
    private AlbumSongAdapter<Song> songAdapter;
    private ListView songListView;
    ImageView backButton;
    TextView titleView;
    Button playAllButton;
    Button editButton;
    private String singerName;
    /**
     * Shared with songAdapter, which was built on this same list; assigning a new list here would
     * leave the adapter showing the old one.
     */
    private List<Song> songs = new ArrayList<Song>();
    private DBReader dbReader;
    private EventCenter eventCenter;

    /**
     * Holds the most recent delete dialog so the callback and observer can dismiss it; each long
     * press replaces it.
     */
    DialogActivity.DialogBuilder dialogBuilder = null;

    /**
     * Looks up EventCenter on each call and broadcasts eUpdateNativeSong with no payload.
     */
    final void fireNativeSongUpdate() {
        eventCenter = getServiceProvider(EventCenter.class);
        eventCenter.fireEvent(EventId.eUpdateNativeSong, null);
    }

    /**
     * Used when no DBWriter is available: emits FALSE and then completes, so subscribers see a
     * failed delete rather than no result.
     */
    private static void emitFalse(Subscriber subscriber) {
        subscriber.onNext(Boolean.FALSE);
        subscriber.onCompleted();
    }


    /**
     * When files are also removed, the outcome is true only if the database delete and every file
     * deletion succeed; for example, a true database result with one failed file gives false. The
     * non-short-circuit & means the files are deleted even when the database result is false.
     * Otherwise the database result passes through unchanged.
     */
    private Boolean combineDeleteResult(boolean isDeleteOnPhone, List songs, Boolean deleteOnServerResult) {
        if (isDeleteOnPhone) {
            return Boolean.valueOf(deleteOnServerResult.booleanValue() & allFilesExist(songs));
        }
        return deleteOnServerResult;
    }

    /**
     * Wraps a non-null song in a one-item list and reports it to
     * GlobalSongListManager.onSongsDeleted; null is ignored.
     */
    final void addSongToPlaylist(Song song) {
        if (song != null) {
            List<Song> songs = new ArrayList<Song>();
            songs.add(song);
            GlobalSongListManager.getInstance().onSongsDeleted(songs);
        }
    }

    /**
     * Hands the whole current list to ListFactory under 1 before playing, then opens the global
     * song list on tab 5. toPlayIndex must be a valid index into songs.
     */
    private void playSongAt(int toPlayIndex) {
        ListFactory listFactory = getServiceProvider(ListFactory.class);
        listFactory.setSongs(1, songs);
        MediaPlayerUtil.playSong(songs.get(toPlayIndex));
        GlobalSongListActivity.startWithTab(this, 5);
    }

    /**
     * Finishes when no extras were passed. Otherwise it queries the singer's songs and, on the
     * main thread, replaces the list contents (a null result empties it) and refreshes the
     * adapter. Query errors are ignored, so the previous list stays.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            logger.error("songsOfSinger bundle is null");
            finish();
            return;
        }
        singerName = getIntent().getExtras().getString("singer");

        dbReader = getServiceProvider(DBReader.class);
        dbReader.getSongsBySinger(singerName).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<Song>>() {
            public void onCompleted() {

            }

            public void onError(Throwable e) {

            }

            public void onNext(List<Song> result) {
                songs.clear();
                if (result != null) {
                    songs.addAll(result);
                }
                songAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initView() {
        setBackButtonEnable(true);
        // The adapter keeps a reference to songs, so later changes to that list show after
        // notifyDataSetChanged.
        songAdapter = new AlbumSongAdapter<Song>(this, songs, 1, "歌手");
        songListView = (ListView) this.findViewById(R.id.lv_songslist);
        titleView = (TextView) this.findViewById(R.id.tv_title);
        songListView.setAdapter(songAdapter);

        backButton = (ImageView) this.findViewById(R.id.iv_back);
        playAllButton = (Button) this.findViewById(R.id.iv_allplay);
        editButton = (Button) this.findViewById(R.id.iv_edit);
        DrawableUtils.setBackground(this, playAllButton, R.drawable.bt_allplay);
        DrawableUtils.setBackground(this, editButton, R.drawable.bt_edit);
    }

    private void setup() {
        backButton.setOnClickListener(this);
        playAllButton.setOnClickListener(this);
        editButton.setOnClickListener(this);

        songListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> parent, View v, int pos, long id) {
                logger.info("onItemLongClick");

                Song song = songs.get(pos);
                showDeleteDialog(song);
                // Returning true consumes the long press, so the item click below does not also
                // start playback.
                return true;
            }
        });
        songListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
                logger.info("onItemSelected");
                playSongAt(pos);
            }
        });
    }

    /**
     * Deletes each song's file and ANDs the results. Every file is attempted even after one fails,
     * and an empty list gives true.
     */
    private synchronized boolean allFilesExist(List<Song> songs) {
        boolean result = true;
        for (Song song : songs) {
            File file = new File(song.getFilePath());
            result &= FileDealUtil.deleteFile(file);
        }
        return result;
    }

    /**
     * Removes the songs from the local database through DBWriter and, when isDeleteOnPhone is
     * true, also deletes their files; see combineDeleteResult. Without a DBWriter it yields a
     * single false.
     */
    protected Observable<Boolean> deleteSongs(List<Song> deleteSongs, boolean isDeleteOnPhone) {
        logger.info("switch recently");
        DBWriter dbWriter = getServiceProvider(DBWriter.class);
        Observable<Boolean> result;
        if (dbWriter == null) {
            result = Observable.create(subscriber -> emitFalse(subscriber));
        } else {
            result = dbWriter.deleteListForNative(deleteSongs).map(
                    deleteOnServerResult -> combineDeleteResult(isDeleteOnPhone, deleteSongs, deleteOnServerResult));
        }
        return result;
    }

    /**
     * Builds a fresh dialog, stores it in dialogBuilder before showing it, and gives it a callback
     * bound to this song.
     */
    protected void showDeleteDialog(Song song) {
        dialogBuilder = DialogActivity.create(DialogActivity.DialogType.DEFAULT, this);
        dialogBuilder.addCancel("取消").addConfirm("确认")
                .setDefaultCallback(new DeleteSongCallback(this, song))
                .setTitle("删除本地歌曲")
                .setDescribe("您确定要删除歌曲-" + song.getFileTitle())
                .show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_allplay) {
            // Guards playSongAt(0), which would fail on an empty list.
            if (songs == null || songs.size() < 1) {
                ToastUtil2.show(this, this.getString(R.string.no_song_toPlay), Toast.LENGTH_SHORT);
                return;
            }
            playSongAt(0);
        } else if (id == R.id.iv_edit) {
            // Opens the editor on the current songs with request code 1004. Local deletes reuse
            // deleteSongs, with deleteFile choosing whether files are removed. Inside removeSongs
            // and deleteOnServer, this is the anonymous callback, not the activity.
            SongEditActivity.startEdit(this, songs, 1004, true, new SongEditActivity.DeleteCallback() {

                @Override
                public Observable<Boolean> deleteLocally(List<?> songs, boolean deleteFile) {
                    return deleteSongs((List<Song>) songs, deleteFile);
                }

                @Override
                public void removeSongs(List songs) {
                    DeleteHelper.removeSongs(this, songs);

                }

                @Override
                public Observable deleteOnServer(List songs, boolean deleteFile) {
                    return DeleteHelper.deleteOnServer(this, songs, deleteFile);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance is closed rather than rebuilt.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_songs_of_singer_my);
        initView();
        setup();
    }

    protected void onResume() {
        super.onResume();
        // Reloads on each resume, so songs deleted elsewhere drop out when the user returns. The
        // title comes from the singer name read in initData.
        initData();
        titleView.setText(singerName);
    }

    @Override
    public String pageName() {
        return "songsofsinger";
    }
}
