package bc0;

import com.vv51.mvbox.svideo.pages.lastpage.SVideoLastPageListTypeEnum;

import java.util.List;

import templateconfig.KRoomVideoPlayedTable;

/**
 * A page's list of short videos as the pages opened from it play through them: the videos, the
 * one entered at, the page of the list, more of them asked for and the changes told.
 * {@link HomeDataTable} and {@link KRoomVideoLocalTable} do what a list without its own way does.
 */
public interface HomeHotTable extends KRoomVideoPlayedTable {

    void notifyDataChanged();

    void notifyLoadFinished();

    void notifyLoadFailed();

    void notifyItemChanged(int position);

    void appendData(List list);

    /** Asks for more videos (bClear: from the start), told to the presenter. */
    void requestData(boolean bClear, AlbumCompilePresenter albumCompilePresenter);

    int getCurrentIndex();

    long getCurrentVideoId();

    int getCurrentPage();

    void setCurrentPage(int page);

    void resetPage();

    List getDataList();

    String pageName();

    SVideoLastPageListTypeEnum getLastPageListType();
}
