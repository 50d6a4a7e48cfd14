/*
 * Loads the short video label page's two lists and hands each result to the view, with every view
 * call made on the main thread through observeOn. The category list comes from the repository's
 * HTTP data source. The user's own labels come from AlbumListAdapter. The two loads are separate
 * and share nothing but the view.
 */
package labels;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.SmallVideoCategoryLabelInfo;

import java.util.List;

import logging.Logger;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The short video label page's two lists: the categories from the server (chooseCategoryList) and
 * the user's own labels kept on the device (AlbumListAdapter).
 */
public class SelectLabelCategoryPresenter {
    private static final Logger log = Logger.create(SelectLabelCategoryPresenter.class);

    private final AvIdProvider view;

    public SelectLabelCategoryPresenter(AvIdProvider view) {
        this.view = view;
    }

    public void loadCategoryLabels() {
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class).getChooseCategoryList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    // A null response or one the server marks unsuccessful is passed on as false,
                    // and the error path below passes true, so the view can tell a server refusal
                    // from a request that threw.
                    if (rsp == null || !rsp.isSuccess()) {
                        view.showCategoryLoadFailed(false);
                        return;
                    }
                    List<SmallVideoCategoryLabelInfo> labels = rsp.getCategoryList();
                    // Null and empty lists both lead to the empty state, so showCategoryLabels is
                    // only ever handed a non-empty list.
                    if (labels == null || labels.isEmpty()) {
                        view.showCategoryEmpty();
                    } else {
                        view.showCategoryLabels(labels);
                    }
                }, e -> {
                    log.error(e, "loadCategoryLabels");
                    view.showCategoryLoadFailed(true);
                });
    }

    public void loadCustomLabels() {
        AlbumListAdapter.getInstance().loadCustomLabels()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::showCustomLabels, e -> {
                    log.error(e, "loadCustomLabels");
                    view.showCustomLabelsEmpty();
                });
    }
}
