/*
 * Loads the album categories for the category page. It asks the HTTP data source for every
 * work-collection classification and takes the reply on the main thread. Each classify's id and
 * tag are copied into an AlbumCategoryInfo, and the list goes to the view. A failed request is
 * logged and reported through the view's recommend-failure callback.
 */
package com.vv51.mvbox.productionalbum.tag;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.AlbumCategoryInfo;
import com.vv51.mvbox.repository.entities.http.Classify;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The categories an album can be filed under: the work collections' classifications
 * (queryWorkCollectionAllClassify; the list read from the envelope's classifyList, a guess), so the
 * picked id is the one the album's own classify carries.
 */
public class SmallVideoCategoryPresenterImpl implements SmallVideoLabelPresenter {

    private static final Logger log = Logger.create(SmallVideoCategoryPresenterImpl.class);

    private final SmallVideoSelectLabelView view;

    public SmallVideoCategoryPresenterImpl(SmallVideoSelectLabelView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // The data source is looked up on each call, so calling loadData again starts a fresh
        // request that reloads the list.
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class).queryWorkCollectionAllClassify()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    List<AlbumCategoryInfo> categories = new ArrayList<>();
                    // A null classify list gives an empty list, so on success the view always
                    // receives a list and never null.
                    if (rsp.getClassifyList() != null) {
                        for (Classify classify : rsp.getClassifyList()) {
                            AlbumCategoryInfo info = new AlbumCategoryInfo();
                            info.setId(classify.getId());
                            info.setTag(classify.getTag());
                            categories.add(info);
                        }
                    }
                    view.onAlbumCategoriesLoaded(categories);
                }, e -> {
                    log.error(e, "queryWorkCollectionAllClassify");
                    // Failure is reported through onRecommendLoadFailed with showTips true, not
                    // through onLabelsLoadFailed.
                    view.onRecommendLoadFailed(true);
                });
    }
}
