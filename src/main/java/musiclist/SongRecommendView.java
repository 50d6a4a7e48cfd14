package musiclist;

import musicrecommend.MusicListPresenter;

/** A music list page that its presenter sets itself on. */
public interface SongRecommendView {
    void setPresenter(MusicListPresenter presenter);
}
