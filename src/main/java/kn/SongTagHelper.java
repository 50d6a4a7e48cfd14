package kn;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.util.StringUtils;

/**
 * The tag of a song's play bar background: the song's picture (a net song's first non-empty small
 * photo, cover, background image or big photo; "" for others), which the background is made from
 * (BackgroundLoader). The tag is a guess from its callers.
 */
public class SongTagHelper {

    public static String buildTag(BaseFragmentActivity activity, Song song, boolean songMode) {
        if (song == null || !song.isNet()) {
            return "";
        }
        String[] pictures = {song.toNet().getPhotoSmall(), song.toNet().getCoverUrl(),
                song.toNet().getBackImgSrc(), song.toNet().getPhotoBig()};
        for (String picture : pictures) {
            if (!StringUtils.isEmpty(picture)) {
                return picture;
            }
        }
        return "";
    }
}
