package musicrecommend;

/** Loads a music list page's songs of one recommend type, page by page. */
public interface MusicListPresenter {
    /** offset: the songs loaded so far; refresh: the first page again. */
    void requestSongs(MusicPageView view, long type, int offset, boolean refresh);

    /** Where the music is picked for (the page's caller). */
    void setSelectMusicFrom(int selectMusicFrom);
}
