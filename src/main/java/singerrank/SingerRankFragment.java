/*
 * Gives RankListFragment the weekly singer rank request and the text for each row.
 */
package singerrank;

import com.vv51.mvbox.home.ranking.RankListFragment;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.SpaceUserRank;

import java.util.List;

import rx.Observable;

/** The singer tab of the ranking page: this week's singer rank, pages from 1. */
public class SingerRankFragment extends RankListFragment<SpaceUserRank> {

    @Override
    protected Observable<List<SpaceUserRank>> requestPage(DataSourceHttpApi api, int page, int pageSize) {
        // Shifted by one, so page 0 here asks the API for page 1.
        return api.getSingerWeekRankRsp(page + 1, pageSize);
    }

    @Override
    protected CharSequence nameOf(SpaceUserRank row) {
        return row.getNickName();
    }

    @Override
    protected CharSequence descriptionOf(SpaceUserRank row) {
        // Ids of 0 or below show an empty description; 1234 shows "1234".
        return row.getUserID() > 0 ? String.valueOf(row.getUserID()) : "";
    }
}
