package autosubtitle;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

/**
 * The label of the audio track the automatic subtitles were recognised from. The numbers of the
 * tracks are this class's own: the video's original sound, the recorded voice, the music.
 */
public final class SubtitleTrackFormatter {

    public static final int TRACK_ORIGINAL = 0;
    public static final int TRACK_RECORD = 1;
    public static final int TRACK_MUSIC = 2;

    private SubtitleTrackFormatter() {
    }

    /** The track's label; an unknown track (such as -1, none chosen yet) has none. */
    public static String getTrackText(int trackType) {
        switch (trackType) {
            case TRACK_ORIGINAL:
                return ResourceUtil.getString(R.string.svideo_auto_subtitle_track_original);
            case TRACK_RECORD:
                return ResourceUtil.getString(R.string.svideo_auto_subtitle_track_record);
            case TRACK_MUSIC:
                return ResourceUtil.getString(R.string.svideo_auto_subtitle_track_music);
            default:
                return "";
        }
    }
}
