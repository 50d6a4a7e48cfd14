package songcover;

import com.vv51.mvbox.module.Song;

import kn.SongTagHelper;

/** Whether a song already carries a picture its background can be made from (SongTagHelper's picture). */
public class BeautyShapeItem {

    public static boolean hasCoverInfo(Song song) {
        return !SongTagHelper.buildTag(null, song, true).isEmpty();
    }
}
