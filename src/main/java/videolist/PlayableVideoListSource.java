package videolist;

import com.vv51.mvbox.media.player.MediaPlayerCore;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;

import java.util.List;

/**
 * A list whose page plays its videos itself (a space's or the home feed's dynamics): its owner,
 * the player the short video page takes over, and the videos seen there handed back.
 */
public interface PlayableVideoListSource extends VideoListSource {

    long getOwnerUserId();

    MediaPlayerCore getPlayer();

    void addViewedVideos(List<SmallVideoInfo> videos);
}
