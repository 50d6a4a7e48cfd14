package fx;

import com.vv51.mvbox.repository.entities.HomeHotSpaceDiscoverBean;
import com.vv51.mvbox.repository.entities.NewFindAdvertisement;
import com.vv51.mvbox.repository.entities.SpaceADBean;
import com.vv51.mvbox.repository.entities.WealthLevelRank;

import java.util.List;

/** The find page (NewFindActivity), as its presenter fills it. */
public interface NewFindView {

    void setPresenter(NewFindPresenter presenter);

    void showNewFindAdvertisements(List<NewFindAdvertisement> advertisements);

    void showSpaceAds(List<SpaceADBean> homeHotTops);

    void showHotSpaces(List<HomeHotSpaceDiscoverBean> hotSpaces);

    /** The last part of a load: the day's wealth rank. */
    void showWealthLevelRanks(List<WealthLevelRank> wealthLevelRanks);

    void onRefreshComplete();
}
