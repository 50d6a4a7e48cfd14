package musicbox;

import android.app.Activity;
import android.content.Intent;

import com.vv51.mvbox.creator.MusicBoxType;

/**
 * Opens the music box page over the current page.
 */
public final class MusicBoxLauncher {

    private MusicBoxLauncher() {
    }

    public static final class Starter {
        private Starter() {
        }

        /** fromPage is the page the user came from; type the music box list to show. */
        public static void open(Activity activity, String fromPage, MusicBoxType type) {
            Intent intent = new Intent().setClassName(activity, "com.vv51.mvbox.music.HomeMusicActivity");
            intent.putExtra("from_page", fromPage);
            intent.putExtra("music_box_type", type.ordinal());
            activity.startActivity(intent);
        }
    }
}
