/*
 * Turns the album detail page's actions into HTTP requests and reports the results to
 * AlbumDetailView. Each request gets DataSourceHttpApi from the repository service and is observed
 * on the main thread, so view callbacks and toasts run on the UI thread. A response with isSuccess
 * false and a transport error take separate paths in each call. Reporting, collecting and praising
 * only log.
 */
package albumpresenter;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.WorkCollectionListBean;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.entities.http.WorkCollectionInfoRsp;
import com.vv51.mvbox.util.ToastUtil2;

import org.greenrobot.eventbus.EventBus;

import albumdetail.AlbumDetailPresenter;
import albumdetail.AlbumDetailView;
import comment.DynamicCommentArgs;
import events.CommentSentEvent;
import logging.Logger;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The album detail page's requests: the album (getWorkCollectionInfoRsp), its comments
 * (addCommentInCollectionRsp) and its deletion (deleteCollectionRsp).
 */
public class AlbumDetailPresenterImpl implements AlbumDetailPresenter {

    private static final Logger LOG = Logger.create(AlbumDetailPresenterImpl.class);

    private final AlbumDetailView view;

    public AlbumDetailPresenterImpl(AlbumDetailView view) {
        this.view = view;
        // The constructor registers itself, so building the presenter is enough to wire the view
        // to it.
        view.setPresenter(this);
    }

    /**
     * Looked up on every call rather than kept in a field.
     */
    private DataSourceHttpApi httpApi() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class);
    }

    @Override
    public void loadAlbumInfo(long collectionId, boolean needRefreshFragment, boolean refresh) {
        // needRefreshFragment is only passed on to onDataLoaded, and refresh only to onLoadError.
        httpApi().getWorkCollectionInfoRsp(collectionId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WorkCollectionInfoRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures and server refusals both reach onLoadError with the
                        // same true flag and the same refresh value.
                        view.onLoadError(e.getMessage(), true, refresh);
                    }

                    @Override
                    public void onNext(WorkCollectionInfoRsp rsp) {
                        if (!rsp.isSuccess()) {
                            view.onLoadError(rsp.getRetMsg(), true, refresh);
                            return;
                        }
                        // A null album counts as visible and is still handed to onDataLoaded; any
                        // canLook other than 1 reports the album as not visible.
                        WorkCollectionListBean info = rsp.getWorkCollectionInfo();
                        // canLook 1 is a visible album, 36 a hidden one.
                        view.onCanLookChanged(info == null || info.getCanLook() == 1);
                        view.onDataLoaded(info, needRefreshFragment);
                    }
                });
    }

    /** No request reports an album visit; it is only logged. */
    @Override
    public void reportAlbumAction(long collectionId, int albumType) {
        LOG.info("album " + collectionId + " of type " + albumType + " opened");
    }

    /** No request collects an album; the click is only logged. */
    @Override
    public void collectAlbum(long collectionId, int collect) {
        LOG.info("collect album " + collectionId + ": " + collect);
    }

    /** No request praises an album; the click is only logged. */
    @Override
    public void praiseAlbum(long collectionId, int praise) {
        LOG.info("praise album " + collectionId + ": " + praise);
    }

    @Override
    public void sendComment(long collectionId, String text, long replyUserId, DynamicCommentArgs args, Runnable onSent) {
        // The sender is whoever is logged in at the moment of sending.
        long userId = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class)
                .queryUserInfo().getUserId();
        httpApi().addCommentInCollectionRsp(userId, text, replyUserId, collectionId, 0, args)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Rsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure neither shows a toast nor runs onSent, so the caller
                        // sees no change.
                        LOG.error("album comment failed: " + e);
                    }

                    @Override
                    public void onNext(Rsp rsp) {
                        if (rsp.isSuccess()) {
                            // The caller's callback runs first; CommentSentEvent then tells other
                            // subscribers which album got the comment.
                            onSent.run();
                            EventBus.getDefault().post(new CommentSentEvent(true, collectionId));
                        } else {
                            ToastUtil2.show(rsp.getRetMsg());
                        }
                    }
                });
    }

    @Override
    public void deleteAlbum(long collectionId) {
        httpApi().deleteCollectionRsp(collectionId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Rsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LOG.error("album delete failed: " + e);
                    }

                    @Override
                    public void onNext(Rsp rsp) {
                        if (rsp.isSuccess()) {
                            // Only a confirmed deletion closes the page; a refusal shows the
                            // server's message and leaves the page open.
                            view.onClose();
                        } else {
                            ToastUtil2.show(rsp.getRetMsg());
                        }
                    }
                });
    }
}
