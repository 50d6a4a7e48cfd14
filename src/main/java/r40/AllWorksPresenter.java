package r40;

import com.vv51.mvbox.productionalbum.workadd.presenter.WorksInfoBean;

import java.util.List;

import albumsong.AlbumSongPage;
import rx.Observable;

/** The picker's "my works" list: the user's own works (getUserWorksInfo, newest first). */
public class AllWorksPresenter extends BaseWorksPresenter {

    public AllWorksPresenter(WorksView view) {
        super(view);
    }

    @Override
    protected Observable<List<WorksInfoBean>> request(int page, int pageSize) {
        String userId = userId();
        return api().getUserWorksInfo(userId, userId, page, pageSize, 0).map(AlbumSongPage::fromDynamics);
    }
}
