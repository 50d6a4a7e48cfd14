/*
 * Loads the label page's two lists for a work type. Both loads send the same
 * queryWorkCollectionAllTags request and read a different part of its reply. The recommended
 * labels take the tag list as plain strings. The user's own labels take the custom tag list,
 * turned into SmallVideoAlbumLabelInfo objects. Replies arrive on the main thread, and each load
 * logs its error and has its own failure callback.
 */
package com.vv51.mvbox.productionalbum.tag;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.SmallVideoAlbumLabelInfo;
import com.vv51.mvbox.repository.entities.http.WorksAllTagsRsp;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The label page's two lists, both from the album tags of the type (queryWorkCollectionAllTags):
 * the recommended labels are its tag list, the user's own labels its custom tag list.
 */
public class SmallVideoLabelPresenterImpl implements SmallVideoLabelPresenter {

    private static final Logger log = Logger.create(SmallVideoLabelPresenterImpl.class);

    private final SmallVideoSelectLabelView view;

    public SmallVideoLabelPresenterImpl(SmallVideoSelectLabelView view) {
        this.view = view;
    }

    @Override
    public void loadRecommendLabels(int type) {
        // A null tag list is replaced by an empty list before it reaches onRecommendLoaded.
        api().queryWorkCollectionAllTags(type).observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> view.onRecommendLoaded(rsp.getTagList() == null ? new ArrayList<>() : rsp.getTagList()),
                        e -> {
                            log.error(e, "loadRecommendLabels");
                            view.onRecommendLoadFailed(true);
                        });
    }

    @Override
    public void loadCustomLabels(int type) {
        api().queryWorkCollectionAllTags(type).observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> view.onLabelsLoaded(toLabels(rsp.getCustomTagList())), e -> {
                    log.error(e, "loadCustomLabels");
                    view.onLabelsLoadFailed();
                });
    }

    /**
     * Keeps the server's order. Each label gets the tag text through its constructor and the id
     * through setId. A null list gives an empty list, so onLabelsLoaded never receives null.
     */
    private static List<SmallVideoAlbumLabelInfo> toLabels(List<WorksAllTagsRsp.TagListBean> tags) {
        List<SmallVideoAlbumLabelInfo> labels = new ArrayList<>();
        if (tags != null) {
            for (WorksAllTagsRsp.TagListBean tag : tags) {
                SmallVideoAlbumLabelInfo label = new SmallVideoAlbumLabelInfo(tag.getTag());
                label.setId(tag.getId());
                labels.add(label);
            }
        }
        return labels;
    }

    /**
     * Looked up on each request rather than kept in a field, so the presenter holds no state
     * besides the view.
     */
    private static DataSourceHttpApi api() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class);
    }
}
