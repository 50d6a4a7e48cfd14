package com.vv51.mvbox.society;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.ESongDecorator;
import com.vv51.mvbox.module.NetSong;

/**
 * A recording to publish: from which page, the song, its upload type and request code, the file
 * name, the kind of song and its accompaniment's path.
 */
public class NewFindDataTable {

    /** Publish a song of one's own. */
    public static final int SEND_MODE_UPLOAD = 0;
    /** Publish one's part of another user's unfinished chorus. */
    public static final int SEND_MODE_JOIN_CHORUS = 1;
    /** Publish the first part of a chorus for others to join. */
    public static final int SEND_MODE_CHORUS_UPLOAD = 2;

    private final BaseFragmentActivity activity;
    private final NetSong song;
    private final int uploadType;
    private final int requestCode;
    private final String filePath;
    private final ESongDecorator songDecorator;
    private final String accompanyPath;

    public NewFindDataTable(BaseFragmentActivity activity, NetSong song, int uploadType, int requestCode,
                            String filePath, ESongDecorator songDecorator, String accompanyPath) {
        this.activity = activity;
        this.song = song;
        this.uploadType = uploadType;
        this.requestCode = requestCode;
        this.filePath = filePath;
        this.songDecorator = songDecorator;
        this.accompanyPath = accompanyPath;
    }

    public BaseFragmentActivity getActivity() {
        return activity;
    }

    public NetSong getSong() {
        return song;
    }

    public int getUploadType() {
        return uploadType;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String getFilePath() {
        return filePath;
    }

    public ESongDecorator getSongDecorator() {
        return songDecorator;
    }

    public String getAccompanyPath() {
        return accompanyPath;
    }

    public int getSendMode() {
        if (song.getIntermediateWorksInfo() != null) {
            return SEND_MODE_JOIN_CHORUS;
        }
        return song.isChorus() ? SEND_MODE_CHORUS_UPLOAD : SEND_MODE_UPLOAD;
    }
}
