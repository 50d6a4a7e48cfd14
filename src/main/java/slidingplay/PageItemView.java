package slidingplay;

import com.vv51.mvbox.repository.entities.SmallVideoInfo;

/** A video page's player view that is handed from page to page: the video it shows next. */
public interface PageItemView {

    void setVideoInfo(SmallVideoInfo info);

    /** The video's frame size and address: the view sizes itself and loads it. */
    void updateVideo(int width, int height, String url);
}
