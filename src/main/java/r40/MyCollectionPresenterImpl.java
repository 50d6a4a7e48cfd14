package r40;

import com.vv51.mvbox.repository.entities.http.MyCollectionAlbumRsp;

import rx.Observable;

/**
 * The user's collected albums (getCollectCollectionsByUserID, kind 1: collected, as the group share
 * page asks for them), paged by PagedLoader; a full page means there may be more.
 */
public class MyCollectionPresenterImpl extends PagedLoader<MyCollectionAlbumRsp> implements MyCollectionPresenter {
    private static final int KIND_COLLECTED = 1;

    private final MyCollectionView view;

    public MyCollectionPresenterImpl(MyCollectionView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    protected Observable<MyCollectionAlbumRsp> request(int page, int pageSize) {
        return api().getCollectCollectionsByUserID(userId(), page, pageSize, KIND_COLLECTED);
    }

    @Override
    protected void onLoaded(boolean refresh, MyCollectionAlbumRsp rsp) {
        view.setLoading(false);
        int size = rsp.getWorkCollectionList() == null ? 0 : rsp.getWorkCollectionList().size();
        view.onDataLoaded(refresh, rsp, size >= PAGE_SIZE);
    }

    @Override
    protected void onFirstPageFailed() {
        view.setLoading(true);
    }
}
