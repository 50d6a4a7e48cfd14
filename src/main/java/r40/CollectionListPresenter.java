/*
 * Requests the works of the collected album whose id loadCollectionData stored, a page at a time,
 * and turns each returned entry into a picker work.
 */
package r40;

import com.vv51.mvbox.productionalbum.workadd.presenter.WorksInfoBean;
import com.vv51.mvbox.repository.entities.http.MusicCollectionRsp;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/** The works of a collected album (getWorksByCollectionIdNew), the album named by loadCollectionData. */
public class CollectionListPresenter extends BaseWorksPresenter {

    public CollectionListPresenter(WorksView view) {
        super(view);
    }

    @Override
    protected Observable<List<WorksInfoBean>> request(int page, int pageSize) {
        // Passes the page number itself, not an offset as AlbumWorksPresenter does.
        return api().getWorksByCollectionIdNew(collectionId, page, pageSize).map(rsp -> {
            List<WorksInfoBean> works = new ArrayList<>();
            // An empty answer yields an empty list, which onLoaded reports as having no more.
            if (!rsp.isDataListEmpty()) {
                for (MusicCollectionRsp.SpaceAvListBean bean : rsp.getSpaceAvList()) {
                    works.add(WorksInfoBean.fromSpaceAvListBean(bean));
                }
            }
            return works;
        });
    }
}
