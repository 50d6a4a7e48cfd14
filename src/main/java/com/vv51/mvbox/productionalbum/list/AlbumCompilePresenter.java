/*
 * Backs the album list page. It pages through a user's albums of the page's type and either opens
 * a tapped album or, in add mode, puts the page's work into it. It can also create a new album
 * holding that work. Every request resolves its data source through the application's service
 * factory and handles the answer on the main thread. Each add or create success hands the album
 * name back to the view and then finishes the page. Each failure is logged, hides the progress and
 * shows a toast.
 */
package com.vv51.mvbox.productionalbum.list;

import android.content.Intent;
import android.text.TextUtils;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.productionalbum.create.activity.ArticleAlbumCreateActivity;
import com.vv51.mvbox.productionalbum.create.activity.MusicAlbumCreateActivity;
import com.vv51.mvbox.productionalbum.create.activity.SVideoAlbumCreateActivity;
import com.vv51.mvbox.productionalbum.detail.NewProductionAlbumDetailActivity;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.WorkCollectionListBean;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;

import java.util.ArrayList;
import java.util.Collections;

import inputdialog.KRoomVideoPlayedTable;
import logging.Logger;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The album list page's work: a user's albums of the page's type (queryWorkCollectionList, pages
 * from 1, 20 a page); in add mode a tapped album takes the work (addAlbumWorks) and a new album is
 * made holding it (createAlbum: a small video as a video, other works as songs), the page answering
 * with the album's name and closing; otherwise a tapped album opens its page and the create entry
 * the create page of the type.
 */
public class AlbumCompilePresenter implements AlbumCompileContract {
    /**
     * Page size sent with each list request; a full page of this many turns load-more on.
     */
    private static final int PAGE_SIZE = 20;

    private final Logger logger = Logger.createLogger(getClass());
    private final BaseFragmentActivity activity;
    private final AlbumCompileView view;
    private final String userId;
    /**
     * The next page to request; it moves on only after a successful load.
     */
    private int page = 1;

    public AlbumCompilePresenter(BaseFragmentActivity activity, AlbumCompileView view, String userId) {
        this.activity = activity;
        this.view = view;
        this.userId = userId;
        view.setPresenter(this);
    }

    @Override
    public void queryAlbumList(boolean refresh, boolean first) {
        // A refresh always asks for page 1; otherwise the stored next page is asked for.
        int target = refresh ? 1 : page;
        if (first) {
            view.showProgress(true);
        }
        api().queryWorkCollectionList(creator(), view.getBean().getType(), target, PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    // Set from target, not incremented, so a refresh resets the counter: after
                    // page 1 succeeds it is 2, and load-more then asks for 2 and leaves 3. A
                    // failed request leaves it unchanged, so the same page is asked for again.
                    page = target + 1;
                    view.showWorkCollectionList(true, refresh, rsp);
                    // More is allowed only when a page came back full: 20 rows keep load-more on,
                    // while 19 or a null list turn it off.
                    view.setEnableLoadMore(rsp.getWorkCollectionList() != null
                            && rsp.getWorkCollectionList().size() >= PAGE_SIZE);
                }, e -> {
                    logger.error(e, "album list page " + target);
                    view.showWorkCollectionList(false, refresh, null);
                });
    }

    @Override
    public void goToCreateAlbum() {
        Class<?> page;
        // Type 2 opens the article create page and 3 the small-video one; any other type,
        // including 1, opens the music create page.
        switch (view.getBean().getType()) {
            case 2:
                page = ArticleAlbumCreateActivity.class;
                break;
            case 3:
                page = SVideoAlbumCreateActivity.class;
                break;
            default:
                page = MusicAlbumCreateActivity.class;
                break;
        }
        activity.startActivity(new Intent(activity, page));
    }

    @Override
    public void createAlbum(String workId, String name, KRoomVideoPlayedTable dialog) {
        // The single work id comes from the view, not from workId.
        ArrayList<String> works = new ArrayList<>(Collections.singletonList(view.getAvIdText()));
        // Type 3 puts the id in the second list sent to createAlbum, and every other type puts it
        // in the first; the unused list is sent empty.
        boolean video = view.getAvIdType() == 3;
        view.showProgress(true);
        api().createAlbum(name, "", view.getBean().getCover(), video ? new ArrayList<>() : works,
                video ? works : new ArrayList<>(), 0, -1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    view.showProgress(false);
                    // The dialog may be null; the result is still returned and the page finished.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    added(name);
                }, e -> failed(e, "create album " + name));
    }

    @Override
    public void onAlbumClick(WorkCollectionListBean album) {
        // Outside add mode a tap only opens the album's detail page and sends no request.
        if (!view.isAddProductionToAlbum()) {
            NewProductionAlbumDetailActivity.start(activity, album.getCollectionId());
            return;
        }
        view.showProgress(true);
        // Sends a one-element list holding the page's work id.
        api().addAlbumWorks(album.getCollectionId(), new ArrayList<>(Collections.singletonList(view.getAvIdText())))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    view.showProgress(false);
                    added(album.getName());
                }, e -> failed(e, "add to album " + album.getCollectionId()));
    }

    private void added(String albumName) {
        // The name is handed to the view before the page is finished.
        view.returnAlbumName(albumName);
        view.finishActivity();
    }

    private void failed(Throwable e, String what) {
        logger.error(e, what);
        view.showProgress(false);
        ToastUtil2.showToast(ResourceUtil.getString(R.string.http_none_error));
    }

    /** The list's user: the one the page was opened for, else the signed-in one. */
    private long creator() {
        // An empty or null userId falls back to the signed-in account id.
        String id = TextUtils.isEmpty(userId) ? services().getServiceProvider(LoginManager.class).getStringLoginAccountID() : userId;
        try {
            // Ids that do not parse, including a null login id (Long.parseLong throws
            // NumberFormatException on null), become 0; for example "abc" gives 0L.
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * Looked up anew on each call rather than cached.
     */
    private static DataSourceHttpApi api() {
        return services().getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }

    private static ServiceFactory services() {
        return VVApplication.getApplicationLike().getServiceFactory();
    }
}
