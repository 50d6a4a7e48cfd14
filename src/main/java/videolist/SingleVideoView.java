package videolist;

import com.vv51.mvbox.repository.entities.SmallVideoInfo;

/** The short video page as the one-video presenter sees it. */
public interface SingleVideoView {

    void onVideoLoaded(SmallVideoInfo info);

    void showNoNet(boolean show);

    void showDeleted();

    void showLoadingBg(boolean show);
}
