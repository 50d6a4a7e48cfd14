package livefeed;

import com.vv51.mvbox.feedpage.entry.HomePageResultRsp;
import com.vv51.mvbox.svideo.pages.lastpage.SVideoLastPageListTypeEnum;

import java.util.List;

/**
 * The data source of a swiped feed of pages (the live feed: LiveDataSynchronization): its pages,
 * the page the user is on, where the swipe starts and how many pages it counts.
 */
public interface DownloadDao {
    List<HomePageResultRsp> getDataList();

    void requestData(boolean pullDown, AlbumCompileView<HomePageResultRsp> listener);

    void destroy();

    int getCurrentItemPosition(int position, int size);

    void setCurrentItemPosition(int position);

    String getCreationStack();

    int getPushMode();

    SVideoLastPageListTypeEnum getListType();

    int getItemCount(List<HomePageResultRsp> list);

    int getEnterIndex();
}
