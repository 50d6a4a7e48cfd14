package areaswitch;

import com.vv51.mvbox.repository.entities.CityInfo;
import com.vv51.mvbox.repository.entities.RecommendCityInfo;
import com.vv51.mvbox.repository.entities.http.CityInfoRsp;

import java.util.List;

/** The area switch page as its presenter sees it. */
public interface AnonymousRelationshipTable {

    void setLoadingVisible(boolean isVisible);

    void showRecommendCities(List<RecommendCityInfo> recommendCityInfos);

    /** The cities of the province at the group position. */
    void onCityListLoaded(int groupPos, List<CityInfo> cityInfoList);

    /** The city of the phone's position. */
    void onCityLocated(CityInfoRsp cityInfoRsp);

    boolean shouldShowRecommend();

    /** More groups (provinces) of the list. */
    void appendListData(List<Object> list);
}
