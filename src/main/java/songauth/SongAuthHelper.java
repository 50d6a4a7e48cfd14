package songauth;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.vv51.mvbox.R;
import com.vv51.mvbox.module.Song;

/** Tells that a song may not be played here (the song auth settings forbid it). */
public class SongAuthHelper {

    public static void showAuthDialog(Activity activity, Song song) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(song == null ? null : song.getFileTitle())
                .setMessage(R.string.can_not_play)
                .setPositiveButton(R.string.confirm, null)
                .show();
    }
}
