package d40;

import com.vv51.mvbox.repository.entities.WorkCollectionListBean;

/** The album detail page as its presenter (ReInTable) sees it. */
public interface RankingDataTable {

    void setPresenter(ReInTable presenter);

    void onCanLookChanged(boolean canLook);

    void onLoadFailed(String des, boolean finish, boolean bToast);

    void onAlbumDeleted();

    void onCollectionInfoLoaded(WorkCollectionListBean body, boolean isLike);
}
