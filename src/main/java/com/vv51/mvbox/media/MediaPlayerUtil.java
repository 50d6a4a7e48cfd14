package com.vv51.mvbox.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.justlisten.JustListenActivity;
import com.vv51.mvbox.media.controller.IMusicScheudler;
import com.vv51.mvbox.module.ReadingSong;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.musicbox.newsearch.NewGlobalSearchActivity;
import com.vv51.mvbox.my.roomlist.RoomListActivity;
import com.vv51.mvbox.player.discoverplayer.DiscoverPlayerActivity;
import com.vv51.mvbox.player.record.RecordActivity;

/**
 * Starts what a song is opened with: playing it through the music scheduler (the list to play
 * from is set on ListFactory by the caller) and showing the player screen, or the record screen.
 */
public final class MediaPlayerUtil {

    private MediaPlayerUtil() {
    }

    private static IMusicScheudler scheduler() {
        VVApplication application = VVApplication.getApplicationLike();
        return application == null ? null
                : application.getServiceFactory().getServiceProvider(IMusicScheudler.class);
    }

    /** Plays the song in the background player; false when there is no song or no player. */
    public static boolean playSong(Song song, int entrance) {
        IMusicScheudler scheduler = scheduler();
        if (song == null || scheduler == null) {
            return false;
        }
        scheduler.playSong(song);
        return true;
    }

    /** Plays the song in the background player (no entrance named). */
    public static boolean playSong(Song song) {
        return playSong(song, 0);
    }

    public static boolean play(Song song, int entrance) {
        return playSong(song, entrance);
    }

    public static boolean canPlay(Song song, int entrance) {
        return playSong(song, entrance);
    }

    /** Plays the song and shows the player screen; extra is handed to the screen as is. */
    public static void playSong(Context context, Song song, int entrance, String extra) {
        // The player screen takes the scheduler's song when it is already set up (mode 3 is the
        // screen's own).
        initScheduler(context, scheduler(), song);
        if (!playSong(song, entrance)) {
            return;
        }
        Intent intent = new Intent(context, DiscoverPlayerActivity.class);
        intent.putExtra("isReplay", false);
        intent.putExtra("entrence", entrance);
        intent.putExtra("extraStr", extra);
        start(context, intent);
    }

    /** Plays the song through this scheduler, setting it up for the screen first; no screen opens. */
    public static void play(Context context, IMusicScheudler scheduler, Song song) {
        if (song == null || scheduler == null) {
            return;
        }
        initScheduler(context, scheduler, song);
        scheduler.playSong(song);
    }

    private static void initScheduler(Context context, IMusicScheudler scheduler, Song song) {
        if (song != null && scheduler != null && !scheduler.isInit()) {
            scheduler.init(3, context instanceof BaseFragmentActivity ? (BaseFragmentActivity) context : null);
        }
    }

    public static void playSong(Context context, Song song, int entrance) {
        playSong(context, song, entrance, null);
    }

    public static void playSong(Context context, Song song) {
        playSong(context, song, -1, null);
    }

    public static void startPlayer(Context context, Song song, int entrance) {
        playSong(context, song, entrance, null);
    }

    public static void playLocal(Context context, Song song) {
        playSong(context, song, -1, null);
    }

    public static void play(Context context, Song song) {
        playSong(context, song, -1, null);
    }

    public static void playMusic(Context context, Song song) {
        playSong(context, song, -1, null);
    }

    public static void playMv(Context context, Song song) {
        playSong(context, song, -1, null);
    }

    /**
     * Opens the record screen for the request's song; the record screen reads none of the
     * request's start settings, so only the song goes with it.
     */
    public static void play(PlaybackRequest request) {
        startRecord(request.getContext(), request.getSong());
    }

    /**
     * Opens the record screen for the request's song, with video or not and the song file's
     * length; the record screen reads no retake, chorus, record mode or section setting.
     */
    public static void startRecord(PlaybackRequest request) {
        Song song = request.getSong();
        if (song == null) {
            return;
        }
        Intent intent = new Intent(request.getContext(), RecordActivity.class);
        intent.putExtra("lanuch_recorder", song.toBundle());
        intent.putExtra("recordMv", request.isVideoMode());
        intent.putExtra("RECORD_SONG_FILE_DURATION", request.getDuration());
        start(request.getContext(), intent);
    }

    /** Opens the record screen for the song. */
    public static void startRecord(Context context, Song song) {
        startRecord(context, song, false, false);
    }

    /**
     * Opens the record screen: mv records with video, textEdit lets a recited text be edited first
     * (the record screen reads it for speech records only).
     */
    public static void startRecord(Context context, Song song, boolean mv, boolean textEdit) {
        if (song == null) {
            return;
        }
        Intent intent = new Intent(context, RecordActivity.class);
        intent.putExtra("lanuch_recorder", song.toBundle());
        intent.putExtra("recordMv", mv);
        intent.putExtra("key_need_text_edit", textEdit);
        start(context, intent);
    }

    /** Opens the record screen to read (recite) the song's text aloud. */
    public static void startReading(Context context, ReadingSong song) {
        startRecord(context, song, false, false);
    }

    /** Opens the record screen to read the text of the given id aloud. */
    public static void startReadingText(Context context, String textId) {
        ReadingSong song = new ReadingSong(new com.vv51.mvbox.module.NetSong());
        song.setTextId(textId);
        startReading(context, song);
    }

    public static void startPlay(Context context, Song song, boolean mv, boolean textEdit) {
        startRecord(context, song, mv, textEdit);
    }

    public static void openRecord(Context context, Song song, int entrance) {
        startRecord(context, song, false, false);
    }

    public static void gotoRecord(Context context, Song song) {
        startRecord(context, song, false, false);
    }

    public static void gotoRecordWithOptions(Context context, Song song, boolean mv, boolean textEdit) {
        startRecord(context, song, mv, textEdit);
    }

    /** The user refused the microphone (recordAudio) or camera permission: says what is missing. */
    public static void handlePermissionDenied(boolean recordAudio, boolean camera) {
        if (recordAudio) {
            com.vv51.mvbox.util.ToastUtil2.show(com.vv51.mvbox.R.string.permission_denied_record_audio);
        }
        if (camera) {
            com.vv51.mvbox.util.ToastUtil2.show(com.vv51.mvbox.R.string.permission_denied_camera);
        }
    }

    /** Opens the listen page (the works to listen to one after another). */
    public static void gotoListen(Context context, int entrance, String fromUrl) {
        JustListenActivity.start(context, entrance);
    }

    /** Opens the song search to pick an accompaniment (the global search, its default entry). */
    public static void openAccompanySearch(BaseFragmentActivity activity, boolean fromRoom) {
        NewGlobalSearchActivity.start(activity, 0, 1);
    }

    /** Opens the user's own rooms. */
    public static void openMyRoom(BaseFragmentActivity activity) {
        start(activity, new Intent(activity, RoomListActivity.class));
    }

    /** The screen that creates a room is not in the tree: nothing opens. */
    public static void openCreateRoom(Context context, Object extra, int type) {
    }

    /** A K-room of one's own (the call friends list's create): its creation screen is not in the tree, nothing opens. */
    public static void createKRoom(Activity activity) {
        openCreateRoom(activity, null, 0);
    }

    /** The screen that starts a live show (its launcher) is not in the tree: nothing opens. */
    public static void startLive(BaseFragmentActivity activity) {
    }

    /** Opens the live room screen (routed as /businessFeed/LiveShowActivity) once the show is made. */
    public static void startShowActivity(Activity activity) {
        ARouter.getInstance().build("/businessFeed/LiveShowActivity").navigation(activity);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
