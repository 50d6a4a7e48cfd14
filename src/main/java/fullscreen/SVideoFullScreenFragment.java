package fullscreen;

import com.vv51.mvbox.media.player.MediaPlayerCore;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.svideo.pages.lastpage.SVideoLastPageFragment;

import lastpage.LastPageFragment;

/**
 * The short video page's video full screen in landscape (the template page's {@link
 * LastPageFragment}), on the player and play control of the page that opened it: the video goes
 * on playing where it was.
 */
public class SVideoFullScreenFragment extends LastPageFragment {
    private MediaPlayerCore videoPlayer;
    private SVideoLastPageFragment.PlayControl playControl;

    public void setVideoInfo(SmallVideoInfo info) {
        bindSmallVideoInfo(info);
    }

    public void setVideoPlayer(MediaPlayerCore videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    public MediaPlayerCore getVideoPlayer() {
        return videoPlayer;
    }

    public void setPlayControl(SVideoLastPageFragment.PlayControl playControl) {
        this.playControl = playControl;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playControl != null) {
            playControl.resume();
        }
    }
}
