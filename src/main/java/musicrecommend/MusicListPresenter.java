package musicrecommend;

import com.vv51.mvbox.svideo.SVRecordResPreparer;

/** Loads a music list page's songs of one recommend type, page by page. */
public interface MusicListPresenter {
    /** offset: the songs loaded so far; refresh: the first page again. */
    void requestSongs(MusicPageView view, long type, int offset, boolean refresh);

    /** Where the music is picked for (the page's caller). */
    void setSelectMusicFrom(int selectMusicFrom);

    default void setFrom(int selectMusicFrom) {
        setSelectMusicFrom(selectMusicFrom);
    }

    /** Where the music is picked for, as set by setSelectMusicFrom. */
    int getFrom();

    /** The work's project and session, as the page the presenter serves has them (null without one). */
    String getProjectId();

    String getSessionId();

    /** page: the page to load (1 the first); refresh loads the first page again. */
    void loadByType(MusicPageView view, long type, int page, boolean refresh);

    /** The recommended (hot) songs, page by page, as getSmartVideoSongRecommandList takes them. */
    void load(MusicPageView view, int page, boolean refresh, long[] ids, int featureid, long groupId, int type,
              SVRecordResPreparer.StartupType startupType);
}
