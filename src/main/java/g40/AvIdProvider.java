/*
 * Works as the album detail view's presenter and registers itself with the view when constructed.
 * Album loads and deletions are HTTP requests whose answers come back on the main thread: a load
 * reports either a failure with its message, or the album's visibility followed by its data; a
 * deletion reports either that the album was removed or the server's message. The tip ids set by
 * the caller are stored here and used later, when a load finds no album or when a collect is made.
 */
package g40;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.WorkCollectionListBean;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.entities.http.WorkCollectionInfoRsp;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;

import d40.RankingDataTable;
import d40.ReInTable;
import logging.Logger;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The album detail page's requests: the album (getWorkCollectionInfoRsp) and its deletion
 * (deleteCollectionRsp).
 */
public class AvIdProvider implements ReInTable {

    private static final Logger LOG = Logger.create(AvIdProvider.class);

    private final RankingDataTable view;
    /**
     * -1 means no tip was given; only a positive id makes a missing album report that tip instead
     * of the server's message.
     */
    private int notExistTips = -1;
    /**
     * Holds 0 until setCollectFailedTips is called; collect shows whatever id is stored here.
     */
    private int collectFailedTips;

    public AvIdProvider(RankingDataTable view) {
        this.view = view;
        view.setPresenter(this);
    }

    private DataSourceHttpApi httpApi() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class);
    }

    /** showError: a failure is shown to the user; refresh: the content list reloads too. */
    @Override
    public void loadCollection(long collectionId, boolean showError, boolean refresh) {
        // showError and refresh are only passed through to the view; they do not change the
        // request.
        httpApi().getWorkCollectionInfoRsp(collectionId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WorkCollectionInfoRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LOG.error("album load failed: " + e);
                        // A network failure reports the generic load-failure string with false as
                        // the second argument, so it is not treated like a missing album.
                        view.onLoadFailed(ResourceUtil.getString(R.string.open_group_net_load_fail), false, showError);
                    }

                    @Override
                    public void onNext(WorkCollectionInfoRsp rsp) {
                        if (!rsp.isSuccess()) {
                            // An album that is gone closes the page with the caller's tip, if it gave one.
                            boolean tips = notExistTips > 0;
                            // With a positive tip id, the view gets that string and true; with -1,
                            // it gets the server's retMsg and false.
                            view.onLoadFailed(tips ? ResourceUtil.getString(notExistTips) : rsp.getRetMsg(), tips, showError);
                            return;
                        }
                        // A null album counts as visible; an album whose canLook is anything other
                        // than 1 counts as hidden.
                        WorkCollectionListBean info = rsp.getWorkCollectionInfo();
                        // canLook 1 is a visible album.
                        view.onCanLookChanged(info == null || info.getCanLook() == 1);
                        // This is called after the visibility update and even when info is null,
                        // with refresh passed on as the caller gave it.
                        view.onCollectionInfoLoaded(info, refresh);
                    }
                });
    }

    @Override
    public void setNotExistTips(int tipsRes) {
        notExistTips = tipsRes;
    }

    /**
     * The id is not stored; nothing here shows a collect success tip.
     */
    @Override
    public void setCollectSuccessTips(int tipsRes) {
    }

    /**
     * The id is not stored; nothing here shows an uncollect success tip.
     */
    @Override
    public void setUncollectSuccessTips(int tipsRes) {
    }

    @Override
    public void setCollectFailedTips(int tipsRes) {
        collectFailedTips = tipsRes;
    }

    /** No request praises an album; the click is only logged. */
    @Override
    public void praise(long collectionId, int praise) {
        LOG.info("praise album " + collectionId + ": " + praise);
    }

    /** No request collects an album, so a collect always fails with the failure tip. */
    @Override
    public void collect(long collectionId, int collect) {
        LOG.info("collect album " + collectionId + ": " + collect);
        ToastUtil2.show(collectFailedTips);
    }

    @Override
    public void deleteCollection(long collectionId) {
        // The view hears only of a successful deletion; both kinds of failure are shown as toasts
        // and nothing else.
        httpApi().deleteCollectionRsp(collectionId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Rsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LOG.error("album delete failed: " + e);
                        // A transport failure shows the generic string, while a rejection by the
                        // server shows the server's own message.
                        ToastUtil2.show(R.string.open_group_net_load_fail);
                    }

                    @Override
                    public void onNext(Rsp rsp) {
                        if (rsp.isSuccess()) {
                            view.onAlbumDeleted();
                        } else {
                            ToastUtil2.show(rsp.getRetMsg());
                        }
                    }
                });
    }

    /** No request reports an album visit; it is only logged. */
    @Override
    public void reportOperation(long collectionId, int collectionType) {
        LOG.info("album " + collectionId + " of type " + collectionType + " viewed");
    }
}
