package worklist;

import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.repository.entities.http.LookedNotAndBlackListStatusRsp;

/** The global play list's listener (the work player): what it asks of the page. */
public interface AnonymousRelationshipTable {

    /** The server's answer whether the song's author lets the user see it. */
    void onLookedStatus(Song song, LookedNotAndBlackListStatusRsp ret, boolean isCanNotLookLastSong, boolean playNextFromOuter);

    boolean isPlaying();

    /** Plays on: the next song, or from the first when isLastSong. */
    void onNextOrPlay(boolean isLastSong);
}
