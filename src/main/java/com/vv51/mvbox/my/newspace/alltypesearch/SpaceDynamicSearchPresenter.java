package com.vv51.mvbox.my.newspace.alltypesearch;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.module.Dynamics;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.HighLightDynamic;
import com.vv51.mvbox.repository.entities.http.DynamicSearchRsp;
import com.vv51.mvbox.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import spacecontract.Presenter;
import spacecontract.SearchView;

/**
 * The search of one space: its dynamics (search type 0, DataSourceHttpApi's `searchPersonalDynamic`,
 * Conf's `searchDynamicListNew`: the page from 1, 20 a page, the body's `dynamic` list of
 * dynamics; the request's page and order arguments are a guess) or its works (type 1,
 * `getSearchSpaceWorksInfo`, with the matched runs of each name), for the keyword last set. One
 * search runs at a time.
 */
public class SpaceDynamicSearchPresenter implements Presenter {

    private static final Logger LOG = Logger.create(SpaceDynamicSearchPresenter.class);
    public static final int PAGE_SIZE = 20;

    private final String spaceUserId;
    private final int searchType;
    private String keyword;
    private int pageNo;
    private Subscription running;

    public SpaceDynamicSearchPresenter(SearchView view, String spaceUserId, int searchType) {
        this.spaceUserId = spaceUserId;
        this.searchType = searchType;
        view.setPresenter(this);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * The first page for the keyword, else its next one: the found items (empty when none), or
     * null when the search failed.
     */
    public void search(boolean first, Action1<List<HighLightDynamic>> onResult) {
        cancelRequests();
        if (StringUtils.isEmpty(keyword)) {
            onResult.call(new ArrayList<>());
            return;
        }
        int page = first ? 1 : pageNo + 1;
        running = request(keyword, page).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
            pageNo = page;
            onResult.call(list);
        }, e -> {
            LOG.error("space search failed: " + e);
            onResult.call(null);
        });
    }

    private Observable<List<HighLightDynamic>> request(String keyword, int page) {
        DataSourceHttpApi api = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class);
        if (searchType == 1) {
            return api.getSearchSpaceWorksInfo(spaceUserId, keyword, page, PAGE_SIZE);
        }
        return api.searchPersonalDynamic(Long.parseLong(spaceUserId), page, keyword, "", PAGE_SIZE)
                .map(SpaceDynamicSearchPresenter::dynamics);
    }

    private static List<HighLightDynamic> dynamics(DynamicSearchRsp rsp) {
        List<HighLightDynamic> list = new ArrayList<>();
        JSONArray array = StringUtils.isEmpty(rsp.getDynamic()) ? null : JSON.parseArray(rsp.getDynamic());
        for (int i = 0; array != null && i < array.size(); i++) {
            HighLightDynamic found = new HighLightDynamic();
            found.setDynamics(Dynamics.genFromNewest(array.getJSONObject(i)));
            list.add(found);
        }
        return list;
    }

    @Override
    public void cancelRequests() {
        if (running != null) {
            running.unsubscribe();
            running = null;
        }
    }

    @Override
    public void onDestroy() {
        cancelRequests();
    }
}
