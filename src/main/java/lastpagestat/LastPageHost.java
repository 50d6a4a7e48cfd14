package lastpagestat;

import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.svideo.pages.lastpage.SVideoLastPageListTypeEnum;

import java.util.List;

/** The short video page as the parts on it (the video page, its panels, its stats) see it. */
public interface LastPageHost {

    boolean isEditing();

    boolean isPublishing();

    void setPublishing(boolean publishing);

    void showFollowNotify();

    /** The phone's position as JSON (X, Y, Z), or "" before the first reading. */
    String getSensorData();

    SmallVideoInfo getDisplayedVideo();

    String getStatPageId();

    long getPlayedTime();

    long getTotalTime();

    /** Shows pictures over the page (playback stops until it is closed). */
    void showOverlay(List<String> paths);

    long getSavedCommentId();

    /** A video seen on a dynamics list, handed back to the list when the page pauses. */
    void collectVideo(SmallVideoInfo info);

    boolean isOnFirstPage();

    SVideoLastPageListTypeEnum getListType();

    String getSearchSource();
}
