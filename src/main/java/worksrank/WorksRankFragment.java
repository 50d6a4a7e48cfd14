/*
 * Feeds RankListFragment the works ranking. It fetches a page of today's hottest works and names
 * each row by the work, with the singer's nickname as its description.
 */
package worksrank;

import com.vv51.mvbox.home.ranking.RankListFragment;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.SpaceAvRank;

import java.util.List;

import rx.Observable;

/** The works tab of the ranking page: today's hottest works, each with its singer. */
public class WorksRankFragment extends RankListFragment<SpaceAvRank> {

    @Override
    protected Observable<List<SpaceAvRank>> requestPage(DataSourceHttpApi api, int page, int pageSize) {
        // The page index becomes a row offset: page 2 of size 20 asks from row 40, and page 0
        // starts at row 0.
        return api.getWorksTodayHotestRsp(page * pageSize, pageSize);
    }

    @Override
    protected CharSequence nameOf(SpaceAvRank row) {
        return row.getName();
    }

    @Override
    protected CharSequence descriptionOf(SpaceAvRank row) {
        return row.getNickName();
    }
}
