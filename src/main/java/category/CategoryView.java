package category;

import com.vv51.mvbox.module.Song;

import java.util.List;

/** A music-box category's song page, as its CategoryPresenter reports to it. */
public interface CategoryView {

    void setPresenter(CategoryPresenter presenter);

    /** As songpage.SongView.onSongsLoaded: a page of the category's songs came back or failed. */
    void onSongsLoaded(boolean success, boolean netError, boolean pullDownRefresh, List<Song> datas, int code);
}
