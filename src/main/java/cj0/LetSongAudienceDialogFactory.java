package cj0;

import android.os.Bundle;

import com.vv51.mvbox.R;
import com.vv51.mvbox.dialog.BaseDialogFragment;

import nk0.LetSongDialog;

/**
 * The dialog where the audience asks the live's anchor for a song (nk0.LetSongDialog); what the
 * flag switches is not in the tree: it goes with the dialog's arguments.
 */
public final class LetSongAudienceDialogFactory {
    private LetSongAudienceDialogFactory() {
    }

    public static BaseDialogFragment createDialog(boolean flag) {
        Bundle extras = new Bundle();
        extras.putBoolean("flag", flag);
        return LetSongDialog.newInstance(R.string.live_let_song_ask_anchor, extras);
    }
}
