package services;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.media.controller.IMusicScheudler;
import com.vv51.mvbox.media.player.MediaPlayerCore;
import com.vv51.mvbox.media.record.HomeDataTable;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.player.ksc.KSCDownloader;
import com.vv51.mvbox.player.record.RecordActivity;

import java.util.HashMap;
import java.util.Map;

import lyric.KscLyricInfo;
import playback.ContactTable;
import recorder.RecordHandler;
import speechplayer.AnonymousRelationshipTable;

/** App-wide state that screens ask about, such as what the record screen is recording now. */
public class AppServiceHolder {

    private static final AppServiceHolder INSTANCE = new AppServiceHolder();

    public static AppServiceHolder getInstance() {
        return INSTANCE;
    }

    /**
     * A feature switch by its number (8: the speech music screen hands a chosen music back without
     * asking). No switch settings are in the tree: every feature answers off.
     */
    public Feature feature(int id) {
        return new Feature();
    }

    public static class Feature {
        public boolean isEnabled() {
            return false;
        }
    }

    /** The logged-in user's id, "" when nobody is logged in. */
    public String getUserId() {
        return com.vv51.mvbox.util.HttpResponseChecker.getLoginUserId();
    }

    /** The record status: a reading when the record screen in front records a reading song. */
    public HomeDataTable getRecordStatus() {
        BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
        Song song = activity instanceof RecordActivity ? ((RecordActivity) activity).getSong() : null;
        return new HomeDataTable(song != null && song.isReadSong());
    }

    private final Recording recording = new Recording();
    private RecordActivity recordActivity;
    private ContactTable currentPlayer;
    private KscLyricInfo segmentOptions;
    private int recordMode;
    private RecordHandler recordHandler;
    private RecordHandler defaultRecordHandler;
    private final RecordHandler partRecordHandler = new RecordHandler() {
    };
    private final RecordHandler fullRecordHandler = new RecordHandler() {
    };
    private final Map<Integer, ContactTable> players = new HashMap<>();
    private Song lastSong;

    /** The record player of a record type (see RecordActivity.getRecordType): 4 for MV types 3 to 5. */
    public ContactTable createRecordPlayer(int recordType) {
        int type = recordType >= 3 ? 4 : recordType;
        ContactTable player = new ContactTable(type);
        ContactTable previous = players.put(type, player);
        if (previous != null) {
            previous.release();
        }
        return player;
    }

    /** The record player of a type, made when there is none yet (8 is the reading's player). */
    public ContactTable getPlayer(int type) {
        ContactTable player = players.get(type);
        if (player == null) {
            player = type == 8 ? new AnonymousRelationshipTable(type) : new ContactTable(type);
            players.put(type, player);
        }
        return player;
    }

    /** Before recording: the music scheduler's song is paused. */
    public void prepare() {
        IMusicScheudler scheduler = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(IMusicScheudler.class);
        MediaPlayerCore player = scheduler == null ? null : scheduler.getPlayer();
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    /** Adding an MV from the device: the recording is an MV recorded by the MV player. */
    public void addLocalMv() {
        recording.setMvRecord(true);
        setCurrentPlayer(createRecordPlayer(3));
    }

    public RecordHandler getPartRecordHandler() {
        return partRecordHandler;
    }

    public RecordHandler getFullRecordHandler() {
        return fullRecordHandler;
    }

    /** The record screen finished: its song is the last song recorded. */
    public void onRecordFinish() {
        lastSong = recording.getSong();
    }

    public Song getLastSong() {
        return lastSong;
    }

    /** The record screen is released: its players, handlers and screen are let go. */
    public void releaseRecord() {
        for (ContactTable player : players.values()) {
            player.release();
        }
        players.clear();
        currentPlayer = null;
        recordHandler = null;
        defaultRecordHandler = null;
        recordActivity = null;
    }

    /** The song being recorded and what the record screen set about it. */
    public Recording getRecording() {
        return recording;
    }

    /** The song being recorded now. */
    public Song getCurrentSong() {
        return recording.getSong();
    }

    /** The song the recording was made of (the save page's song): the song being recorded. */
    public Song getSrcSong() {
        return getCurrentSong();
    }

    /** The lyric of the recording's song: its file where the song's lyric is downloaded to. */
    public KscInfo getKscInfo() {
        return new KscInfo(KSCDownloader.getLocalKscPath2(getSrcSong()));
    }

    public static class KscInfo {
        private final String path;

        KscInfo(String path) {
            this.path = path;
        }

        /** The lyric file's path ("" when the song has no lyric). */
        public String getPath() {
            return path;
        }
    }

    private final Config config = new Config();

    public Config getConfig() {
        return config;
    }

    /** Settings of the record screens' views. */
    public static class Config {
        private final ErrorConfig errorConfig = new ErrorConfig();

        public ErrorConfig getErrorConfig() {
            return errorConfig;
        }
    }

    /** Whether a view hands its load errors to its listener; nothing in the tree turns it on. */
    public static class ErrorConfig {
        public boolean isDelegateErrorHandling() {
            return false;
        }
    }

    public RecordActivity getRecordActivity() {
        return recordActivity;
    }

    public void setRecordActivity(RecordActivity recordActivity) {
        this.recordActivity = recordActivity;
    }

    public ContactTable getCurrentPlayer() {
        return currentPlayer;
    }

    public void setCurrentPlayer(ContactTable currentPlayer) {
        this.currentPlayer = currentPlayer;
    }

    public void setSegmentOptions(KscLyricInfo segmentOptions) {
        this.segmentOptions = segmentOptions;
    }

    public KscLyricInfo getKscLyricInfo() {
        return segmentOptions;
    }

    public void setRecordMode(int recordMode) {
        this.recordMode = recordMode;
    }

    public void setRecordHandler(RecordHandler recordHandler) {
        this.recordHandler = recordHandler;
    }

    public void setDefaultRecordHandler(RecordHandler defaultRecordHandler) {
        this.defaultRecordHandler = defaultRecordHandler;
    }

    public static class Recording {
        private Song song;
        private Song playSong;
        private boolean mvRecord;
        private boolean send;

        public Song getSong() {
            return song;
        }

        public void setSong(Song song) {
            this.song = song;
        }

        public void setPlaySong(Song playSong) {
            this.playSong = playSong;
        }

        public void setMvRecord(boolean mvRecord) {
            this.mvRecord = mvRecord;
        }

        public boolean isSend() {
            return send;
        }

        /** The reading's music changed: the song to play is taken from it again. */
        public void onMusicChanged() {
            playSong = null;
        }
    }
}
