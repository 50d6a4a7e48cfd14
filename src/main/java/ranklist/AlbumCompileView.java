package ranklist;

import android.os.Bundle;

import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.HomeRankRegionBean;
import com.vv51.mvbox.repository.entities.SpaceAvRank;
import com.vv51.mvbox.repository.entities.http.SpaceAvRankRsp;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import worksrank.WorksRankFragment;

/**
 * A works tab of the hot ranking page: the national (0), region (1), chorus (3) or segment (4)
 * rank, one list each (the lists are not paged). The region tab shows its region's rank once it
 * has one. The lists' "type" argument is sent as 0 (a guess: nothing in the tree names its values).
 */
public class AlbumCompileView extends WorksRankFragment {

    public static final int NATIONAL = 0;
    public static final int REGION = 1;
    public static final int CHORUS = 3;
    public static final int SEGMENT = 4;

    private static final String KEY_RANK_TYPE = "rank_type";
    private static final int LIST_TYPE = 0;

    private HomeRankRegionBean region;

    public static AlbumCompileView newInstance(int rankType) {
        AlbumCompileView fragment = new AlbumCompileView();
        Bundle args = new Bundle();
        args.putInt(KEY_RANK_TYPE, rankType);
        fragment.setArguments(args);
        return fragment;
    }

    public int getRankType() {
        return getArguments() == null ? NATIONAL : getArguments().getInt(KEY_RANK_TYPE, NATIONAL);
    }

    /** The region tab's region: its rank replaces the one shown. */
    public void setRegion(HomeRankRegionBean region) {
        this.region = region;
        reload();
    }

    public HomeRankRegionBean getRegion() {
        return region;
    }

    public void refresh() {
        reload();
    }

    @Override
    protected Observable<List<SpaceAvRank>> requestPage(DataSourceHttpApi api, int page, int pageSize) {
        if (page > 0) {
            return Observable.just(Collections.emptyList());
        }
        Observable<SpaceAvRankRsp> rsp;
        switch (getRankType()) {
            case REGION:
                if (region == null) {
                    return Observable.just(Collections.emptyList());
                }
                rsp = api.getHomeTopRankAreaWorkList(LIST_TYPE, region.getRegionId());
                break;
            case CHORUS:
                rsp = api.getHomeTopRankChorus(LIST_TYPE);
                break;
            case SEGMENT:
                rsp = api.getHomeTopRankSegment(LIST_TYPE);
                break;
            default:
                rsp = api.getHomeTopRankNationalWorkList(LIST_TYPE);
                break;
        }
        return rsp.map(AlbumCompileView::rowsOf);
    }

    public static List<SpaceAvRank> rowsOf(SpaceAvRankRsp rsp) {
        return rsp == null || rsp.getSpaceAvRanks() == null
                ? Collections.<SpaceAvRank>emptyList() : rsp.getSpaceAvRanks();
    }
}
