package recordupload;

import com.vv51.mvbox.kroom.master.audiovideo.IKRoomSongPlayerService;
import com.vv51.mvbox.module.Song;

import roomevents.ChorusAgreeRspEvent;

/**
 * Keeps the song a K-room singer sings, for publishing it afterwards. The recording itself is the
 * AV engine's (not in the tree): no file is written, so the save path stays empty.
 */
public class RecordUploadManager {
    private final IKRoomSongPlayerService mService;
    private Song mRecordSong;
    private String mRecordSavePath = "";
    private boolean mChorusInvitedRecordError;

    public RecordUploadManager(IKRoomSongPlayerService service) {
        mService = service;
    }

    public void init() {
        mRecordSong = null;
        mChorusInvitedRecordError = false;
    }

    public void onSongStart(Song song) {
        mRecordSong = song;
        mChorusInvitedRecordError = false;
    }

    /** An invited (not real-time) chorus is recorded over the song that is playing. */
    public void onChorusAgree(ChorusAgreeRspEvent event) {
        mRecordSong = mService.getNowPlaySong() != null ? mService.getNowPlaySong().getSong() : null;
        mChorusInvitedRecordError = mRecordSong == null;
    }

    public Song getRecordSong() {
        return mRecordSong;
    }

    public String getRecordSavePath() {
        return mRecordSavePath;
    }

    public boolean isChorusInvitedRecordError() {
        return mChorusInvitedRecordError;
    }

    public void release() {
        mRecordSong = null;
    }
}
