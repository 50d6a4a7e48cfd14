package ab;

import com.vv51.messageav.vvav.config.AVConfig;

/* Stand-in for the Java side of the vvav call engine (its native library is not in the tree). */
/** The engine's surface video encoder. */
public class AlbumListAdapter extends VideoEncoder {

    public AlbumListAdapter(AVConfig config) {
    }

    public void updateSurface() {
    }
}
