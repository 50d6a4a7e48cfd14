package musiclist;

import com.vv51.mvbox.BaseFragment;

import musicrecommend.MusicListPresenter;

/** A music list page that its presenter sets itself on. */
public interface SongRecommendView {
    void setPresenter(MusicListPresenter presenter);

    /** The fragment that pages opened from this one answer to; null: the page's activity. */
    default BaseFragment getPageCallback() {
        return null;
    }
}
