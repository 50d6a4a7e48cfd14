package wealthrank;

import com.vv51.mvbox.home.ranking.RankListFragment;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.WealthLevelRank;

import java.util.List;

import rx.Observable;

/** The wealth tab of the ranking page: the all-time wealth rank, each user with their wealth. */
public class WealthRankFragment extends RankListFragment<WealthLevelRank> {

    @Override
    protected Observable<List<WealthLevelRank>> requestPage(DataSourceHttpApi api, int page, int pageSize) {
        return api.getWealthAllRankRsp(page + 1, pageSize);
    }

    @Override
    protected CharSequence nameOf(WealthLevelRank row) {
        return row.getNickName();
    }

    @Override
    protected CharSequence descriptionOf(WealthLevelRank row) {
        return String.valueOf(row.getWealth());
    }
}
