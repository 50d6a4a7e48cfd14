package slidingplay;

import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.svideo.pages.lastpage.SVideoLastPageListTypeEnum;

import java.util.List;

/**
 * The list of short videos a sliding video page plays through: its videos, the one it was entered
 * at and the one it is on, its type, and its pages loaded one after another.
 */
public interface KRoomVideoPlayedTable {

    List<SmallVideoInfo> getVideoList();

    void setVideoList(List<SmallVideoInfo> list);

    int getEnterIndex();

    void setCurrentIndex(int index);

    SVideoLastPageListTypeEnum getListType();

    /** Loads the first page again (refresh) or the next page, told to the callback. */
    void loadData(boolean refresh, LoadCallback callback);

    /** How many videos before the end the next page is asked for (0: the page's own choice). */
    int getPreloadCount();

    void resetPage();

    void onLoadMore();

    void onNoMoreData();

    void onLoadError();
}
