/*
 * Turns the user's recent works from getRecentWorkRsp into picker rows. Only the first page asks
 * the server, and each RecentWorkInfo becomes a WorksInfoBean with its id, name, cover and
 * nickname.
 */
package r40;

import com.vv51.mvbox.productionalbum.workadd.presenter.WorksInfoBean;
import com.vv51.mvbox.repository.entities.RecentWorkInfo;

import java.util.ArrayList;
import java.util.List;

import albumsong.AlbumSongPage;
import rx.Observable;

/** The picker's recently watched works (getRecentWorkRsp: one list, no further pages). */
public class SingleWorksPresenter extends BaseWorksPresenter {

    public SingleWorksPresenter(WorksView view) {
        super(view);
    }

    @Override
    protected Observable<List<WorksInfoBean>> request(int page, int pageSize) {
        // The recent list has no further pages, so any later page ends at once with an empty list
        // and no request.
        if (page > 1) {
            return Observable.just(new ArrayList<>());
        }
        return api().getRecentWorkRsp(userId()).map(infos -> {
            List<WorksInfoBean> works = new ArrayList<>();
            // A null answer gives an empty list instead of failing.
            if (infos != null) {
                for (RecentWorkInfo info : infos) {
                    WorksInfoBean work = AlbumSongPage.work(info.getAVID(), info.getName(), info.getCover());
                    work.setNickName(info.getNickName());
                    works.add(work);
                }
            }
            return works;
        });
    }
}
