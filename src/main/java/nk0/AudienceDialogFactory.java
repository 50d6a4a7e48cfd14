package nk0;

import android.os.Bundle;

import com.vv51.mvbox.R;
import com.vv51.mvbox.dialog.BaseDialogFragment;

/** The dialog of the songs the audience asked the live's anchor to sing (LetSongDialog). */
public final class AudienceDialogFactory {
    private AudienceDialogFactory() {
    }

    public static BaseDialogFragment createDialog() {
        return LetSongDialog.newInstance(R.string.live_let_song_audience_songs, new Bundle());
    }
}
