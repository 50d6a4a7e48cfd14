package playernotification;

import android.app.PendingIntent;

import com.vv51.mvbox.media.controller.IMusicScheudler;

/**
 * What the player notification shows of the song the music scheduler plays, and where a tap on it
 * leads (the song list). The notification itself is a stand-in that shows nothing, so only the
 * default icon is read.
 */
public class MediaDescriptionAdapter {

    /** The cover shown while a song has none; no such art file is in the tree. */
    public static final IconSource defaultIconSource = new IconSource("");

    public MediaDescriptionAdapter(PendingIntent contentIntent, IMusicScheudler musicScheduler) {
    }

    public static class IconSource {
        private final String iconPath;

        public IconSource(String iconPath) {
            this.iconPath = iconPath;
        }

        public String getIconPath() {
            return iconPath;
        }
    }
}
