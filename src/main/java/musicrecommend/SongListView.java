package musicrecommend;

import com.vv51.mvbox.repository.entities.http.SongSheetInfoRsp;

/** A song sheet's page, as its presenter (songsheet.SongSheetPresenter) fills it. */
public interface SongListView {
    /** A page of the sheet's songs; isReset: they replace the list. */
    void showSongSheet(SongSheetInfoRsp.SongSheetinfo songSheetinfo, boolean isReset);

    void setTitle(String title);

    void showSubtitle(String text);

    /** Empty: the default cover. */
    void updateCover(String cover);

    void finishLoading(boolean isReset);

    void setEnableLoadMore(boolean enable);
}
