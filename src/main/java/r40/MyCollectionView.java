package r40;

import com.vv51.mvbox.repository.entities.http.MyCollectionAlbumRsp;

/** The picker's list of the user's collected albums, as its presenter drives it. */
public interface MyCollectionView {

    /** true: the first page failed, the list offers a retry; false: takes that away. */
    void setLoading(boolean loading);

    void onDataLoaded(boolean isRefresh, MyCollectionAlbumRsp rsp, boolean hasMore);

    void setPresenter(MyCollectionPresenter presenter);
}
