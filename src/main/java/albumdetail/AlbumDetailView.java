package albumdetail;

import com.vv51.mvbox.repository.entities.WorkCollectionListBean;

/** The album detail page as its AlbumDetailPresenter sees it. */
public interface AlbumDetailView {

    void onClose();

    void setPresenter(AlbumDetailPresenter presenter);

    void onDataLoaded(WorkCollectionListBean collection, boolean needRefreshFragment);

    void onCanLookChanged(boolean canLook);

    void onLoadError(String errorMsg, boolean canLook, boolean refresh);
}
