/*
 * Presenter for the area switch page. It requests data from the HTTP data source and observes each
 * answer on the main thread. It then hands the results to the page view. start issues the
 * recommended-cities and province requests without waiting for either, so they may answer in any
 * order. loadCities and requestCityByLocation run independently whenever the page calls them.
 */
package areaswitch;

import android.content.Context;

import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.AppProvince;
import com.vv51.mvbox.repository.entities.CityInfoByProvinceRsp;
import com.vv51.mvbox.repository.entities.ProvinceInfo;
import com.vv51.mvbox.repository.entities.RecommendCityInfoRsp;
import com.vv51.mvbox.repository.entities.http.CityInfoRsp;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.service.VvServiceProviderFactory;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The area switch presenter: the recommended cities (getRecommendCityInfoRsp, when the page shows
 * them) and the provinces (getAppProvinceInfoRsp) at start, a province's cities
 * (getCityInfoByProvinceRsp) and the city of a position (getPositionInfo).
 */
public class CareGroupTable implements AreaSwitchPresenter {

    private static final Logger log = Logger.create(CareGroupTable.class);

    /**
     * Every result, empty result or failure reaches the page only through this view, on the main
     * thread.
     */
    private final AnonymousRelationshipTable view;
    private final DataSourceHttpApi httpApi;

    public CareGroupTable(Context context, AnonymousRelationshipTable view) {
        this.view = view;
        // The data source is looked up once, at construction, and reused for all requests. The
        // context argument is not kept.
        httpApi = VvServiceProviderFactory.get(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }

    @Override
    public void start() {
        // The recommendations are fetched only when the view asks for them.
        if (view.shouldShowRecommend()) {
            httpApi.getRecommendCityInfoRsp().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FastSubscriber<RecommendCityInfoRsp>() {
                        @Override
                        public void call(RecommendCityInfoRsp rsp) {
                            // A null response and a failed request both pass null, so the view
                            // must treat null as having no recommendations.
                            view.showRecommendCities(rsp == null ? null : rsp.getCityList());
                        }

                        @Override
                        public void onError(Throwable e) {
                            log.error("getRecommendCityInfoRsp", e);
                            view.showRecommendCities(null);
                        }
                    });
        }
        // The spinner is shown before the province request and hidden on both success and failure.
        view.setLoadingVisible(true);
        httpApi.getAppProvinceInfoRsp().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FastSubscriber<List<AppProvince>>() {
                    @Override
                    public void call(List<AppProvince> provinces) {
                        view.setLoadingVisible(false);
                        // The list is typed List<Object> to match appendListData. A null province
                        // list still appends an empty list.
                        List<Object> list = new ArrayList<>();
                        if (provinces != null) {
                            for (AppProvince province : provinces) {
                                // Each AppProvince is copied field by field into a new
                                // ProvinceInfo, which is the type the list is given.
                                ProvinceInfo info = new ProvinceInfo();
                                info.setPositionCode(province.getPositionCode());
                                info.setPositionName(province.getPositionName());
                                info.setGpsX(province.getGpsX());
                                info.setGpsY(province.getGpsY());
                                info.setProvinceDesc(province.getProvinceDesc());
                                list.add(info);
                            }
                        }
                        view.appendListData(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        log.error("getAppProvinceInfoRsp", e);
                        view.setLoadingVisible(false);
                    }
                });
    }

    @Override
    public void loadCities(int groupPos, long provinceCode) {
        // On failure the spinner is hidden here. On success it is left to the view's
        // onCityListLoaded.
        view.setLoadingVisible(true);
        httpApi.getCityInfoByProvinceRsp(provinceCode).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FastSubscriber<CityInfoByProvinceRsp>() {
                    @Override
                    public void call(CityInfoByProvinceRsp rsp) {
                        // A null response or a null city list becomes an empty list, so the view
                        // always receives a non-null list for groupPos. For example, a province
                        // with no cities still gets an empty list for its group.
                        view.onCityListLoaded(groupPos, rsp == null || rsp.getCityList() == null
                                ? new ArrayList<>() : rsp.getCityList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        log.error("getCityInfoByProvinceRsp", e);
                        view.setLoadingVisible(false);
                    }
                });
    }

    @Override
    public void requestCityByLocation(double latitude, double longitude) {
        // No spinner is shown for this lookup.
        httpApi.getPositionInfo(latitude, longitude).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FastSubscriber<CityInfoRsp>() {
                    @Override
                    public void call(CityInfoRsp rsp) {
                        // A null response is dropped and a failure is only logged, so in both
                        // cases the view hears nothing.
                        if (rsp != null) {
                            view.onCityLocated(rsp);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        log.error("getPositionInfo", e);
                    }
                });
    }
}
