package services;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.media.record.HomeDataTable;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.player.record.RecordActivity;

import lyric.KscLyricInfo;
import playback.ContactTable;
import recorder.RecordHandler;

/** App-wide state that screens ask about, such as what the record screen is recording now. */
public class AppServiceHolder {

    private static final AppServiceHolder INSTANCE = new AppServiceHolder();

    public static AppServiceHolder getInstance() {
        return INSTANCE;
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

    /** The song being recorded and what the record screen set about it. */
    public Recording getRecording() {
        return recording;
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
    }
}
