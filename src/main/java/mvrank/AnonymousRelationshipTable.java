package mvrank;

import com.vv51.mvbox.module.Song;

import java.util.List;

/** The MV rank page (MvRankActivity's content), as its presenter sees it. */
public interface AnonymousRelationshipTable {

    void setPresenter(CareGroupTable presenter);

    /** Adds the next ranked MVs below those shown. */
    void showMvs(List<Song> mvs);
}
