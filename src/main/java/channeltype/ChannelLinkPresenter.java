/*
 * Each request looks up the HTTP data source through api() and observes its answer on the main
 * thread. A usable result goes to the page's EditChannelTypeView, while a thrown error or an
 * answer with no result becomes a toast. generateLink and checkShareId report only to the view
 * given at construction. requestUpdate is static, so a caller without such a view can pass its own
 * success and failure actions, and updateChannel is that call bound to the view. No state is kept
 * between calls besides the view, so requests may overlap and their answers may arrive in any
 * order.
 */
package channeltype;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.ChannelUpdateParams;
import com.vv51.mvbox.repository.entities.http.FastRsp;
import com.vv51.mvbox.repository.entities.http.GenerateLinkRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.entities.http.UpdateChannelRsp;
import com.vv51.mvbox.util.ToastUtil2;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * A channel's link requests: a new private link (generateLink with a fresh code), the channel's
 * type and link (updateChannel), whether a share id is free (checkShareLink). A failed request is
 * told with a toast.
 */
public class ChannelLinkPresenter {

    private final EditChannelTypeView view;

    public ChannelLinkPresenter(EditChannelTypeView view) {
        this.view = view;
    }

    /**
     * Looked up anew on each call from the application's service factory, so the presenter holds
     * no data source of its own.
     */
    private static DataSourceHttpApi api() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class);
    }

    public void generateLink(String channelId, String code) {
        api().getChannelGenerateLink(channelId, code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FastRsp<GenerateLinkRsp>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil2.showToast(R.string.request_fail);
                    }

                    @Override
                    public void onNext(FastRsp<GenerateLinkRsp> rsp) {
                        // A missing response or a missing result counts as a failure: the view
                        // hears nothing and only the toast is shown.
                        if (rsp != null && rsp.getResult() != null) {
                            view.onLinkGenerated(rsp.getResult());
                        } else {
                            ToastUtil2.showToast(R.string.request_fail);
                        }
                    }
                });
    }

    public void updateChannel(ChannelUpdateParams params) {
        // No failure action is passed, so on failure the page gets only the toast, and
        // onUpdateSuccess is not called.
        requestUpdate(params, view::onUpdateSuccess, null);
    }

    /**
     * Sends a channel update (updateChannel); the server's answer goes to onUpdated. A failed
     * request is told with a toast, then onFailed (when given) runs.
     */
    public static void requestUpdate(ChannelUpdateParams params, rx.functions.Action1<UpdateChannelRsp> onUpdated,
            Runnable onFailed) {
        api().getUpdateChannel(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FastRsp<UpdateChannelRsp>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        failed();
                    }

                    @Override
                    public void onNext(FastRsp<UpdateChannelRsp> rsp) {
                        if (rsp != null && rsp.getResult() != null) {
                            onUpdated.call(rsp.getResult());
                        } else {
                            failed();
                        }
                    }

                    // Shared by the error path and the empty-answer path, so both show the same
                    // toast first and then run the caller's action. onUpdated itself is called
                    // without a null check, so it must be given.
                    private void failed() {
                        ToastUtil2.showToast(R.string.request_fail);
                        if (onFailed != null) {
                            onFailed.run();
                        }
                    }
                });
    }

    public void checkShareId(final String shareId) {
        api().getChannelCheckShareLink(shareId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Rsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is reported as unavailable, so the page cannot tell a
                        // network failure from a share id that is taken.
                        view.onCheckResult(shareId, false);
                    }

                    @Override
                    public void onNext(Rsp rsp) {
                        view.onCheckResult(shareId, rsp != null && rsp.isSuccess());
                    }
                });
    }
}
