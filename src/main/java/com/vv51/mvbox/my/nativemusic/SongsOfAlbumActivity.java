/*
 * Lists the songs of the album named by the "album" intent extra, reloading them from DBReader on
 * every resume into a list the adapter holds. Tapping a row loads the whole list as play list 1,
 * plays that song and opens the global song list. A long press asks for confirmation and deletes
 * that one song from the database without its file. The edit button opens SongEditActivity with
 * tag 1004 and a callback that sends local deletes back to deleteSongs. Both delete paths go
 * through deleteSongs, which combines the database result with an optional file delete into one
 * Boolean.
 */
package com.vv51.mvbox.my.nativemusic;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.AlbumSongAdapter;
import com.vv51.mvbox.R;
import com.vv51.mvbox.db.DBReader;
import com.vv51.mvbox.db.DBWriter;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongListActivity;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.module.ListFactory;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.vvlive.utils.FileDealUtil;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.ToastUtil2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Observer;
import rx.Subscriber;

import songdelete.DeleteHelper;

/**
 * 列举出各专辑中的歌曲
 */
public class SongsOfAlbumActivity extends BaseFragmentActivity implements View.OnClickListener {

    Logger log = Logger.getLogger(this.getClass());
    /**
     * 返回按钮
     */
    ImageView backButton;
    /**
     * 专辑中全部播放和编辑
     */
    Button playAllButton;
    Button editButton;
    /**
     * 歌曲列表
     */
    private ListView songListView;
    /**
     * The adapter keeps this same list object, so it is refilled in place and never replaced.
     */
    private List<Song> songs = new ArrayList<Song>();
    private AlbumSongAdapter<Song> songAdapter;
    private EventCenter eventCenter;
    private DBReader dbReader;
    DialogActivity.DialogBuilder dialogBuilder = null;
    private String albumName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_songs_of_singer_my);
        initView();
        setup();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
        setActivityTitle(albumName);
    }

    private void initData() {
        // The title is set in onResume from this value, right after the load starts and before its
        // result arrives.
        albumName = getIntent().getExtras().getString("album");

        dbReader = this.getServiceProvider(DBReader.class);
        dbReader.getSongsByAlbum(albumName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Song>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<Song> songs1) {
                        // Clearing and refilling keeps the list object the adapter holds; a null
                        // result leaves the list empty.
                        songs.clear();
                        if (songs1 != null) {
                            songs.addAll(songs1);
                        }
                        songAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void initView() {
        setActivityTitle(albumName);
        setBackButtonEnable(true);
        songAdapter = new AlbumSongAdapter<Song>(this, songs, 1, "专辑");
        songListView = (ListView) findViewById(R.id.lv_songslist);
        songListView.setAdapter(songAdapter);
        backButton = (ImageView) findViewById(R.id.iv_back);
        playAllButton = (Button) findViewById(R.id.iv_allplay);
        DrawableUtils.setIcon(this, playAllButton, R.drawable.bt_allplay);
        editButton = (Button) findViewById(R.id.iv_edit);
        DrawableUtils.setIcon(this, editButton, R.drawable.bt_edit);
    }

    private void setup() {
        backButton.setOnClickListener(this);
        playAllButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        songListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                log.info("onItemLongClick");
                Song song = songs.get(position);
                showDeleteDialog(song);
                return true;
            }
        });
        songListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                log.info("onItemSelected");
                playSongAt(position);
            }

        });

    }

    /*删除本地文件*/
    private synchronized boolean deleteLocalFiles(List<Song> songs) {
        // Uses a non-short-circuit &= so every file is tried even after one fails. The result is
        // true only if all deletions succeed, and true for an empty list.
        boolean result = true;
        for (Song song : songs) {
            result &= FileDealUtil.deleteFile(new File(song.getFilePath()));
        }
        return result;
    }

    protected Observable<Boolean> deleteSongs(List<Song> songs, boolean deleteLocalFile) {
        log.info("switch recently");
        DBWriter dbWriter = this.getServiceProvider(DBWriter.class);
        // Without a DBWriter it still emits a single false and completes, so subscribers always
        // get a result.
        if (dbWriter == null) {
            return Observable.create((Observable.OnSubscribe<Boolean>) SongsOfAlbumActivity::emitFalse);
        }

        return dbWriter.deleteListForNative(songs).map(ret -> combineDeleteResult(deleteLocalFile, songs, ret));
    }

    private static void emitFalse(Subscriber<? super Boolean> subscriber) {
        subscriber.onNext(false);
        subscriber.onCompleted();
    }

    private Boolean combineDeleteResult(boolean deleteLocalFile, List<Song> songs, Boolean ret) {
        // Uses a non-short-circuit & so files are removed even when the database step failed. For
        // example, ret true and one failed file give false.
        return deleteLocalFile ? ret & deleteLocalFiles(songs) : ret;
    }

    /**
     * 长按某个歌曲的时候弹出的删除对话框
     */
    protected void showDeleteDialog(final Song song) {
        dialogBuilder = DialogActivity.create(DialogActivity.DialogType.DEFAULT, this);
        dialogBuilder.addCancel("取消")
                .addConfirm("确认")
                .setDefaultCallback(new DialogActivity.DefaultCallback() {
                    @Override
                    public void confirm(DialogActivity dialogActivity) {
                        List<Song> listRemoveSongs = new ArrayList<Song>();
                        listRemoveSongs.add(song);
                        // Always deletes without the file. The Boolean result is ignored: success
                        // and error both close the dialog and fire the update event.
                        deleteSongs(listRemoveSongs, false).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                dialogBuilder.disMiss();
                                notifyNativeSongUpdate();
                            }

                            @Override
                            public void onNext(Boolean ret) {
                                dialogBuilder.disMiss();
                                notifyNativeSongUpdate();
                            }
                        });
                    }

                    @Override
                    public void cancel(DialogActivity dialogActivity) {
                        dialogBuilder.disMiss();
                    }
                })
                .setTitle("删除本地歌曲")
                .setDescribe("您确定要删除歌曲-" + song.getFileTitle())
                .show();
    }

    private void playSongAt(int position) {
        ListFactory listFactory = getServiceProvider(ListFactory.class);
        // The full album list becomes play list 1 before playback starts at the chosen index;
        // "play all" uses index 0.
        listFactory.setSongs(1, songs);
        MediaPlayerUtil.playSong(songs.get(position));
        GlobalSongListActivity.startWithTab(this, 5);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) { //返回
            finish();
        } else if (id == R.id.iv_allplay) { //全部播放
            // Play all needs at least one loaded song; otherwise only a toast is shown.
            if (songs != null && songs.size() >= 1) {
                playSongAt(0);
            } else {
                ToastUtil2.showToast(this, getString(R.string.no_song_toPlay), 0);
            }
        } else if (id == R.id.iv_edit) { //编辑
            // Tag 1004 is not 1005, so SongEditActivity deletes through deleteLocally here. Its
            // list is this activity's songs list, which the editor may change directly.
            SongEditActivity.startEdit(this, this.songs, 1004, true, new SongEditActivity.DeleteCallback() {
                @Override
                public Observable<Rsp> deleteOnServer(List<?> songs, boolean deleteLocalFile) {
                    return DeleteHelper.deleteOnServer(this, songs, deleteLocalFile);
                }

                @Override
                public Observable<Boolean> deleteLocally(List<?> songs, boolean deleteLocalFile) {
                    // The unchecked cast holds because the editor was started with this activity's
                    // List of Song.
                    return SongsOfAlbumActivity.this.deleteSongs((List<Song>) songs, deleteLocalFile);
                }

                @Override
                public void removeSongs(List<Song> songs) {
                    DeleteHelper.removeSongs(this, songs);
                }
            });
        }
    }

    private void notifyNativeSongUpdate() {
        // The EventCenter is looked up on each call and stored in the field before
        // eUpdateNativeSong is fired with no arguments.
        eventCenter = getServiceProvider(EventCenter.class);
        eventCenter.fireEvent(EventId.eUpdateNativeSong, null);
    }

    @Override
    public String pageName() {
        return "sodartists";
    }
}
