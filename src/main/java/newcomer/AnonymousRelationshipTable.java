/*
 * Supplies the newcomer works rank to WorksRankFragment's paging: the whole list arrives in the
 * first request and is mapped through AlbumCompileView.rowsOf.
 */
package newcomer;

import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.SpaceAvRank;

import java.util.Collections;
import java.util.List;

import ranklist.AlbumCompileView;
import rx.Observable;
import worksrank.WorksRankFragment;

/** The newcomer tab of the hot ranking page: the newcomers' works rank, one list. */
public class AnonymousRelationshipTable extends WorksRankFragment {

    public static AnonymousRelationshipTable newInstance() {
        return new AnonymousRelationshipTable();
    }

    @Override
    protected Observable<List<SpaceAvRank>> requestPage(DataSourceHttpApi api, int page, int pageSize) {
        // Every later page gets an empty list without a request, so the rank is fetched only once
        // per paging pass.
        if (page > 0) {
            return Observable.just(Collections.emptyList());
        }
        return api.getHomeTopRankNewcomerWorkList().map(AlbumCompileView::rowsOf);
    }
}
