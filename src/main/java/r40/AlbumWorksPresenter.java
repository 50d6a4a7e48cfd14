package r40;

import com.vv51.mvbox.productionalbum.workadd.presenter.WorksInfoBean;

import java.util.List;

import albumsong.AlbumSongPage;
import rx.Observable;

/** The picker's collected works (getCollectWorkListRsp from the page's first row); the view gets their total. */
public class AlbumWorksPresenter extends BaseWorksPresenter {

    public AlbumWorksPresenter(WorksView view) {
        super(view);
    }

    @Override
    protected Observable<List<WorksInfoBean>> request(int page, int pageSize) {
        return api().getCollectWorkListRsp(userId(), (page - 1) * pageSize, pageSize).map(rsp -> {
            view.setWorksCount(rsp.getTotalNum());
            return AlbumSongPage.fromDynamics(rsp.getCollects());
        });
    }
}
