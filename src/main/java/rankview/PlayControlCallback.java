package rankview;

import android.content.Context;

import com.vv51.mvbox.home.ranking.hot.HotRankingPresenter;
import com.vv51.mvbox.repository.entities.HomeRankRegionBean;

/**
 * The hot ranking page as its presenter sees it: the region the presenter found (by location or
 * not), a region handed over without a lookup, refreshes and page changes.
 */
public interface PlayControlCallback {

    void setPresenter(HotRankingPresenter presenter);

    /** A region lookup ended: by the device's location or not; null when none came. */
    void onRegionResult(boolean isLocation, HomeRankRegionBean region);

    /** The region to show without a lookup; null asks for one without a location. */
    void onRegionChanged(HomeRankRegionBean region);

    /** Reloads the page shown. */
    void onRefresh(boolean isForceRefresh);

    /** The page holding this one moved to position. */
    void onPageChanged(int position);

    Context getApplicationContext();
}
