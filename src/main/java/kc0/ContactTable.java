package kc0;

import com.vv51.mvbox.repository.entities.SmallVideoInfo;

import java.util.List;

import bc0.AlbumCompilePresenter;

/** The location page's presenter: the place's videos page by page, and which of them were reported as seen. */
public interface ContactTable {

    void loadVideos(boolean refresh, AlbumCompilePresenter callback);

    void refreshItemState(int position, List<SmallVideoInfo> videos);

    boolean hasReported(SmallVideoInfo video);
}
