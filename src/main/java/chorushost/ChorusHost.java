package chorushost;

import androidx.fragment.app.FragmentActivity;

/**
 * The chat room's screen as its song player (SongPlayerPresenter) calls it: told when a song is
 * prepared, when the play state changes and when the track switch failed; it asks the user before a
 * chorus song is changed, and gives the activity the player's dialogs show on.
 */
public interface ChorusHost {

    /** The first prepare of a song since the last stop, for a user on the mic. */
    void onSongPrepared();

    void refreshPlayState();

    /** The original/accompaniment switch failed with this code (-5: no channel to switch to). */
    void onSwitchTrackFailed(int code);

    /** Asks whether to change the song during a chorus: next (true) or previous, from a user's click. */
    void showChangeSongDialog(boolean next, boolean userClick);

    FragmentActivity getActivity();
}
