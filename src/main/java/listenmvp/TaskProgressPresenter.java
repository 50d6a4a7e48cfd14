/*
 * Fetches the day's listening task over the HTTP data source and hands it to the task bar on the
 * main thread. The constructor makes itself the view's presenter; start begins the request, and
 * destroy cancels it so a reply arriving after the page is gone no longer reaches the view.
 */
package listenmvp;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.ListenTaskRsp;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import com.vv51.mvbox.rx.fast.FastSubscriber;

/** Binds itself to the task bar it is made with; on start it loads the day's listening task into it. */
public class TaskProgressPresenter {

    private final TaskProgressViewContract view;
    /**
     * Set by start, and null before start or after destroy.
     */
    private Subscription subscription;

    public TaskProgressPresenter(TaskProgressViewContract view) {
        this.view = view;
        view.setPresenter(this);
    }

    public void start() {
        DataSourceHttpApi httpApi = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        // Results are moved to the main thread because setTaskInfo updates the task bar's views.
        subscription = httpApi.listenTaskInfo().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FastSubscriber<ListenTaskRsp>() {
                    @Override
                    public void call(ListenTaskRsp rsp) {
                        view.setTaskInfo(rsp);
                    }
                });
    }

    public void destroy() {
        if (subscription != null) {
            subscription.unsubscribe();
            // Cleared so a repeated destroy does nothing.
            subscription = null;
        }
    }
}
